/*
 * Accepts (l, r, t) when t is l divided by r, rounded down toward negative infinity.
 */
package DalroLor.dgao;

import DorbeVan.DataBase.IntInt_Int;
import DorbeVan.DataBase.Reference;

public class IntDiv_1 extends IntInt_Int {

    public boolean Check(long l, long r, long t) throws Throwable {
        // A zero divisor is rejected before any division could throw.
        if (r == 0) return false;
        
        long absl = Math.abs(l);
        long absr = Math.abs(r);
        // Each of absl/l and absr/r is 1 or -1, so their product is the sign of the true quotient.
        // When l is 0 the product is 0.
        long sign = (l == 0) ? 0 : (absl / l) * (absr / r) ;
        long quotient = l / r;
        // Java's / truncates toward zero, so an inexact negative quotient is lowered by one.
        // Example (-1,3): -1/3 is 0, the sign is -1 and the remainder is -1, so the result becomes
        // -1.
        if( sign < 0 && l % r != 0 )  quotient = quotient - 1 ;
        return quotient == t;
    } 

    public String Description() {
        return "Integer Divide";
    }

    public String[] ProtoExamples() {
        String[] examples = {"(5,6) ==> 0", "(-1,3) ==> -1"};
        return examples;
    }

    public Reference[] References() {
        Reference[] examples = {new Reference("MathStuff","http://www.mathnstuff.com/math/spoken/here/1words/d/d30.htm"),
                                 new Reference("SSSSoftware", "http://www.sssoftware.com/docs/wnadoc/language.html" ) ,
            new Reference("MathWorld", "http://mathworld.wolfram.com/Division.html"),
            new Reference("Dr. Math", "http://forum.swarthmore.edu/dr.math/tocs/division.elem.html"),
            new Reference("VAX MACRO", "http://www.openvms.digital.com:8000/72final/4515/4515pro_017.html#4515ch9_21"),
            new Reference("Java", "http://java.sun.com/docs/books/jls/html/15.doc.html#5047"),
            new Reference("Fast multiplication", "http://mathworld.wolfram.com/KaratsubaMultiplication.html") };
        return examples;
    }
    
    public String Signature() {
        return "Map(Pair(Int,Int),Int)";
    }

}
