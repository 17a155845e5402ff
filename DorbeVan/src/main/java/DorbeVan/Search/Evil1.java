package DorbeVan.Search;

import DorbeVan.DataBase.IntInt_Int;
import DorbeVan.DataBase.Reference;

/**
 * TestChecker's runaway checklet: its check never returns, so the Checker's timeout shows.
 */
public class Evil1 extends IntInt_Int {
    public boolean Check(long l, long r, long t) throws Throwable {
        // Runs forever without blocking or returning. Only a threaded search, through the
        // Checker's timeout, gets past this call.
        while (true)
            l++;
    }
    public String Description() {
        return "Never returns";
    }
    public String[] ProtoExamples() {
        return new String[] {"(5,6) ==> 11"};
    }
    public Reference[] References() {
        return new Reference[0];
    }
}
