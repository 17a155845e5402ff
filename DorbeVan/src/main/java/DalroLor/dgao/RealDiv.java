/*
 * Verifies a claimed quotient: Check divides l by r and compares the result with the claimed value
 * through the CL Float comparison, judging the computed side at the smaller of the two input
 * precisions; the other methods return fixed description, example and reference data.
 */
package DalroLor.dgao;

import DorbeVan.DataBase.FloatFloat_Float;
import DorbeVan.DataBase.Reference;

public class RealDiv extends FloatFloat_Float {
    public boolean Check(double l, double r, double t, int lprecision, int rprecision, int tprecision) throws Throwable {
        /** 
         *  Preventing divide by zero
         */
        if (r == 0.0)
            return false;
        // Reached only when r is nonzero (-0.0 also equals 0.0), so division by zero never yields
        // Infinity or NaN here; 5.1 / 3.0 gives about 1.7.
        final double c = l / r;
        final int precision = Math.min(lprecision, rprecision); 
        return DorbeVan.CL.primitive.number.Float.equals(c, t, precision, tprecision);
    } 
    
    public String Description() {
        return "Real Divide";
    } 
    
    public String[] ProtoExamples() {
        final String[] examples = {"(5.1,3.0) ==> 1.7",
                                   "(1.0,2.0) ==> 0.5"};
        return examples;
    } 
    
    public Reference[] References() {
        final Reference[] examples = {new Reference("Goldberg", "http://www.acm.org/pubs/citations/journals/surveys/1991-23-1/p5-goldberg/"),
                                      new Reference("www.validgh.com", "http://www.validgh.com/"),
                                      new Reference("MathWorld", "http://mathworld.wolfram.com/Division.html"),
                                      new Reference("Java Language Specification", "http://java.sun.com/docs/books/jls/html/4.doc.html#9249")
                                      };
        return examples;
    } 
    
}
