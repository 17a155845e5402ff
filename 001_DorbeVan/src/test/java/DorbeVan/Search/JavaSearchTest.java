package DorbeVan.Search;

import static org.junit.Assert.*;

import DorbeVan.CL.Any;
import DorbeVan.CL.Ident;
import DorbeVan.CL.Many;
import DorbeVan.CL.Map;
import DorbeVan.CL.One;
import DorbeVan.CL.container.Vector;
import DorbeVan.DataBase.Checklet;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

public class JavaSearchTest {

  static final String CHAR_AT = "char java.lang.String.charAt(int)";
  static final String LENGTH = "int java.lang.String.length()";
  static final String INDEX_OF = "int java.lang.String.indexOf(int)";

  @Before
  public void table() {
    Properties props = new Properties();
    props.setProperty("javaFileName", "data/javatable");
    JavaSearch.setTablePath(props);
  }

  static DorbeVan.CL.Object t(String type) {
    return type.endsWith("[]") ? new Ident(type.substring(0, type.length() - 2), true) : new Ident(type);
  }

  /** Descriptions of the methods found for (in...) ==> out. */
  static Set<String> find(boolean comprehensive, DorbeVan.CL.Object out, DorbeVan.CL.Object... in) {
    Set<String> found = new HashSet<>();
    Iterator e = JavaSearch.search(new DorbeVan.CL.Object[] {new Map(new Vector(in), out)}, comprehensive);
    while (e.hasMoreElements())
      found.add(((SearchResult) e.nextElement()).getChecklet().Description());
    return found;
  }

  @Test
  public void fastSearchKeepsOrderWithReceiverAsFirstArgument() {
    Iterator e = JavaSearch.search(new DorbeVan.CL.Object[] {
        new Map(new Vector(new DorbeVan.CL.Object[] {t("java.lang.String"), t("int")}), t("char"))}, false);
    Checklet c = ((SearchResult) e.nextElement()).getChecklet();
    assertEquals(CHAR_AT, c.Description());
    assertEquals("https://docs.oracle.com/en/java/javase/17/docs/api/java.base/java/lang/String.html#charAt(int)",
                 c.References()[0].Link);
    assertFalse(e.hasMoreElements());
    assertFalse(find(false, t("char"), t("int"), t("java.lang.String")).contains(CHAR_AT));
    assertTrue(find(false, t("int"), t("int"), t("int")).contains("static int java.lang.Math.max(int,int)"));
    assertTrue(find(false, t("java.lang.String"), t("char[]"))
               .contains("static java.lang.String java.lang.String.valueOf(char[])"));
  }

  @Test
  public void comprehensiveSearchTakesArgumentsInAnyOrder() {
    assertTrue(find(true, t("char"), t("int"), t("java.lang.String")).contains(CHAR_AT));
  }

  @Test
  public void wildcardsMatchOneZeroOrMoreOneOrMoreTypes() {
    assertTrue(find(false, t("char"), t("java.lang.String"), new One()).contains(CHAR_AT));
    assertFalse(find(false, t("int"), t("java.lang.String"), new One()).contains(LENGTH));
    Set<String> star = find(false, t("int"), t("java.lang.String"), new Many());
    assertTrue(star.contains(LENGTH) && star.contains("int java.lang.String.indexOf(int,int)"));
    Set<String> plus = find(false, t("int"), t("java.lang.String"), new Any());
    assertTrue(plus.contains(INDEX_OF) && !plus.contains(LENGTH));
    assertTrue(find(false, new One(), new Many()).contains(LENGTH));
  }

  @Test
  public void missingTableFindsNothing() {
    Properties props = new Properties();
    props.setProperty("javaFileName", "no/such/javatable");
    JavaSearch.setTablePath(props);
    assertTrue(find(true, new One(), new Many()).isEmpty());
  }
}
