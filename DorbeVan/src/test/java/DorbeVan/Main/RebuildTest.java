package DorbeVan.Main;

import static org.junit.Assert.*;

import DorbeVan.Search.Iterator;
import DorbeVan.Search.SearchResult;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Fast search on launch tables rebuilt by the Icon builder (launch/), on a copy of the shipped
 * configuration and database with its own launch directory.
 */
public class RebuildTest {

  static String props;
  static Engine engine;

  @BeforeClass public static void majorRebuild() throws Exception {
    Properties p = ttyTest.writable();
    // The launch directory sits next to the database copy, so the rebuild writes there and not
    // into the shipped launch tables.
    Path dir = Paths.get(p.getProperty("dbPath")).getParent(), launch = dir.resolve("launch");
    Files.createDirectory(launch);
    for (String f : new String[] {"launch.icn", "rebuild"})
      Files.copy(Paths.get("launch", f), launch.resolve(f));
    p.setProperty("launchDir", launch.toString());
    props = ttyTest.save(p);
    engine = new Engine(props);
    // The rebuild only writes the tables. Fast search sees them after the reload.
    engine.majorRebuild();
    engine.reloadLaunchTable();
  }

  /** The checklet classes fast search finds for the query. */
  static String found(String query) {
    StringBuilder s = new StringBuilder();
    for (Iterator i = engine.fastSearch(query); i.hasMoreElements(); )
      s.append(((SearchResult) i.nextElement()).getChecklet().getClass().getName()).append(' ');
    return s.toString();
  }

  @Test public void directMatch() {
    assertTrue(found("(12,18) ==> 6").contains("DalroLor.dgao.IntGCD "));
  }

  /** The queries fast mutations lists for the query, one a line. */
  static String mutations(String query) {
    String s = "";
    for (Iterator i = engine.fastMutations(query); i.hasMoreElements(); )
      s += ((SearchResult) i.nextElement()).getObject() + "\n";
    return s;
  }

  @Test public void matchThroughMutations() {
    assertTrue(found("([a,b,c],[a--b,a--c])").contains("DalroLor.collberg.Graph "));
    // The integer query also appears mutated to reals.
    assertTrue(mutations("(5,6) ==> 11").contains("(5.0, 6.0) ==> 11.0\n"));
    // FlipPair on a pair of like parts keeps the query's signature
    assertTrue(mutations("(2.5,6.25) ==> 2.5").contains("(6.25, 2.5) ==> 2.5\n"));
  }

  /** Each checklet's declared signature is the one its Check and proto-examples take. */
  @Test public void protoExamplesFindTheirChecklet() throws Exception {
    // Every loaded checklet is checked, so a new checklet whose examples do not find it fails
    // here.
    for (java.util.Enumeration e = engine.coop.elements(); e.hasMoreElements(); ) {
      DorbeVan.DataBase.Checklet c = (DorbeVan.DataBase.Checklet) e.nextElement();
      for (String example : c.ProtoExamples())
        assertTrue(example, found(example).contains(c.getClass().getName() + " "));
    }
  }

  @Test public void noTestMatches() {
    // "true" matches no checklet, so nothing is listed.
    assertEquals("", found("true"));
  }

  @Test public void minorRebuildAfterUpload() throws Exception {
    // The temp file name gets a random infix, yet the class is found as IntSum, so the class name
    // comes from the source text.
    Path sum = Files.writeString(Files.createTempFile(Paths.get("target"), "IntSum", ".java"),
        "import DorbeVan.DataBase.*;\npublic class IntSum extends IntInt_Int {\n"
        + "  public boolean Check(long l, long r, long t) { return l + r == t; }\n"
        + "  public String Description() { return \"Integer sum\"; }\n"
        + "  public String[] ProtoExamples() { return new String[] {\"(2,3) ==> 5\"}; }\n"
        + "  public Reference[] References() { return new Reference[0]; }\n}\n");
    // Upload as dgao and rebuild through the command line. A new Engine is then needed to see the
    // result.
    ttyTest.av(props, "-U", sum.toString(), "dgao", "dgaopw");
    ttyTest.av(props, "-b");
    engine = new Engine(props);
    engine.reloadLaunchTable();
    assertTrue(found("(2,3) ==> 5").contains("DalroLor.dgao.IntSum "));
  }
}
