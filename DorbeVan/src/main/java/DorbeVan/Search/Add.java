/*
 * Checklet for integer addition: a pair (l, r) maps to t when l + r equals t, as in (5,6) ==> 11.
 */
package DorbeVan.Search;

import DorbeVan.DataBase.IntInt_Int;
import DorbeVan.DataBase.Reference;

/**
 * TestChecker's well-behaved checklet: (a,b) ==> a+b.
 */
public class Add extends IntInt_Int {
    public boolean Check(long l, long r, long t) throws Throwable {
        // The sum is taken in long arithmetic, which wraps on overflow instead of throwing.
        return l + r == t;
    }
    public String Description() {
        return "Integer addition";
    }
    public String[] ProtoExamples() {
        return new String[] {"(5,6) ==> 11"};
    }
    public Reference[] References() {
        return new Reference[0];
    }
}
