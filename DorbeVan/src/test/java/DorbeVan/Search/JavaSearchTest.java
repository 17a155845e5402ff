/*
 * Searches a table of Java API methods with TL queries of the form (argument types) ==> result
 * type. Before each test, JavaSearch is pointed at the shipped table through a properties entry. A
 * search returns an enumeration of SearchResult, each holding a checklet whose description is the
 * method's printed signature. find gathers these descriptions into a set so tests check membership
 * regardless of order. The tests cover receiver-first instance methods, argument order in fast
 * versus comprehensive mode, static methods, arrays, varargs and wildcards.
 */
package DorbeVan.Search;

import static org.junit.Assert.*;

import DorbeVan.DataBase.Checklet;
import DorbeVan.TL.Parse;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

/** Java API search over the shipped table (the module's data/javatable). */
public class JavaSearchTest {

  static final String CHAR_AT = "char java.lang.String.charAt(int)";
  static final String LENGTH = "int java.lang.String.length()";
  static final String INDEX_OF = "int java.lang.String.indexOf(int,int)";

  static void table(String path) {
    Properties props = new Properties();
    props.setProperty("javaFileName", path);
    JavaSearch.setTablePath(props);
  }

  @Before public void shipped() { table("data/javatable"); }

  /** Descriptions of the methods a TL query finds. */
  static Set<String> find(String query, boolean comprehensive) throws Exception {
    Set<String> found = new HashSet<>();
    Iterator e = JavaSearch.search(Parse.parse(query), comprehensive);
    while (e.hasMoreElements())
      found.add(((SearchResult) e.nextElement()).getChecklet().Description());
    return found;
  }

  @Test public void instanceMethodTakesItsReceiverFirst() throws Exception {
    // The String receiver is matched as the first argument, so (String,int) ==> char finds
    // charAt(int), and it is the only result.
    Iterator e = JavaSearch.search(Parse.parse("(java.lang.String,int) ==> char"), false);
    Checklet c = ((SearchResult) e.nextElement()).getChecklet();
    assertEquals(CHAR_AT, c.Description());
    assertFalse(e.hasMoreElements());
  }

  @Test public void fastKeepsArgumentOrderComprehensiveDoesNot() throws Exception {
    // Fast search (false) requires the argument order to match, so a swapped query misses charAt;
    // comprehensive search (true) still finds it.
    assertFalse(find("(int,java.lang.String) ==> char", false).contains(CHAR_AT));
    assertTrue(find("(int,java.lang.String) ==> char", true).contains(CHAR_AT));
  }

  @Test public void staticMethodsArraysAndVarargs() throws Exception {
    assertTrue(find("(int,int) ==> int", false).contains("static int java.lang.Math.max(int,int)"));
    assertTrue(find("(char[]) ==> java.lang.String", false)
               .contains("static java.lang.String java.lang.String.valueOf(char[])"));
    // The varargs parameter Object... is matched by an Object[] argument.
    assertTrue(find("(java.lang.String,java.lang.Object[]) ==> java.lang.String", false)
               .contains("static java.lang.String java.lang.String.format(java.lang.String,java.lang.Object...)"));
  }

  @Test public void wildcardsTakeOneZeroOrMoreOneOrMoreTypes() throws Exception {
    // ? stands for exactly one type, so length(), which takes nothing after its receiver, is
    // missed. * allows zero or more types and finds both length and indexOf; + needs at least one
    // and finds only indexOf.
    assertTrue(find("(java.lang.String,?) ==> char", false).contains(CHAR_AT));
    assertFalse(find("(java.lang.String,?) ==> int", false).contains(LENGTH));
    Set<String> star = find("(java.lang.String,*) ==> int", false);
    assertTrue(star.contains(LENGTH) && star.contains(INDEX_OF));
    Set<String> plus = find("(java.lang.String,+) ==> int", false);
    assertTrue(plus.contains(INDEX_OF) && !plus.contains(LENGTH));
    // (*) ==> ? accepts any arguments and any single result type.
    assertTrue(find("(*) ==> ?", false).contains(LENGTH));
  }
}
