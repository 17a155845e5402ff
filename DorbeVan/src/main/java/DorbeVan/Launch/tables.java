/*
 * Reads the launch dispatch tables from a line-oriented text stream. Each value sits on its own
 * line, and each array is a count line followed by that many elements, so nested arrays recurse
 * from readAAAI through readAAI and readAI down to readI and readS. The constructor picks a named
 * file or standard input, then reads tests, checklets and mutations in that fixed order, which
 * must match the stream's layout. Any read or number error prints to standard error and ends the
 * process.
 */
package DorbeVan.Launch;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

class tables {

	// Launch dispatch tables, read from a file or from standard input.

	public int[][]     tests;        // the tests.
	public int[][][]   mutations;    // the mutations.
	public String[][]  checklets;    // the checklets.

        // read a String.
        public static String readS (BufferedReader reader) {
                String input = null;
                try {
                        // readLine yields null at end of stream, and readI then fails on that null
                        // and exits.
                        input = reader.readLine() ;
                }
                catch (IOException ioe) {
                        System.err.println(ioe.toString());
                        System.exit(1);
                }
                return input;
        }

        public static String[] readAS (BufferedReader reader) {
	    int len = tables.readI(reader);
	    // A negative count makes this allocation throw NegativeArraySizeException, which nothing
	    // here catches.
	    String[] items = new String[len];
	    for (int i = 0; i < len; i++) {
		items[i] = tables.readS(reader);
	    }
	    return items;
        }

        public static String[][] readAAS (BufferedReader reader) {
	    int len = tables.readI(reader);
	    String[][] items = new String[len][];
	    for (int i = 0; i < len; i++) {
		items[i] = tables.readAS(reader);
	    }
	    return items;
        }

        // read an integer.
        static int readI (BufferedReader reader) {
                String input = readS(reader);
                try {
                        // Integer.parseInt also throws NumberFormatException for null, so a stream
                        // that ends early lands in this catch.
                        return Integer.parseInt(input);
                }
                catch (NumberFormatException e) {
                        System.err.println(e.toString());
                        System.exit(1);
                }
                return 88;
        }

	static int[] readAI (BufferedReader reader) {
	    int len = tables.readI(reader);
	    int[] items = new int[len];
	    for (int i = 0; i < len; i++) {
		items[i] = tables.readI(reader);
	    }
	    return items;
	}

	static int[][] readAAI (BufferedReader reader) {
	    int len = tables.readI(reader);
	    int[][] items = new int[len][];
	    for (int i = 0; i < len; i++) {
		items[i] = tables.readAI(reader);
	    }
	    return items;
	}

	static int[][][] readAAAI(BufferedReader reader) {
	    int len = tables.readI(reader);
	    int[][][] items = new int[len][][];
	    for (int i = 0; i < len; i++) {
		items[i] = tables.readAAI(reader);
	    }
	    return items;
	}

	// Format, one item per line: tests, then checklets, then mutations;
	// every array is given as its length followed by its elements.

	public tables (String fname) {

		// Figure out tables input stream.
		InputStream input;
		if (fname != null) {
			FileInputStream fileStream = null;
			try {
				fileStream = new FileInputStream(fname);
			} 
			catch (FileNotFoundException notFound) {
				System.err.println("File \"" + fname + "\" not found.");
				System.exit(1);
			}
			// fileStream is non-null here, because a missing file has already exited.
			input = fileStream;
		}
		else {
			input = System.in;
		}
		BufferedReader reader = new BufferedReader(new InputStreamReader(input));

		// read input stream.
		tests     = tables.readAAI (reader);
		// Checklets come between tests and mutations in the stream, so this order cannot change
		// without changing the input format.
		checklets = tables.readAAS (reader);
		mutations = tables.readAAAI(reader);
		// A named file is closed; standard input stays open.
		if (fname != null) {
			try { reader.close(); } catch (IOException e) {}
		}

        }

}
