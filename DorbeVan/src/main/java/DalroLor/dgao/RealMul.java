/*
 * Verifies a claimed product of two reals by recomputing l * r and comparing it with the claimed
 * value through the CL Float comparison; the other methods return fixed description, example and
 * reference data.
 */
package DalroLor.dgao;

import DorbeVan.DataBase.FloatFloat_Float;
import DorbeVan.DataBase.Reference;

public class RealMul extends FloatFloat_Float {
    public boolean Check(double l, double r, double t, int lprecision, int rprecision, int tprecision) throws Throwable {
        
        // Products can overflow to Infinity or underflow to zero; (0.0, 0.0) gives 0.0.
        final double c = l * r;
        // As in the other two-argument checks, the computed product is judged at the smaller input
        // precision.
        final int precision = Math.min(lprecision, rprecision); 
        return DorbeVan.CL.primitive.number.Float.equals(c, t, precision, tprecision);
    } 
    
    public String Description() {
        return "Real multiply";
    } 
    
    public String[] ProtoExamples() {
        final String[] examples = {"(5.2,6.0) ==> 31.2",
                                   "(0.0,0.0) ==> 0.0"};
        return examples;
    } 
    
    public Reference[] References() {
        final Reference[] examples = {new Reference("Goldberg", "http://www.acm.org/pubs/citations/journals/surveys/1991-23-1/p5-goldberg/"),
                                      new Reference("www.validgh.com", "http://www.validgh.com/"),
                                      new Reference("MathWorld", "http://mathworld.wolfram.com/Multiplication.html"),
                                      new Reference("Java Language Specification", "http://java.sun.com/docs/books/jls/html/4.doc.html#9249")};
        return examples;
    } 
    
}
