/*
 * Parses a string with the CUP parser and returns the array that the start rule yields. main
 * parses its first argument and prints each object's toString, or the exception text if parsing
 * fails.
 */
package DorbeVan.RL;

import java.io.Reader;
import java.io.StringReader;

import java_cup.runtime.Symbol;

public class Parse {

	public static void main(String[] argv) throws Exception {
		DorbeVan.CL.Object[] res;
		try {
			res = Parse.parse(argv[0]);
			for (int k = 0; k < res.length; k++)
				System.out.println(res[k].toString());

		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}

	public static DorbeVan.CL.Object[] parse(String arg) throws Exception {
		DorbeVan.CL.Object[] res;
		Reader inp = new StringReader(arg);
		parser p = new parser(inp);
		try {
			Symbol s = p.parse();
			res = (DorbeVan.CL.Object[])s.value;
		}
		finally{
				inp.close();
		}
		return res;
	}

}
