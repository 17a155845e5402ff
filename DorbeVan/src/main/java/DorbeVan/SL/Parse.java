/*
 * Parses one string into a DorbeVan.CL.Object and, from the command line, prints its signature or
 * the exception text.
 */
package DorbeVan.SL;

import java.io.Reader;
import java.io.StringReader;

public class Parse {
  public static void main(final String[] args) throws Exception {
    try {
      // With no argument, the index exception is caught below and printed.
      final DorbeVan.CL.Object result = Parse.parse(args[0]);
      System.out.println(result.toSignature());
    } catch(final Exception e) {
      System.out.println(e.toString());
    }
  }

  public static DorbeVan.CL.Object parse(final String arg) throws Exception {
    final Reader inp = new StringReader(arg);
    final parser p = new parser(inp);

    try {
      // The cast throws ClassCastException if the parsed value is another type; a null value
      // passes through as null.
      return DorbeVan.CL.Object.class.cast(p.parse().value);
    } finally {
      inp.close();
    }
  }
}
