/*
 * Checks that the regular-expression query parser splits its input on whitespace into String
 * objects, keeps characters above 127, and throws when no string is present.
 */
package DorbeVan.RL;

import static org.junit.Assert.*;

import java.util.Arrays;
import org.junit.Test;

public class ParseTest {
  @Test public void regexpStrings() throws Exception {
    DorbeVan.CL.Object[] a = Parse.parse(" a.*b \tc[0-9]+\n(x|y)? ");
    assertEquals(3, a.length);
    assertTrue(a[0] instanceof DorbeVan.CL.String);
    assertEquals("a.*b c[0-9]+ (x|y)?", a[0] + " " + a[1] + " " + a[2]);
  }

  @Test public void tokens() {
    // Runs of whitespace between strings produce no token, so only the two start offsets 0 and 6
    // and EOF at length 13 appear.
    assertEquals(Arrays.asList("STRING 0", "STRING 6", "EOF 13"), scanner.tokens("a.*b  c[0-9]+"));
  }

  @Test(expected = Exception.class) public void noStringIsASyntaxError() throws Exception {
    Parse.parse("  ");
  }

  @Test public void charactersAbove127() throws Exception {
    assertEquals("caf\u00e9", Parse.parse("caf\u00e9")[0].toString());
  }
}
