/*
 * Keeps usage tallies in a static long array indexed by the int constants below, and moves them to
 * and from the properties file named by the counterFile property. load and save copy each tally
 * under its own key, so a new counter needs a constant, a bigger max and a line in both methods.
 * get, inc and message lock on the Counter class object, the same object that load and save lock
 * around file access.
 */
package DorbeVan.Etc;

import java.util.Properties;

public class Counter {

    public static final int comprehensiveMutations = 0;
    public static final int fastMutations = 1;
    public static final int javaSearch = 2;
    public static final int signatureSearch = 3;
    public static final int keywordSearch = 4;
    public static final int comprehensiveSearch = 5;
    public static final int fastSearch = 6;
    public static final int register = 7;
    public static final int upload = 8;
    public static final int search = 9;
    public static final int minorRebuild = 10;
    public static final int majorRebuild = 11;
    public static final int regExpSearch = 12;
    /**
     * One past the highest index; it sizes the array, so indices 0 to 12 are valid and any other
     * value makes get or inc throw ArrayIndexOutOfBoundsException.
     */
    public static final int max = 13;                   // The upper bound


    private static long counter[] = new long[max];

    /**
     * Set on the first load or save through classForName, then reused as the monitor.
     */
    static Class counterClass = null;                   // Lock for counter file access

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } 
        catch (ClassNotFoundException e) {
            // Turns the checked exception into an error so the lock expression needs no try block.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Reads and increments are synchronized so threads see
    // consistent counter values.

    public static synchronized long get(int what)  {
        return counter[what];
    }

    public static synchronized void inc(int what)  {
        counter[what]++;
    }

    public static void load(Properties props) {
        String path = props.getProperty("counterFile");

        // Any failure, such as a missing or unreadable file, is swallowed and leaves every counter
        // at its previous value.
        try {
            // Serialize access to the counter file on the Counter class.
            Properties data = null;
            synchronized (counterClass != null ? counterClass : (counterClass = classForName("DorbeVan.Etc.Counter"))) {
                data = Utils.loadProperties(path);
            }
            
            loadCounter(data,"comprehensiveMutations", comprehensiveMutations);
            loadCounter(data,"fastMutations", fastMutations);
            loadCounter(data,"javaSearch", javaSearch);
            loadCounter(data,"signatureSearch", signatureSearch);
            loadCounter(data,"keywordSearch", keywordSearch);
            loadCounter(data,"comprehensiveSearch", comprehensiveSearch);
            loadCounter(data,"fastSearch", fastSearch);
            loadCounter(data, "register", register);
            loadCounter(data, "upload", upload);
            loadCounter(data, "search", search);
            loadCounter(data, "minorRebuild", minorRebuild);
            loadCounter(data, "majorRebuild", majorRebuild);
            loadCounter(data, "regExpSearch", regExpSearch);
        }
        catch (Exception e) { }
    }

    private static void loadCounter(Properties data,String name, int what) {
	try {
	    // A missing key or non-numeric text makes parseLong throw, and that counter becomes 0; for
	    // example search=abc loads as 0.
	    counter[what] = Long.parseLong(data.getProperty(name));
	}
	catch (Exception e) {
	    counter[what] = 0;
	}
    }

    /**
     * For example, message("searched", search) with a count of 1 gives "DorbeVan has been
     * searched 1 time."; any other count, including 0, takes "times".
     */
    public static synchronized String message(String op, int what) {
	String text = "DorbeVan has been ";
	text += op + " ";
        text += counter[what] + " ";
        text += "time" + ((counter[what] != 1) ? "s" : "");
        text += ".";
	return text;
    }

    public static void save(Properties props) {
        String path = props.getProperty("counterFile");

        // A fresh Properties object, so the file gets exactly these thirteen keys and loses any
        // others it held.
        Properties data = new Properties();
	
        saveCounter(data,"comprehensiveMutations", comprehensiveMutations);
        saveCounter(data,"fastMutations", fastMutations);
        saveCounter(data,"javaSearch", javaSearch);
        saveCounter(data,"signatureSearch", signatureSearch);
        saveCounter(data,"keywordSearch", keywordSearch);
        saveCounter(data,"comprehensiveSearch", comprehensiveSearch);
        saveCounter(data,"fastSearch", fastSearch);
        saveCounter(data,"register", register);
        saveCounter(data,"upload", upload);
        saveCounter(data,"search", search);
        saveCounter(data,"minorRebuild", minorRebuild);
        saveCounter(data,"majorRebuild", majorRebuild);
        saveCounter(data,"regExpSearch", regExpSearch);
	
        try {
            // Same lock as in load().
            synchronized (counterClass != null ? counterClass : (counterClass = classForName("DorbeVan.Etc.Counter"))) {
                Utils.saveProperties(data, path, "Counters");
            }
        }
        catch (Exception e) { 
            // A write failure is only printed, not thrown, so callers cannot tell it happened.
            System.err.println(e.getMessage());
        }
    }

    private static void saveCounter(Properties data,String name, int what) {
	// Decimal text that parseLong in loadCounter reads back unchanged.
	data.setProperty(name, Long.toString(counter[what]));
    }
}
