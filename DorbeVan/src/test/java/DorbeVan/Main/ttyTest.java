/*
 * Runs av's command-line jobs through tty.main and checks what they print. It also provides the
 * property files that other tests share. props loads conf/av.properties and moves counters and
 * logs into a fresh temporary folder. writable also copies the database and redirects the files
 * that rebuilds write, and save stores the result as a file for tty.main. shipped and copy each
 * cache one saved file for the whole JVM, so writes made through copy by one test remain for later
 * ones. reset undoes the static option and log changes after each test.
 */
package DorbeVan.Main;

import static org.junit.Assert.*;

import DorbeVan.Etc.Options;
import DorbeVan.Etc.Utils;
import DorbeVan.Log.log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Test;

/**
 * The jobs of `av PropsFile [options]`, run through tty.main on the shipped configuration and
 * database; jobs that write run on a copy of the database.
 */
public class ttyTest {

  /**
   * Paths of the saved property files, null until first requested; tmp is the folder that holds
   * the copy.
   */
  static String shipped, copy;
  static Path tmp;

  /**
   * The shipped properties, their repository-root paths resolved from this module, with counters
   * and logs in a temporary folder.
   */
  static Properties props() throws Exception {
    Properties p = Utils.loadProperties("conf/av.properties");
    // The working directory with a trailing separator. Each value's "DorbeVan/" is replaced by it,
    // so "DorbeVan/x" becomes "<working dir>/x".
    String module = new File("").getAbsolutePath() + File.separator;
    for (String k : p.stringPropertyNames())
      p.setProperty(k, p.getProperty(k).replace("DorbeVan/", module));
    // A new folder under target on every call, so each caller gets its own counters and logs.
    Path dir = Files.createTempDirectory(Paths.get("target"), "av");
    p.setProperty("counterFile", dir.resolve("counters").toString());
    p.setProperty("usageLogFileName", dir.resolve("usage.log").toString());
    p.setProperty("logFileName", dir.resolve("av.log").toString());
    return p;
  }

  /** The same on a copy of the database. */
  static Properties writable() throws Exception {
    Properties p = props();
    // The copy goes into a db folder beside the counters, inside the temporary folder props just
    // made.
    Path from = Paths.get(p.getProperty("dbPath")), db = Paths.get(p.getProperty("counterFile")).resolveSibling("db");
    try (Stream<Path> s = Files.walk(from)) {
      // Files.walk lists each folder before its contents, so every directory is created empty
      // before its files are copied in. The start folder comes first and creates db itself.
      for (Path f : (Iterable<Path>) s::iterator)
        Files.copy(f, db.resolve(from.relativize(f).toString()));
    }
    p.setProperty("dbPath", db.toString());
    // Regular expressions are read from and written to the copy's regexps file.
    p.setProperty("regExpFileName", db.resolve("regexps").toString());
    // Rebuilds after uploads write their signatures and tables beside the copy, not into the build.
    Files.copy(Paths.get(p.getProperty("launchTableFileName")), db.resolveSibling("table.dat"));
    String target = new File("target").getAbsolutePath();
    // In each of these values the absolute target path is replaced by the temporary folder, so
    // signatures, the table and the rebuild commands all land beside the copy.
    for (String k : new String[] {"sigsFile", "launchTableFileName", "majorRebuildCmd", "minorRebuildCmd"})
      p.setProperty(k, p.getProperty(k).replace(target, db.getParent().toString()));
    return p;
  }

  static String save(Properties p) throws Exception {
    // The file sits beside the counters, and its path becomes the first argument av takes.
    Path f = Paths.get(p.getProperty("counterFile")).resolveSibling("av.properties");
    try (OutputStream o = Files.newOutputStream(f)) { p.store(o, null); }
    return f.toString();
  }

  static String shipped() throws Exception {
    // Created on first use and then shared by every test in the JVM, RulesTest included.
    if (shipped == null) shipped = save(props());
    return shipped;
  }

  public static String copy() throws Exception {
    // Cached the same way; tmp lets tests reach files of the copy such as db/alice/info and
    // av.log.
    if (copy == null) {
      copy = save(writable());
      tmp = Paths.get(copy).getParent();
    }
    return copy;
  }

  /** Runs av with these arguments after the properties file and returns what it printed. */
  static String av(String props, String... args) throws Exception {
    String[] argv = new String[args.length + 1];
    argv[0] = props;
    // The arguments follow the properties file, in the order tty.main reads them.
    System.arraycopy(args, 0, argv, 1, args.length);
    PrintStream out = System.out;
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    // Autoflush sends each print into the buffer at once, and finally restores the real System.out
    // even if tty.main throws.
    System.setOut(new PrintStream(b, true));
    try { tty.main(argv); } finally { System.setOut(out); }
    return b.toString();
  }

  static long count(String s, String line) {
    // Counts the lines that start with the prefix, such as result lines starting "[" or timing
    // lines starting "Wall time".
    return s.lines().filter(l -> l.startsWith(line)).count();
  }

  @After public void reset() {
    // Options such as +Othread, -Ooutput, -Overify, -d and -D change these static settings, which
    // would otherwise carry over into later tests.
    Options.threadedSearch = false;
    Options.output = true;
    Options.verifyUploads = true;
    log.off();
    log.stdOutOff();
  }

  @Test public void help() throws Exception {
    assertTrue(av(shipped(), "-h").contains("-R user email passwd1 passwd2"));
  }

  @Test public void list() throws Exception {
    String o = av(shipped(), "-L");
    // -L lists every checklet as "<class> : <description>", and both users' checklets appear.
    assertTrue(o.contains(" DalroLor.dgao.IntGCD : Greatest common divisor"));
    assertTrue(o.contains(" DalroLor.collberg.Graph : Undirected Graph"));
  }

  @Test public void userList() throws Exception {
    // Given a user's name and password, -l lists only that user's checklets, numbered from (0).
    String o = av(shipped(), "-l", "collberg", "collbergpw");
    assertTrue(o.contains("(0) DalroLor.collberg."));
    assertFalse(o.contains("DalroLor.dgao"));
  }

  @Test public void register() throws Exception {
    // Registration writes the email into db/alice/info of the copy. A new user has no checklets,
    // so -l prints nothing.
    av(copy(), "-R", "alice", "alice@example.org", "secret1", "secret1");
    assertEquals("alice@example.org",
        Utils.loadProperties(tmp.resolve("db/alice/info").toString()).getProperty("EMAIL"));
    assertEquals("", av(copy(), "-l", "alice", "secret1"));
  }

  @Test public void upload() throws Exception {
    String sum = "import DorbeVan.DataBase.*;\npublic class IntSum extends IntInt_Int {\n"
        + "  public boolean Check(long l, long r, long t) { return l + r == t; }\n"
        + "  public String Description() { return \"Integer sum\"; }\n"
        + "  public String[] ProtoExamples() { return new String[] {\"(2,3) ==> 5\"}; }\n"
        + "  public Reference[] References() { return new Reference[0]; }\n}\n";
    Path good = Files.writeString(Paths.get(copy()).resolveSibling("IntSum.java"), sum);
    // IntDiff checks l - r, so its proto-example (2,3) ==> 5 fails (2-3 is -1) and the upload is
    // removed.
    Path bad = Files.writeString(good.resolveSibling("IntDiff.java"), sum.replace("IntSum", "IntDiff").replace("l + r", "l - r"));
    // A good upload prints nothing, and afterwards both -L and -S find it.
    assertEquals("", av(copy(), "-U", good.toString(), "dgao", "dgaopw"));
    assertTrue(av(copy(), "-L").contains(" DalroLor.dgao.IntSum : Integer sum"));
    assertTrue(av(copy(), "-S", "(2,3) ==> 5").contains("[(2, 3) ==> 5] Integer sum"));
    assertTrue(av(copy(), "-U", bad.toString(), "dgao", "dgaopw").contains("Checklet removed."));
    // The refused upload leaves no class file behind.
    assertFalse(Files.exists(tmp.resolve("db/dgao/IntDiff.class")));
  }

  @Test public void uploadRegExp() throws Exception {
    av(copy(), "-u", "[A-Z][a-z]+", "Capitalized word", "Hello", "dgao", "dgaopw");
    assertTrue(av(copy(), "-x", "Hello").contains("[Hello] Capitalized word: '[A-Z][a-z]+'"));
    // Each regexps line holds the pattern, the description with spaces written as '~', the user
    // and the example.
    assertTrue(Files.readString(tmp.resolve("db/regexps")).contains("[A-Z][a-z]+ Capitalized~word dgao Hello"));
  }

  @Test public void regExpSearch() throws Exception {
    // For "42 7" the output shows the match [42] for the Unsigned integer pattern.
    assertTrue(av(shipped(), "-x", "42 7").contains("[42] Unsigned integer: '[0-9]+'"));
  }

  @Test public void comprehensiveSearch() throws Exception {
    assertTrue(av(shipped(), "-S", "(12,18) ==> 6").contains("[(12, 18) ==> 6] Greatest common divisor"));
  }

  @Test public void comprehensiveSearchOfEmptyStore() throws Exception {
    // -c with a class that dgao doesn't have leaves the store empty, so the search prints only its
    // timing line.
    assertTrue(av(shipped(), "-c", "dgao", "NoSuch", "-S", "(12,18) ==> 6").startsWith("Wall time"));
  }

  @Test public void comprehensiveMutations() throws Exception {
    String o = av(shipped(), "-T", "(5,6) ==> 11");
    // -T lists mutations one per line in brackets; the flipped pair and the vector of reals both
    // appear.
    assertTrue(o.contains("[(6, 5) ==> 11]\n"));
    assertTrue(o.contains("[[5.0, 6.0] ==> 11.0]\n"));
    // -m 1 sets the mutation level to 1, and only one bracketed line is printed.
    assertEquals(1, count(av(shipped(), "-m", "1", "-T", "(5,6) ==> 11"), "["));
  }

  @Test public void signatureSearches() throws Exception {
    // -e searches by signature text, -E by the signature of a query.
    assertTrue(av(shipped(), "-e", "Map(Pair(Int,Int),Int)").contains("Greatest common divisor"));
    assertTrue(av(shipped(), "-E", "(12,18) ==> 6").contains("Greatest common divisor"));
  }

  @Test public void keywordSearch() throws Exception {
    assertTrue(av(shipped(), "-k", "shortest path").contains("Single pair shortest path"));
  }

  @Test public void javaSearch() throws Exception {
    assertTrue(av(shipped(), "-j", "(java.lang.String,int) ==> char").contains("char java.lang.String.charAt(int)"));
  }

  @Test public void templates() throws Exception {
    // -g builds a template from a signature, and the base class follows from
    // Map(Pair(Int,Int),Int).
    assertTrue(av(shipped(), "-g", "Gcd", "Map(Pair(Int,Int),Int)")
        .contains("public class Gcd extends DorbeVan.DataBase.IntInt_Int"));
    String o = av(shipped(), "-G", "Sorter", "[3,1,2] ==> [1,2,3]");
    assertTrue(o.contains("public class Sorter extends DorbeVan.DataBase.Vector_Vector"));
    // -G takes a query instead, and that query becomes the template's proto-example.
    assertTrue(o.contains("{\"[3,1,2] ==> [1,2,3]\"}"));
    // The default template (no adapter for the signature) compiles as an upload.
    Path conn = Files.writeString(Paths.get(copy()).resolveSibling("Conn.java"), av(shipped(), "-g", "Conn", "Map(Graph,Bool)"));
    av(copy(), "-Overify", "-U", conn.toString(), "dgao", "dgaopw");
    assertTrue(Files.exists(tmp.resolve("db/dgao/Conn.class")));
  }

  @Test public void parseScanSignature() throws Exception {
    // -p prints the parsed query, -a the scanner's tokens (where "==>" is MAP), and -y the query's
    // signature.
    assertEquals("(12, 18) ==> 6\n", av(shipped(), "-p", "(12,18) ==> 6"));
    assertTrue(av(shipped(), "-a", "(12,18) ==> 6").contains("MAP"));
    assertEquals("Map(Pair(Int(),Int()),Int())\n", av(shipped(), "-y", "(12,18) ==> 6"));
  }

  @Test public void dumps() throws Exception {
    assertTrue(av(shipped(), "-P").contains("record Map(Input,Output)"));
    // -P dumps record declarations, and -f the store's table from name to object.
    assertTrue(av(shipped(), "-f").contains("\"DalroLor.dgao.IntGCD\" = DalroLor.dgao.IntGCD@"));
  }

  @Test public void incrementalQuits() throws Exception {
    InputStream in = System.in;
    // The "q" on standard input answers the first pause, so -i prints one batch of ten results and
    // one prompt.
    System.setIn(new ByteArrayInputStream("q\n".getBytes()));
    String o;
    try { o = av(shipped(), "-i", "-T", "(5,6) ==> 11"); } finally { System.setIn(in); }
    assertEquals(10, count(o, "["));
    assertEquals(1, count(o, "Hit 'q' to quit"));
  }

  @Test public void repeat() throws Exception {
    // -r 2 runs the keyword search twice, each run with its own timing line.
    assertEquals(2, count(av(shipped(), "-r", "2", "-k", "divisor"), "Wall time"));
  }

  @Test public void chosenChecklets() throws Exception {
    // -c with a user and a class picks one checklet, while -C with a user picks all of that user's
    // checklets.
    assertEquals("(0) DalroLor.dgao.IntGCD : Greatest common divisor\n", av(shipped(), "-c", "dgao", "IntGCD", "-L"));
    String o = av(shipped(), "-C", "collberg", "-L");
    assertTrue(o.lines().filter(l -> l.startsWith("(")).allMatch(l -> l.contains(" DalroLor.collberg.")));
    assertTrue(o.contains("DalroLor.collberg.TopologicalSort"));
  }

  @Test public void logging() throws Exception {
    av(copy(), "-d", "-x", "42");
    // -d writes debug lines to av.log in the copy's folder, and -D writes them to standard output.
    assertTrue(Files.readString(tmp.resolve("av.log")).contains("Engine::regExpSearch.1: query='42'"));
    assertTrue(av(copy(), "-D", "-x", "42").contains("Engine::regExpSearch.1: query='42'"));
  }

  @Test public void options() throws Exception {
    // Threaded search (+Othread) still finds the GCD checklet, and -Ooutput silences -L entirely.
    assertTrue(av(shipped(), "+Othread", "-S", "(12,18) ==> 6").contains("Greatest common divisor"));
    assertEquals("", av(shipped(), "-Ooutput", "-L"));
  }

  @Test public void syntaxError() throws Exception {
    String o = av(shipped(), "-S", "(12,18 ==> 6");
    assertTrue(o.contains("] Syntax Error : "));
    // The missing ")" gives a syntax error line and a SubmitOption=Syntax reference.
    assertTrue(o.contains("SubmitOption=Syntax"));
  }

  @Test public void countersSavedAtExit() throws Exception {
    // Runs tty in a separate JVM, so the test reads the counters file only after that process has
    // exited.
    Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
        "DorbeVan.Main.tty", copy(), "-k", "divisor").start();
    // Reads the output to the end before waiting, so the child can't stall on a full pipe.
    p.getInputStream().readAllBytes();
    assertEquals(0, p.waitFor());
    // The single keyword search on the copy leaves keywordSearch at 1 in the counters file.
    assertEquals("1", Utils.loadProperties(tmp.resolve("counters").toString()).getProperty("keywordSearch"));
  }
}
