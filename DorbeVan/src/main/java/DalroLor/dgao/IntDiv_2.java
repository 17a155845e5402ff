/*
 * Accepts (l, r, t) when t equals Java's truncating quotient l / r.
 */
package DalroLor.dgao;

import DorbeVan.DataBase.IntInt_Int;
import DorbeVan.DataBase.Reference;

public class IntDiv_2 extends IntInt_Int {

    public boolean Check(long l, long r, long t) throws Throwable {
        // A zero divisor returns false instead of letting the division throw ArithmeticException.
        if (r == 0) return false;

        // The quotient truncates toward zero, so (-1,3) gives 0 and (-7,2) gives -3.
        return l / r == t;
    }

    public String Description() {
        return "Integer Divide";
    }

    public String[] ProtoExamples() {
        String[] examples = {"(5,6) ==> 0", "(-1,3) ==> 0"};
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

}
