/*
 * Checks that t is the exponent that raises base l to r. The base must be at least 2 and r at
 * least 1.
 */
package DalroLor.dgao;

import DorbeVan.DataBase.IntInt_Int;
import DorbeVan.DataBase.Reference;

public class IntLog extends IntInt_Int
{
    public boolean Check (long l, long r, long t) throws java.lang.Throwable 
    {
        long power=1;
        
        if (l < 2 || r < 1)
            return false;
				
        // Any base to the power 0 is 1, so r = 1 accepts only t = 0, as in (2,1).
        if (r == 1)
            return t == 0;
        
        // Multiplies l into power t times. A t of zero or less leaves power at 1, which cannot
        // match an r above 1. For (5,25) with t=2, power goes 5, then 25.
        for(long j=1; j<=t; j++)
            power *= l;
     
        return r == power;
    }

    public String Description() 
    {
        return "Integer Logarithm";
    }

    public String[] ProtoExamples()
    {
        String[] examples={"(5,25) ==> 2", "(2,1) ==> 0"};
        return examples;
    }


    public Reference[] References()
    {
        Reference[] examples={
            new Reference("MathStuff",
                          "http://www.mathnstuff.com/math/spoken/here/1words/l/l15.htm"),
            new Reference("MathWorld", 
                          "http://mathworld.wolfram.com/Logarithm.html"),
            new Reference("Java", 
                          "http://java.sun.com/products/jdk/1.3/docs/api/java/lang/Math.html#log(double)")
        };

        return examples;
    }

}
