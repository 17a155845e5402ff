/*
 * Verifies a claimed natural logarithm: Check computes Math.log of the input and passes it, the
 * claimed value and both precisions to the CL Float comparison; the other methods return fixed
 * description, example and reference data.
 */
package DalroLor.dgao;

import DorbeVan.DataBase.Float_Float;
import DorbeVan.DataBase.Reference;

public class RealLog extends Float_Float {
    /**
     * Math.log returns negative infinity for 0 and NaN for negative inputs, and those values go
     * into the comparison unchanged.
     */
    public boolean Check(double l, double r, int lprecision, int rprecision) throws Throwable {
        /** 
         * Use JAVA to calculate Ln(l)
         */
        return DorbeVan.CL.primitive.number.Float.equals(Math.log(l), r, lprecision, rprecision);
    } 
    
    public String Description() {
        return "Natural logarithm";
    } 
    
    public String[] ProtoExamples() {
        // 2.718 is close to e, so its log is about 0.99993, near the 1.0 shown.
        final String[] examples = {"1.0 ==> 0.0",
                                   "2.718 ==> 1.0"};
        return examples;
    } 
    
    public Reference[] References() {
        final Reference[] examples = {new Reference("Goldberg", "http://www.acm.org/pubs/citations/journals/surveys/1991-23-1/p5-goldberg/"),
                                      new Reference("www.validgh.com", "http://www.validgh.com/"),
                                      new Reference("MathWorld", "http://mathworld.wolfram.com/Logarithm.html"),
		                              new Reference("Dr. Math", "http://forum.swarthmore.edu/dr.math/tocs/logarithm.high.html"),
                                      new Reference("Java Language Specification", "http://java.sun.com/docs/books/jls/html/4.doc.html#9249"),
									  new Reference("Java Math class", "http://java.sun.com/products/jdk/1.3/docs/api/java/lang/Math.html#log(double)")
        };
        return examples;
    } 
    
}
