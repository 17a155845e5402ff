/*
 * Enumerates results for a query. The constructor matches the query against each row of a
 * statically cached table and pushes a signature onto a stack for every complete match. The
 * enumeration methods then drain those stacked enumerations top first, discarding each one once it
 * is spent. The table is read once per class, so its path must be set before the first load.
 */
package DorbeVan.Launch;

import DorbeVan.DataBase.CheckletStore;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Stack;

public class Launch implements Enumeration
{
	static String tablePath = "table.dat";

	public static void setTablePath(String fname)
	{
		tablePath = fname;
	}

	DorbeVan.CL.Object query = null;
	CheckletStore cs = null;
	static tables cached_values;
	tables values;

	public static void readTables() {
		cached_values = new tables (tablePath); // read tables
	}

	public static void loadTables() {
		// Changing the path after the first load has no effect until readTables is called again.
		if (cached_values == null) Launch.readTables();
	}

	// ---------- enumeration methods
	public boolean hasMoreElements() {
		while (!stack.empty()) {
			Enumeration e = (Enumeration) stack.peek();

			if (e.hasMoreElements())
				return true;
			stack.pop(); // clean up spent iterators
		}
		return false;
	}

	public Object nextElement() throws NoSuchElementException {
		while (!stack.empty()) {
			Enumeration e = (Enumeration) stack.peek();

			if (e.hasMoreElements()) return e.nextElement();
            stack.pop(); // clean up spent iterators
		}
		throw new NoSuchElementException();
	}

	Stack stack = new Stack();
	Hashtable[] seenPreviouslyArray;

	public Launch(CheckletStore c, DorbeVan.CL.Object query) {
		this.query = query;
		cs = c;
		loadTables();
		values = cached_values;

		Hashtable[] seenPreviouslyArray = new Hashtable[values.tests.length];
		int i, test[];	
		for (i = 0; i < values.tests.length; i++) {

			test = values.tests[i];
			// Rows that throw during matching or signature construction are skipped silently.
			try {
				int matchresult = primitiveClass.match(test, 0, query);
				// match returns the index where it stopped. For example, a row of length 4 matches
				// fully only when it returns 3, and its last entry, test[3], is handed to the
				// signature.
				if (matchresult == test.length - 1)// got a complete match

					stack.push (new signature(test[matchresult], cs, query, seenPreviouslyArray, values));
			} catch (Exception e) {
			}// bogus data: ignore this one and go on
		}
	}
}
