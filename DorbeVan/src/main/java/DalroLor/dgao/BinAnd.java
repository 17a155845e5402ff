/*
 * Checks that the bitwise AND of two integers equals the given result.
 */
package DalroLor.dgao;

import DorbeVan.DataBase.IntInt_Int;
import DorbeVan.DataBase.Reference;

public class BinAnd extends IntInt_Int {
    public boolean Check(long l, long r, long t) throws Throwable {
        // For 5 and 7, 101 & 111 gives 101, so a result of 5 passes.
        return ((l & r) == t);
    }

    public String Description() {
        return "Binary logical and";
    }

    public String[] ProtoExamples() {
        String[] examples = {"(5,7) ==> 5", "(1,2) ==> 0"};
        return examples;
    }

    public Reference[] References() {
        Reference[] examples = new Reference[0];
        return examples;
    }
}
