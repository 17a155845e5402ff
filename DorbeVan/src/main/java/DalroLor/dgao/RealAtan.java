/*
 * Verifies a claimed arctangent: Check computes Math.atan of the input and passes it, the claimed
 * value and both precisions to the CL Float comparison; the other methods return fixed
 * description, example and reference data.
 */
package DalroLor.dgao;

import DorbeVan.DataBase.Float_Float;
import DorbeVan.DataBase.Reference;

public class RealAtan extends Float_Float {
    /**
     * Every real input, including the infinities, has a result within -pi/2 to pi/2 radians, so
     * unlike acos and asin no input gives NaN except NaN itself.
     */
    public boolean Check(double l, double r, int lprecision, int rprecision) throws Throwable {
        /** 
         * Use JAVA to calculate Atan(l)
         */
        return DorbeVan.CL.primitive.number.Float.equals(Math.atan(l), r, lprecision, rprecision);
    } 
    
    public String Description() {
        return "Trigonometric arctangent";
    } 
    
    public String[] ProtoExamples() {
        // atan(1.0) is pi/4, about 0.7854, written as 0.785.
        final String[] examples = {"0.0 ==> 0.0",
                                   "1.0 ==> 0.785"};
        return examples;
    } 
    
    public Reference[] References() {
        final Reference[] examples = {new Reference("Goldberg", "http://www.acm.org/pubs/citations/journals/surveys/1991-23-1/p5-goldberg/"),
                                      new Reference("www.validgh.com", "http://www.validgh.com/"),
                                      new Reference("MathWorld", "http://mathworld.wolfram.com/InverseTangent.html"),
		                              new Reference("Dr. Math", "http://forum.swarthmore.edu/dr.math/tocs/trig.high.html"),
                                      new Reference("Java Language Specification", "http://java.sun.com/docs/books/jls/html/4.doc.html#9249"),
									  new Reference("Java Math class", "http://java.sun.com/products/jdk/1.3/docs/api/java/lang/Math.html#atan(double)")
        };
        return examples;
    } 
    
}
