/*
 * Checks Parse.parse on type-signature queries: a parenthesised parameter list, then ==> and a
 * result type. show joins the string forms of the parsed objects, each followed by a semicolon, so
 * several comma-separated queries can be compared in one string.
 */
package DorbeVan.TL;

import static org.junit.Assert.*;

import DorbeVan.CL.Map;
import org.junit.Test;

public class ParseTest {
  private static String show(String query) throws Exception {
    StringBuffer out = new StringBuffer();
    for (DorbeVan.CL.Object o : Parse.parse(query)) out.append(o).append(";");
    return out.toString();
  }

  @Test public void javaQuery() throws Exception {
    DorbeVan.CL.Object[] a = Parse.parse("(java.lang.String,int) ==> char");
    assertEquals(1, a.length);
    assertTrue(a[0] instanceof Map);
    assertEquals("[java.lang.String, int] ==> char", a[0].toString());
  }

  @Test public void wildcardsArraysAndLists() throws Exception {
    // A + parameter prints as Any:$ followed by a number, so the pattern accepts any digits there,
    // while ? and * print unchanged.
    assertTrue(show("( int[] , ? ,*,+) ==> java.lang.String[]")
               .matches("\\[int\\[\\], \\?, \\*, Any:\\$\\d+\\] ==> java.lang.String\\[\\];"));
    assertEquals("[] ==> void;[int, int] ==> ?;", show("() ==> void, (int,int) ==> ?"));
  }

  @Test public void errors() {
    // fail throws AssertionError, an Error rather than an Exception, so it escapes the catch; the
    // test fails if parse accepts either string.
    for (String bad : new String[] { "(int ==> char", "(int) => char" })
      try { Parse.parse(bad); fail(bad); } catch (Exception expected) { }
  }
}
