/*
 * Checks a claimed least common multiple instead of computing one. Check takes two operands and a
 * candidate t and returns whether t fits, while Description, ProtoExamples and References return
 * fixed text for the IntInt_Int base.
 */
package DalroLor.dgao;

import DorbeVan.DataBase.IntInt_Int;
import DorbeVan.DataBase.Reference;

public class IntLcm extends IntInt_Int {
    public boolean Check (long l, long r, long t) throws java.lang.Throwable 
    {
        //Euclid's Algorithm 	
        long a = l;
        long b = r;
		
        // Negative operands are rejected before the loop. Zero still passes: (0,5) leaves divisor
        // 5, so only t = 0 holds.
        if((l < 0) || (r < 0))
            return false;
		
        // Trace for (12,18): the first step swaps to a=18, b=12, then a=12, b=6, then a=6, b=0, so
        // the GCD is 6.
        while(b != 0) {
            long temp = a % b;
            a = b;
            b = temp;
        }
		
        long divisor = a;  //GCD(l,r)
		
        // Uses lcm times gcd equals l times r and never divides; for (12,18) this is 216 == 36*6.
        return l*r == t*divisor;
    }

    public String Description() 
    {
        return "Least common multiple";
    }

    public String[] ProtoExamples()
    {
        String[] examples={"(5,6) ==> 30", "(12,18) ==> 36"};
        return examples;
    }


    public Reference[] References()
    {
        Reference[] examples={
            new Reference("MathStuff",
                          "http://www.mathnstuff.com/math/spoken/here/1words/l/l3.htm"),
            new Reference("MathWorld", 
                          "http://mathworld.wolfram.com/LeastCommonMultiple.html"),
            new Reference("Dr. Math", 
                          "http://forum.swarthmore.edu/dr.math/problems/kristi1.24.98.html"),
            new Reference("Algorithm Archive",
                          "http://archive.example/alg/node116.html")
        };

        return examples;
    }

}
