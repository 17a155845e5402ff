/*
 * Verifies a claimed arc cosine: Check computes Math.acos of the input in radians and passes it
 * with the claimed value and both precisions to the CL Float comparison; the other methods return
 * fixed description, example and reference data.
 */
package DalroLor.dgao;

import DorbeVan.DataBase.Float_Float;
import DorbeVan.DataBase.Reference;

public class RealAcos extends Float_Float {
    public boolean Check(double l, double r, int lprecision, int rprecision) throws Throwable {
        
        // Inputs outside [-1, 1] make Math.acos return NaN, so the comparison receives NaN as the
        // computed value.
        return DorbeVan.CL.primitive.number.Float.equals(Math.acos(l), r, lprecision, rprecision);
    } 
    
    public String Description() {
        return "Arc cosine";
    } 
    
    public String[] ProtoExamples() {
        // acos(0.5) is about 1.0472 radians, shown as 1.047.
        final String[] examples = {"1.0 ==> 0.0",
                                   "0.5 ==> 1.047"};
        return examples;
    } 
    
    public Reference[] References() {
        final Reference[] examples = {new Reference("Goldberg", "http://www.acm.org/pubs/citations/journals/surveys/1991-23-1/p5-goldberg/"),
                                      new Reference("www.validgh.com", "http://www.validgh.com/"),
                                      new Reference("MathWorld", "http://mathworld.wolfram.com/InverseCosine.html"),
		                              new Reference("Dr. Math", "http://forum.swarthmore.edu/dr.math/tocs/trig.high.html"),
                                      new Reference("Java Language Specification", "http://java.sun.com/docs/books/jls/html/4.doc.html#9249"),
									  new Reference("Java Math class", "http://java.sun.com/products/jdk/1.3/docs/api/java/lang/Math.html#acos(double)")
        };
        return examples;
    } 
    
}
