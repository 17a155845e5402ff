/*
 * Verifies a claimed maximum of two reals: Check takes Math.max of them and compares it with the
 * claimed value through the CL Float comparison; the other methods return fixed description,
 * example and reference data.
 */
package DalroLor.dgao;

import DorbeVan.DataBase.FloatFloat_Float;
import DorbeVan.DataBase.Reference;

public class RealMax extends FloatFloat_Float {
    public boolean Check(double l, double r, double t, int lprecision, int rprecision, int tprecision) throws Throwable {
        // Math.max returns NaN if either input is NaN and ranks 0.0 above -0.0.
        final double c = Math.max(l, r);
        // The chosen value is judged at the smaller input precision, e.g. 2 for precisions 2 and
        // 5.
        final int precision = Math.min(lprecision, rprecision); 
        return DorbeVan.CL.primitive.number.Float.equals(c, t, precision, tprecision);
    } 
    
    public String Description() {
        return "Real Max";
    } 
    
    public String[] ProtoExamples() {
        final String[] examples = {"(1.0,1.0) ==> 1.0",
                                   "(0.9,0.0) ==> 0.9"};
        return examples;
    } 
    
    public Reference[] References() {
        final Reference[] examples = {new Reference("Goldberg", "http://www.acm.org/pubs/citations/journals/surveys/1991-23-1/p5-goldberg/"),
                                      new Reference("www.validgh.com", "http://www.validgh.com/"),
                                      new Reference("MathWorld", "http://mathworld.wolfram.com/Maximum.html"),
                                      new Reference("Java Language Specification", "http://java.sun.com/docs/books/jls/html/4.doc.html#9249"),
									  new Reference("Java Math class", "http://java.sun.com/products/jdk/1.3/docs/api/java/lang/Math.html#max(double, double)")};
        return examples;
    } 
    
}
