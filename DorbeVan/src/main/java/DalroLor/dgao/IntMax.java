/*
 * Checks that t is the larger of two integers by picking the maximum itself and comparing.
 */
package DalroLor.dgao;

import DorbeVan.DataBase.IntInt_Int;
import DorbeVan.DataBase.Reference;

public class IntMax extends IntInt_Int
{
    public boolean Check (long l, long r, long t) throws java.lang.Throwable 
    {
    	long max = l;
    	
    	// Keeps l unless r is strictly larger, so a tie keeps l, which has the same value. (5,2)
    	// stays 5 and (1,7) becomes 7.
    	if (max < r)   max = r;
       
        // Negative values compare as usual: (-4,-9) gives -4.
        return max == t;
    }

    public String Description() 
    {
        return "Greater integer";
    }

    public String[] ProtoExamples()
    {
        String[] examples={"(5,2) ==> 5", "(1,0) ==> 1"};
        return examples;
    }


    public Reference[] References()
    {
        Reference[] examples={
            new Reference("MathStuff",
                          "http://www.mathnstuff.com/math/spoken/here/1words/m/m5.htm"),
            new Reference("MathWorld", 
                          "http://mathworld.wolfram.com/Maximum.html"),
            new Reference("Java", 
                          "http://java.sun.com/products/jdk/1.3/docs/api/java/lang/Math.html#max(int, int)")
        };

        return examples;
    }

}
