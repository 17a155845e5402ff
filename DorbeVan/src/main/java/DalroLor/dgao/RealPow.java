/*
 * Verifies a claimed power: Check raises l to the power r with Math.pow and compares the result
 * with the claimed value through the CL Float comparison; the other methods return fixed
 * description, example and reference data.
 */
package DalroLor.dgao;

import DorbeVan.DataBase.FloatFloat_Float;
import DorbeVan.DataBase.Reference;

public class RealPow extends FloatFloat_Float {
    public boolean Check(double l, double r, double t, int lprecision, int rprecision, int tprecision) throws Throwable {
        
        // Math.pow gives 1.0 for any base when the exponent is zero, which is why (0.9, 0.0)
        // yields 1.0; a negative base with a non-integer exponent gives NaN.
        final double pow = Math.pow(l, r);
        // With precisions 4 and 2 the computed power is judged at 2.
        final int precision = Math.min(lprecision, rprecision); 
        return DorbeVan.CL.primitive.number.Float.equals(pow, t, precision, tprecision);
    } 
    
    public String Description() {
        return "Real Power";
    } 
    
    public String[] ProtoExamples() {
        final String[] examples = {"(1.0,1.0) ==> 1.0",
                                   "(0.9,0.0) ==> 1.0"};
        return examples;
    } 
    
    public Reference[] References() {
        final Reference[] examples = {new Reference("Goldberg", "http://www.acm.org/pubs/citations/journals/surveys/1991-23-1/p5-goldberg/"),
                                      new Reference("www.validgh.com", "http://www.validgh.com/"),
                                      new Reference("MathWorld", "http://mathworld.wolfram.com/Power.html"),
                                      new Reference("Java Language Specification", "http://java.sun.com/docs/books/jls/html/4.doc.html#9249"),
									  new Reference("Java Math class", "http://java.sun.com/products/jdk/1.3/docs/api/java/lang/Math.html#pow(double, double)")};
        return examples;
    } 
    
}
