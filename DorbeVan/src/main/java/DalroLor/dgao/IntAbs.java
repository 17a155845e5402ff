/*
 * Accepts the pair (l, r) when r is the absolute value of l.
 */
package DalroLor.dgao;

import DorbeVan.DataBase.Int_Int;
import DorbeVan.DataBase.Reference;

public class IntAbs extends Int_Int{

    public boolean Check(long l, long r) throws Throwable {
        // Math.abs(Long.MIN_VALUE) returns Long.MIN_VALUE itself, so that input matches only r
        // equal to Long.MIN_VALUE.
        return Math.abs(l) == r;
    }
    public String Description() {
        return "Absolute value";
    }

    public String[] ProtoExamples() {
        String[] examples = {"1 ==> 1", "-5 ==> 5"};
        return examples;
    }

    public Reference[] References() {
        Reference[] examples = {new Reference("MathStuff", "http://www.mathnstuff.com/math/spoken/here/1words/a/a2.htm"),
                                new Reference("MathWorld", "http://mathworld.wolfram.com/AbsoluteValue.html"),
                                new Reference("Dr. Math", "http://forum.swarthmore.edu/dr.math/problems/williams2.5.99.html"),
                                new Reference("Java", "http://java.sun.com/products/jdk/1.3/docs/api/java/lang/Math.html#abs(int)")};
        return examples;
    }
}
