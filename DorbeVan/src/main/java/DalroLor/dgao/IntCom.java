package DalroLor.dgao;

import DorbeVan.DataBase.IntInt_Int;
import DorbeVan.DataBase.Reference;

import java.math.BigInteger;

/**
 * Checks t == C(l, r) with the larger argument taken as n, so (5,8) is treated the same as (8,5).
 */
public class IntCom extends IntInt_Int {

    public boolean Check(long l, long r, long t) throws Throwable {
        if (l < 0 || r < 0) return false;

        // Swapping keeps l - r non-negative.
        if (l < r) {long temp=l; l = r; r = temp;}

        // C(l, r) == C(l, l-r), so the shorter product is taken.
        long k = Math.min(r, l - r);
        BigInteger c = BigInteger.ONE;
        BigInteger bt = BigInteger.valueOf(t);

        // Builds C(l-k+j, j) exactly for j = 1..k; it at least doubles each step, so it stops once
        // past t. Example: (8,5) goes 6, 21, 56.
        for (long j = 1; j <= k && c.compareTo(bt) <= 0; j++)
            c = c.multiply(BigInteger.valueOf(l - k + j)).divide(BigInteger.valueOf(j));

        return c.equals(bt);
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
