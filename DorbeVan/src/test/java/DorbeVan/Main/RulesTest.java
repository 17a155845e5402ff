/*
 * Checks the rules the av jobs rest on: keyword and signature searches, how the store loads
 * checklets from each user's folder, registration and password checks, what an uploaded regular
 * expression or checklet must pass to be kept, and how mutations behave. Tests that only read use
 * ttyTest.shipped or ttyTest.props. Tests that register or upload take a fresh ttyTest.writable
 * copy each, so their writes never reach the shipped database.
 */
package DorbeVan.Main;

import static org.junit.Assert.*;

import DorbeVan.CL.Container;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.CheckletStore;
import DorbeVan.DataBase.NullChecklet;
import DorbeVan.Etc.Utils;
import DorbeVan.Search.RegExpSearch;
import DorbeVan.Search.SearchResult;
import DorbeVan.Upload.Upload;
import DorbeVan.Users.User;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.Test;

/** The rules the av jobs rest on, on the shipped configuration and database (or a copy). */
public class RulesTest {

  /**
   * Collects the descriptions into a set, so the order of results and any repeated description
   * don't matter.
   */
  static Set<String> descriptions(Enumeration e) {
    Set<String> d = new HashSet<>();
    while (e.hasMoreElements())
      d.add(((SearchResult) e.nextElement()).getChecklet().Description());
    return d;
  }

  /** The message of the exception the call throws. */
  static String refusal(Callable<?> c) {
    // Only an Exception counts as a refusal; an Error thrown by the call passes straight through.
    try { c.call(); } catch (Exception e) { return e.getMessage(); }
    // Reached only when the call returned normally, so an accepted input fails the test.
    fail("accepted");
    // Never reached, because fail throws; the compiler still needs a return.
    return null;
  }

  @Test public void keywordsIntersect() throws Exception {
    Engine e = new Engine(ttyTest.shipped());
    // The result is exactly one checklet despite the comma and the capital D.
    assertEquals(Set.of("Integer Divide"), descriptions(e.keywordSearch("integer, Divide")));
    // A word that matches nothing empties the result, even next to "integer", which matches on its
    // own.
    assertTrue(descriptions(e.keywordSearch("integer nosuchword")).isEmpty());
    assertTrue(descriptions(e.keywordSearch("sort")).contains("Sorting"));
  }

  @Test public void signaturesCompatible() throws Exception {
    Engine e = new Engine(ttyTest.shipped());
    // A signature of all Ints leaves out Real add and Compare less-than. Putting the type variable
    // A:Any in the output position (line below) admits less-than.
    Set<String> d = descriptions(e.signatureSignatureSearch("Map(Pair(Int,Int),Int)"));
    assertTrue(d.contains("Greatest common divisor"));
    assertFalse(d.contains("Real add"));
    assertFalse(d.contains("Compare less-than"));
    assertTrue(descriptions(e.signatureSignatureSearch("Map(Pair(Int,Int),A:Any)")).contains("Compare less-than"));
  }

  @Test public void storeLoadsEachUsersFolder() throws Exception {
    Properties p = ttyTest.props();
    CheckletStore all = new CheckletStore(p);
    Checklet gcd = all.lookup("DalroLor.dgao.IntGCD");
    assertEquals("Greatest common divisor", gcd.Description());
    // The checklet class comes from a loader of the store's own, not from the system class loader.
    assertNotSame(ClassLoader.getSystemClassLoader(), gcd.getClass().getClassLoader());
    assertEquals("Topological Sort of Directed Acyclic Graph", all.lookup("DalroLor.collberg.TopologicalSort").Description());
    // dgao and collberg each have a TopologicalSort, and both load, each under its own user's
    // package.
    assertFalse(all.lookup("DalroLor.dgao.TopologicalSort") instanceof NullChecklet);
    // A store restricted to one user and one class name; its enumeration yields exactly that
    // class.
    Enumeration one = new CheckletStore(p, new User(p, "dgao"), "IntGCD").elements();
    assertEquals("DalroLor.dgao.IntGCD", one.nextElement().getClass().getName());
    assertFalse(one.hasMoreElements());
  }

  @Test public void registrationAndPasswords() throws Exception {
    Properties p = ttyTest.writable();
    // A three-character password and two different passwords are both refused with a message
    // starting "Illegal password."
    assertTrue(refusal(() -> new User(p, "bob", "b@example.org", "abc", "abc")).startsWith("Illegal password."));
    assertTrue(refusal(() -> new User(p, "bob", "b@example.org", "secret1", "secret2")).startsWith("Illegal password."));
    assertEquals("User already exists: 'dgao'.", refusal(() -> new User(p, "dgao", "d@example.org", "secret1", "secret1")));
    // ".." is refused as a user name. Users live in folders named after them under dbPath, as
    // passwordStoredHashed reads dbPath/carol/info.
    assertEquals("Illegal user name: '..'.", refusal(() -> new User(p, "..", "d@example.org", "secret1", "secret1")));
    // The three-argument constructor logs in an existing user, so an unknown name and a wrong
    // password each give their own message.
    assertEquals("User doesn't exist: 'bob'.", refusal(() -> new User(p, "bob", "secret1")));
    assertEquals("Wrong password for 'dgao'.", refusal(() -> new User(p, "dgao", "collbergpw")));
  }

  @Test public void regExpUploadChecks() throws Exception {
    Properties p = ttyTest.writable();
    // Points RegExpSearch at the copy's regexps file, which ttyTest.writable set, before any
    // upload.
    RegExpSearch.setTablePath(p);
    User u = new User(p, "dgao", "dgaopw");
    String[] one = {"12"};
    // Each refusal gets one part missing or bad while the other parts are valid: description,
    // pattern, proto-examples, then pattern syntax.
    assertEquals("Description of regular expression missing.", refusal(() -> { RegExpSearch.upload("[0-9]+", "", u, one); return null; }));
    assertEquals("Regular expression missing.", refusal(() -> { RegExpSearch.upload("", "Digits", u, one); return null; }));
    assertEquals("Not enough proto-examples.", refusal(() -> { RegExpSearch.upload("[0-9]+", "Digits", u, new String[0]); return null; }));
    assertTrue(refusal(() -> { RegExpSearch.upload("[0-9", "Digits", u, one); return null; }).startsWith("Illegal regular expression pattern '[0-9'"));
    // "[0-9]" matches a single digit and so fails on "12", which shows a pattern has to match the
    // whole example.
    assertEquals("Regular expression pattern '[0-9]' does not match example '12'",
        refusal(() -> { RegExpSearch.upload("[0-9]", "Digit", u, one); return null; }));
    // "[0-9]+" is already in the shipped table; ttyTest.regExpSearch finds it as Unsigned integer.
    assertEquals("Pattern already installed.", refusal(() -> { RegExpSearch.upload("[0-9]+", "Digits", u, one); return null; }));
  }

  @Test public void uploadVerification() throws Exception {
    Properties p = ttyTest.writable();
    User u = new User(p, "dgao", "dgaopw");
    String ok = TWICE;
    // Dropping the l leaves "2 *  == r", which doesn't compile.
    assertTrue(refusal(() -> new Upload(p, u, ok.replace("2 * l", "2 * "), true, true))
        .startsWith("Error compiling uploaded Checklet"));
    // Overriding Signature with the unbalanced "Map(Int" is caught when the signature is parsed.
    assertTrue(refusal(() -> new Upload(p, u, ok.replace("}\n}", "}\n  public String Signature() { return \"Map(Int\"; }\n}"), true, true))
        .contains("Error parsing signature 'Map(Int'."));
    // A Check that prints is refused even though it succeeds, and the printed text appears in the
    // message.
    assertTrue(refusal(() -> new Upload(p, u, ok.replace("{ return 2", "{ println(\"hi\"); return 2"), true, true))
        .contains("Checklet succeeded with the following debugging output:\nhi"));
    // None of the three refused uploads left a source file in dgao's folder.
    assertFalse(Files.exists(Paths.get(p.getProperty("dbPath"), "dgao", "Twice.java")));
    // The result's CLASSNAME property holds the simple class name, and the compiled class then
    // sits in the user's folder.
    assertEquals("Twice", new Upload(p, u, ok, true, true).getResult().getProperty("CLASSNAME"));
    assertTrue(Files.exists(Paths.get(p.getProperty("dbPath"), "dgao", "Twice.class")));
  }

  /**
   * A minimal valid checklet, whose proto-example 3 ==> 6 satisfies 2*3 == 6. Other tests derive
   * broken variants from it by string replacement.
   */
  static final String TWICE = "import DorbeVan.DataBase.*;\npublic class Twice extends Int_Int {\n"
      + "  public boolean Check(long l, long r) { return 2 * l == r; }\n"
      + "  public String Description() { return \"Twice\"; }\n"
      + "  public String[] ProtoExamples() { return new String[] {\"3 ==> 6\"}; }\n"
      + "  public Reference[] References() { return new Reference[0]; }\n}\n";

  /** A compiler that writes more than a pipe holds to stderr still ends in a refusal. */
  @Test(timeout = 60000) public void longCompileErrorRefused() throws Exception {
    Properties p = ttyTest.writable();
    User u = new User(p, "dgao", "dgaopw");
    // Appending 200000 x's makes one undeclared identifier of that length, so compiling fails with
    // a very long error. The timeout fails the test if the upload hangs.
    assertTrue(refusal(() -> new Upload(p, u, TWICE.replace("2 * l", "2 * " + "x".repeat(200000)), true, true))
        .startsWith("Error compiling uploaded Checklet"));
  }

  /** Registration and upload in a database folder whose path has a space. */
  @Test public void databasePathWithSpace() throws Exception {
    Properties p = ttyTest.writable();
    Path db = Paths.get(p.getProperty("dbPath"));
    // Moves the copied database to a sibling folder named "my db" and points dbPath at its new
    // place.
    p.setProperty("dbPath", Files.move(db, db.resolveSibling("my db")).toString());
    // Registers a new user in that folder and uploads into the user's folder there.
    User u = new User(p, "bob", "b@example.org", "secret1", "secret1");
    assertEquals("Twice", new Upload(p, u, TWICE, true, true).getResult().getProperty("CLASSNAME"));
  }

  @Test public void deleteDirRemovesSubdirectories() throws Exception {
    Path dir = Files.createTempDirectory(Paths.get("target"), "del");
    // Two levels of folders and a file, so the delete must descend and empty each folder before
    // removing it.
    Files.writeString(Files.createDirectories(dir.resolve("sub/deeper")).resolve("f"), "x");
    Utils.deleteDirRecursively(dir.toString());
    assertFalse(Files.exists(dir));
  }

  @Test public void passwordStoredHashed() throws Exception {
    Properties p = ttyTest.writable();
    new User(p, "carol", "c@example.org", "secret1", "secret1");
    // The password must not appear as plain text in the user's info file.
    assertFalse(Files.readString(Paths.get(p.getProperty("dbPath"), "carol", "info")).contains("secret1"));
    // Logging in with the same password still succeeds, so the stored form is checked against it.
    new User(p, "carol", "secret1");
  }

  @Test public void uploadClassNameWithFolder() throws Exception {
    Properties p = ttyTest.writable();
    User u = new User(p, "dgao", "dgaopw");
    // A slash in the declared class name leaves no class name to extract, and the upload stops
    // with that message.
    assertEquals("Error parsing uploaded file: Can't extract class name.",
        refusal(() -> new Upload(p, u, "public class sub/Twice extends Int_Int {\n}\n", true, true)));
  }

  @Test public void uploadWithInnerClass() throws Exception {
    Properties p = ttyTest.writable();
    User u = new User(p, "dgao", "dgaopw");
    String halve = "import DorbeVan.DataBase.*;\npublic class Halve extends Int_Int {\n"
        + "  static class Half { static long of(long x) { return x / 2; } }\n"
        + "  public boolean Check(long l, long r) { return Half.of(l) == r; }\n"
        + "  public String Description() { return \"Halve\"; }\n"
        + "  public String[] ProtoExamples() { return new String[] {\"8 ==> 4\"}; }\n"
        + "  public Reference[] References() { return new Reference[0]; }\n}\n";
    // The nested static class Half compiles to a class file of its own, and the upload still
    // reports Halve as the class name.
    assertEquals("Halve", new Upload(p, u, halve, true, true).getResult().getProperty("CLASSNAME"));
  }

  @Test public void mutationsKeepTheValue() throws Exception {
    // A container or number in a signature mutates into itself, not into Null.
    assertEquals(Container.class, DorbeVan.SL.Parse.parse("Container(Int)").transforms(1).nextElement().getClass());
    assertEquals(DorbeVan.CL.primitive.Number.class, DorbeVan.SL.Parse.parse("Number").transforms(1).nextElement().getClass());
    // Pair2Vector turns each varied pair into a vector of its own elements: (1.5,2) -> (2,2) -> [2, 2].
    Set<String> pair = new HashSet<>();
    // Gathering the results into a set makes the check independent of enumeration order.
    for (Enumeration e = DorbeVan.QL.Parse.parse("(1.5,2)")[0].transforms(Engine.defaultMutationLevel); e.hasMoreElements();)
      pair.add(e.nextElement().toString());
    assertTrue(pair.contains("[2, 2]"));
    // An exhausted enumeration stays exhausted.
    Enumeration five = DorbeVan.QL.Parse.parse("5")[0].mutations(Engine.defaultMutationLevel);
    // Drains the enumeration completely, then asks it again.
    while (five.hasMoreElements())
      five.nextElement();
    assertFalse(five.hasMoreElements());
    // Vectors of different lengths differ, so they make a set.
    Set<String> t = new HashSet<>();
    // Engine.transforms takes the query text and yields the mutated objects.
    for (Object o : new Engine(ttyTest.shipped()).transforms("[[1,2],[1]]"))
      t.add(o.toString());
    assertTrue(t.contains("{[1], [1, 2]}"));
    // A matrix and a pair are uncomparable, as mutated weighted graphs meet them in the search.
    assertEquals(2, new DorbeVan.CL.container.Matrix(1, 1, new DorbeVan.CL.Object[] {new DorbeVan.CL.primitive.number.Int(1L)})
        .compare(DorbeVan.QL.Parse.parse("(1,2)")[0]));
  }

  @Test public void graphWithoutEdges() throws Exception {
    // Each node of a graph with no edges has no edges, so a single node is a connected graph.
    assertTrue(descriptions(new Engine(ttyTest.shipped()).comprehensiveSearch("([a],[])", Engine.defaultMutationLevel))
        .contains("Connected graph"));
  }
}
