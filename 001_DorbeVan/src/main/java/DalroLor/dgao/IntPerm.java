package DalroLor.dgao;

import DorbeVan.DataBase.IntInt_Int;
import DorbeVan.DataBase.Reference;

/**
 * Accepts t as the number of ordered selections, n!/(n-k)!, with n the larger input and k the
 * smaller.
 */
public class IntPerm extends IntInt_Int
{
    public boolean Check (long l, long r, long t) throws java.lang.Throwable 
    {
	if(l < 0 || r < 0)
	    return false;

	long fl=1;
	long fl_r=1;
		
	// Inputs are swapped so the larger is the pool size; (3,8) is checked like (8,3).
	if(l < r)
	{
	    long temp = l;
	    l = r;
	    r = temp;
	}

	long l_r = l - r;
	long j;
			
	for(j=1; j <= l; j++)
	    fl *= j;
			
	for(j=1; j <= l_r; j++)
	    fl_r *= j;
			
	// Compares n! with t*(n-k)! instead of dividing, e.g. (8,3): 40320 == 336*120. Factorials wrap
	// past 20!.
	return fl == t * fl_r;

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
