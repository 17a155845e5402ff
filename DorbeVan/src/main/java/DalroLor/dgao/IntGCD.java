/*
 * Accepts (l, r, t) when t is the greatest common divisor of two non-negative values.
 */
package DalroLor.dgao;

import DorbeVan.DataBase.IntInt_Int;
import DorbeVan.DataBase.Reference;

public class IntGCD extends IntInt_Int{

    public boolean Check(long l, long r, long t) throws Throwable {
        // Negative inputs are rejected outright.
        if ( l < 0 || r < 0 ) return false;

        // Euclid's loop. Example (12,18): (18,12), then (12,6), then (6,0), leaving l as 6.
        while( r != 0L ) {
            long temp = l % r;
            l = r;
            r = temp;
        }
        // Requiring t to be non-zero means (0,0) never passes, since the loop leaves l at 0.
        return l==t && t != 0L;
    }
    public String Description() {
        return "Greatest common divisor";
    }

    public String[] ProtoExamples() {
        String[] examples = {"(5,6) ==> 1", "(12,18) ==> 6"};
        return examples;
    }

    public Reference[] References() {
        Reference[] examples = {new Reference("SSSSoftware", "http://www.sssoftware.com/docs/wnadoc/language.html" ) ,
                                new Reference("MathWorld", "http://mathworld.wolfram.com/GreatestCommonDivisor.html"),
                                new Reference("Java BigInteger class", "http://java.sun.com/products/jdk/1.3/docs/api/java/math/BigInteger.html#gcd(java.math.BigInteger)"),
                                new Reference("Alex Sample's Algorithm Archive", "http://alex-sample.example/alg/node116.html")
                               };
        return examples;
    }
}
