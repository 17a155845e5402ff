/*
 * Checks that t is the smaller of two integers by picking the minimum itself and comparing.
 */
package DalroLor.dgao;

import DorbeVan.DataBase.IntInt_Int;
import DorbeVan.DataBase.Reference;

public class IntMin extends IntInt_Int
{
    public boolean Check (long l, long r, long t) throws java.lang.Throwable 
    {
    	long min = l;
    	
    	// Keeps l unless r is strictly smaller, so a tie keeps l, which has the same value. (5,2)
    	// becomes 2 and (1,7) stays 1.
    	if (min > r)   min = r;
       
        // Negative values compare as usual: (-4,-9) gives -9.
        return min == t;
    }

    public String Description() 
    {
        return "less integer";
    }

    public String[] ProtoExamples()
    {
        String[] examples={"(5,2) ==> 2", "(1,0) ==> 0"};
        return examples;
    }


    public Reference[] References()
    {
        Reference[] examples={
            new Reference("MathStuff",
                          "http://www.mathnstuff.com/math/spoken/here/1words/m/m17.htm"),
            new Reference("MathWorld", 
                          "http://mathworld.wolfram.com/Minimum.html"),
            new Reference("Java", 
                          "http://java.sun.com/products/jdk/1.3/docs/api/java/lang/Math.html#min(int, int)")
        };

        return examples;
    }

}
