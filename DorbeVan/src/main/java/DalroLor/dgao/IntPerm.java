/*
 * Checks the number of ordered arrangements of k items picked from n. The product is built in
 * BigInteger so that it cannot wrap.
 */
package DalroLor.dgao;

import DorbeVan.DataBase.IntInt_Int;
import DorbeVan.DataBase.Reference;

import java.math.BigInteger;

public class IntPerm extends IntInt_Int
{
    public boolean Check (long l, long r, long t) throws java.lang.Throwable 
    {
	// Negative operands give false.
	if(l < 0 || r < 0)
	    return false;

	// Swapping puts the larger operand in l, so (3,8) and (8,3) both check 8*7*6 = 336.
	if(l < r)
	{
	    long temp = l;
	    l = r;
	    r = temp;
	}

	BigInteger p = BigInteger.ONE;
	BigInteger bt = BigInteger.valueOf(t);

	// Multiplies out n!/(n-k)! = n*(n-1)*...*(n-k+1) exactly, e.g. (8,3): 8*7*6 = 336. The product
	// only grows, so it stops once past t.
	for(long j=0; j < r && p.compareTo(bt) <= 0; j++)
	    p = p.multiply(BigInteger.valueOf(l - j));

	// When r is 0 the loop never runs and p stays 1, so (6,0) expects t = 1. A negative t fails at
	// once because p starts above it.
	return p.equals(bt);

    }

    public String Description() 
    {
        return "Permutation";
    }

    public String[] ProtoExamples()
    {
        String[] examples={"(6,1) ==> 6", "(8,3) ==> 336"};
        return examples;
    }


    public Reference[] References()
    {
        Reference[] examples={
            new Reference("MathWorld", "http://mathworld.wolfram.com/Combination.html"),
            new Reference("Dr. Math", "http://forum.swarthmore.edu/dr.math/faq/faq.comb.perm.html")
        };

        return examples;
    }

}
