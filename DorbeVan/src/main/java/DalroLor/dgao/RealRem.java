/*
 * Verifies a claimed IEEE remainder: Check computes Math.IEEEremainder(l, r) and compares it with
 * the claimed value through the CL Float comparison at the smaller input precision; the other
 * methods return fixed description, example and reference data.
 */
package DalroLor.dgao;

import DorbeVan.DataBase.FloatFloat_Float;
import DorbeVan.DataBase.Reference;

public class RealRem extends FloatFloat_Float {
    public boolean Check(double l, double r, double t, int lprecision, int rprecision, int tprecision) throws Throwable {
        
        // The result is l minus r times the integer nearest l / r, so it can be negative: 3.9 /
        // 2.4 is 1.625, rounded to 2, giving about -0.9.
        final double c = Math.IEEEremainder(l, r);
        final int precision = Math.min(lprecision, rprecision); 
        return DorbeVan.CL.primitive.number.Float.equals(c, t, precision, tprecision);
    } 
    
    public String Description() {
        return "IEEE remainder";
    } 
    
    public String[] ProtoExamples() {
        final String[] examples = {"(4.6,3.2) ==> 1.39",
                                   "(3.9,2.4) ==> -0.89"};
        return examples;
    } 
    
    public Reference[] References() {
        final Reference[] examples = {new Reference("Goldberg", "http://www.acm.org/pubs/citations/journals/surveys/1991-23-1/p5-goldberg/"),
                                      new Reference("www.validgh.com", "http://www.validgh.com/"),
                                      new Reference("Java Language Specification", "http://java.sun.com/docs/books/jls/html/4.doc.html#9249"),
									  new Reference("Java Math class", "http://java.sun.com/products/jdk/1.3/docs/api/java/lang/Math.html#IEEEremainder(double, double)")};
        return examples;
    } 
    
}
