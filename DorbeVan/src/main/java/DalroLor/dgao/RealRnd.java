/*
 * Verifies a claimed rounding of a real to a whole number, comparing Math.round of the input with
 * the claimed long exactly; the other methods return fixed description, example and reference
 * data.
 */
package DalroLor.dgao;

import DorbeVan.DataBase.Float_Int;
import DorbeVan.DataBase.Reference;

public class RealRnd extends Float_Int {
    public boolean Check(double l, long r, int lprecision) throws Throwable {
        
        // Math.round rounds halves upward, so 2.5 gives 3 and -2.5 gives -2; NaN gives 0.
        return (Math.round(l) == r);
    } 
    
    public String Description() {
        return "Real round";
    } 
    
    public String[] ProtoExamples() {
        final String[] examples = {"0.0 ==> 0",
                                   "1.05 ==> 1"};
        return examples;
    } 
    
    public Reference[] References() {
        final Reference[] examples = {new Reference("Goldberg", "http://www.acm.org/pubs/citations/journals/surveys/1991-23-1/p5-goldberg/"),
                                      new Reference("www.validgh.com", "http://www.validgh.com/"),
									  new Reference("Java Math class", "http://java.sun.com/products/jdk/1.3/docs/api/java/lang/Math.html#round(double)")};
        return examples;
    } 
}
