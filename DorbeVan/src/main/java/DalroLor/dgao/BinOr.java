/*
 * Checks that the bitwise OR of two integers equals the given result.
 */
package DalroLor.dgao;

import DorbeVan.DataBase.IntInt_Int;
import DorbeVan.DataBase.Reference;

public class BinOr extends IntInt_Int {
    public boolean Check(long l, long r, long t) throws Throwable {
        // For 9 and 3, 1001 | 0011 gives 1011, so a result of 11 passes.
        return ((l | r) == t);
    }

    public String Description() {
        return "Binary logical or";
    }

    public String[] ProtoExamples() {
        String[] examples = {"(5,6) ==> 7", "(9,3) ==> 11"};
        return examples;
    }

    public Reference[] References() {
        Reference[] examples = new Reference[0];
        return examples;
    }
}
