package DalroLor.dgao;

import DorbeVan.DataBase.IntInt_Int;
import DorbeVan.DataBase.Reference;

/**
 * Checks t == C(l, r) with the larger argument taken as n, so (5,8) is treated the same as (8,5).
 */
public class IntCom extends IntInt_Int {

    public boolean Check(long l, long r, long t) throws Throwable {
        if (l < 0 || r < 0) return false;

        long fl = 1;
        long fr = 1;
        long fl_r = 1;

        // Swapping keeps l - r non-negative.
        if (l < r) {long temp=l; l = r; r = temp;}

        long l_r = l - r;

        for ( long j = 1; j <= l; j++ )
            fl *= j;

        for (long j = 1; j <= r; j++ )
            fr *= j;

        for (long j = 1; j <= l_r; j++)
            fl_r *= j;

        // The identity is l! == t * r! * (l-r)!. Example: 8! = 40320 = 56 * 120 * 6.
        return fl == t * fr * fl_r;
    }

    public String Description() {
        return "Combination";
    }

    public String[] ProtoExamples() {
        String[] examples = {"(6,1) ==> 6", "(8,5) ==> 56"};
        return examples;
    }
    
    public Reference[] References() {
        Reference[] examples = {new Reference("MathWorld", "http://mathworld.wolfram.com/Permutation.html"),
                                new Reference("Dr. Math", "http://forum.swarthmore.edu/dr.math/faq/faq.comb.perm.html")};
        return examples;
    }

}
