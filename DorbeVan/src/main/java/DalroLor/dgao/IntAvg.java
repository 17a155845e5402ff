/*
 * Accepts (l, r, t) when t is the mean of l and r.
 */
package DalroLor.dgao;

import DorbeVan.DataBase.IntInt_Int;
import DorbeVan.DataBase.Reference;

public class IntAvg extends IntInt_Int {
    
    public boolean Check(long l, long r, long t) throws Throwable {
        // Compares sums instead of dividing, so an odd sum has no match. Example: (5,11) gives 16
        // == 2*8.
        return l + r == 2*t;
    }
    
    public String 	Description() {
        return "Average number";
    }

    public String[] ProtoExamples() {
        String[] examples = {"(5,11) ==> 8", "(9,3) ==> 6"};
        return examples;
    }

    public Reference[] References() {
        Reference[] examples = {new Reference("MathStuff", "http://www.mathnstuff.com/math/spoken/here/1words/m/m6.htm"),
                                new Reference("MathWorld", "http://mathworld.wolfram.com/Mean.html")
                               };
        return examples;
    }
}
