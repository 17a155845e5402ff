/*
 * Hosts the DorbeVan and av servlets on an embedded Jetty server listening on a free local port.
 * Both servlets get the same PROPS init parameter. Tests drive them with java.net.http POSTs
 * shaped like browser forms and check the returned HTML as raw text, including entity escaping. A
 * new HttpClient with its own CookieManager is made before every test. Form fields and queries
 * left in the servlet session therefore carry across requests within a test, but not from one test
 * to the next.
 */
package DorbeVan.Servlet;

import static org.junit.Assert.*;

import DorbeVan.Etc.Utils;
import DorbeVan.Main.ttyTest;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web jobs: DorbeVanServlet and av hosted by Jetty, mapped as web.xml maps them, on the shipped
 * configuration and a copy of the database (quick search reads the launch tables the build
 * makes); each test is one browser session.
 */
public class DorbeVanServletTest {

  /**
   * server and url are shared by every test in the class; session is replaced before each test.
   */
  static Server server;
  static String props, url;
  HttpClient session;

  @BeforeClass public static void start() throws Exception {
    // The properties path from ttyTest.copy goes to both servlets, so uploads and registrations
    // write to the copy the class comment describes.
    props = ttyTest.copy();
    ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
    context.addServlet(DorbeVanServlet.class, "/DorbeVan").setInitParameter("PROPS", props);
    context.addServlet(av.class, "/av").setInitParameter("PROPS", props);
    // Port 0 lets the system choose a free port; the real port is read from the first connector
    // once the server has started.
    server = new Server(0);
    server.setHandler(context);
    server.start();
    url = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
  }

  @AfterClass public static void stop() throws Exception {
    server.stop();
  }

  @Before public void newSession() {
    // The CookieManager keeps the session cookie, so successive requests through this client share
    // one server-side session.
    session = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
  }

  String send(String path, String type, String body) throws Exception {
    HttpRequest r = HttpRequest.newBuilder(URI.create(url + path)).header("Content-Type", type)
        .POST(HttpRequest.BodyPublishers.ofString(body)).build();
    // Only the body is returned and the status code is ignored, so tests judge a response by its
    // page content alone.
    return session.send(r, HttpResponse.BodyHandlers.ofString()).body();
  }

  /** Posts the form fields (name, value, ...) to path as a browser does; returns the page. */
  String post(String path, String... fields) throws Exception {
    // Fields alternate name and value, so an odd count fails at fields[i + 1]. Only values are
    // URL-encoded. For example, post("/av", "data", "(12,18) ==> 6") sends
    // "&data=%2812%2C18%29+%3D%3D%3E+6", and no fields sends an empty body.
    String form = "";
    for (int i = 0; i < fields.length; i += 2)
      form += "&" + fields[i] + "=" + URLEncoder.encode(fields[i + 1], "UTF-8");
    return send(path, "application/x-www-form-urlencoded", form);
  }

  String perform(String... fields) throws Exception {
    return post("/DorbeVan", fields);
  }

  /** Posts the fields as the checklet file form does (multipart, UploadFile a file). */
  String upload(String... fields) throws Exception {
    String body = "";
    // Each part is delimited by the boundary B with CRLF line ends. Only the UploadFile part
    // carries a filename, as the form's file input would send it, and the body ends with the
    // closing --B--.
    for (int i = 0; i < fields.length; i += 2)
      body += "--B\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\""
          + (fields[i].equals("UploadFile") ? "; filename=\"Checklet.java\"" : "") + "\r\n\r\n" + fields[i + 1] + "\r\n";
    return send("/DorbeVan", "multipart/form-data; boundary=B", body + "--B--\r\n");
  }

  String search(String query, String depth, String database, String type) throws Exception {
    // The four fields pick the query text, the depth (Deep or Shallow), the database (DorbeVan,
    // Java or RegExp) and the search type (Value, Signature or Keyword).
    return perform("SubmitOption", "Search", "data", query, "SearchDepth", depth, "Database", database, "SearchType", type);
  }

  static String checklet(String name, String check, String description, String example) {
    // Builds a checklet source whose Check returns whether the expression check over l and r
    // equals t. description and example are pasted inside Java string literals unescaped, so they
    // must not contain double quotes.
    return "import DorbeVan.DataBase.*;\npublic class " + name + " extends IntInt_Int {\n"
        + "  public boolean Check(long l, long r, long t) { return " + check + " == t; }\n"
        + "  public String Description() { return \"" + description + "\"; }\n"
        + "  public String[] ProtoExamples() { return new String[] {\"" + example + "\"}; }\n"
        + "  public Reference[] References() { return new Reference[0]; }\n}\n";
  }

  /** Quick search finds an uploaded checklet once the background rebuild has reloaded the tables. */
  void quickSearchFinds(String query, String description) throws Exception {
    // The rebuild runs in the background, so this polls up to 120 times at 500 ms intervals, about
    // a minute. The final assert repeats the search so a timeout fails as an assertion.
    for (int i = 0; i < 120 && !search(query, "Shallow", "DorbeVan", "Value").contains(description); i++)
      Thread.sleep(500);
    assertTrue(search(query, "Shallow", "DorbeVan", "Value").contains(description));
  }

  static int count(String page, String s) {
    // s is used as a regular expression, and the limit -1 keeps trailing empty strings so a match
    // at the very end still counts. For example, "xaxa" split on "a" gives ["x", "x", ""], which
    // is 2.
    return page.split(s, -1).length - 1;
  }

  @Test public void searchDorbeVan() throws Exception {
    assertTrue(search("(12,18) ==> 6", "Deep", "DorbeVan", "Value").contains("Greatest common divisor"));
    assertTrue(search("(12,18) ==> 6", "Shallow", "DorbeVan", "Value").contains("Greatest common divisor"));
    assertTrue(search("[3,1,2] ==> [1,2,3]", "Deep", "DorbeVan", "Signature").contains("List reverse"));
    String p = search("shortest path", "Deep", "DorbeVan", "Keyword");
    assertTrue(p.contains("Single pair shortest path"));
    // A keyword query is echoed back into the data textarea.
    assertTrue(p.contains("<textarea name=\"data\" rows=\"10\" cols=\"40\">shortest path</textarea>"));
  }

  @Test public void searchJavaAndRegExp() throws Exception {
    assertTrue(search("(java.lang.String,int) ==> char", "Shallow", "Java", "Value").contains("char java.lang.String.charAt(int)"));
    // RegExp results show each pattern with its quotes escaped as &#39;, followed by the input
    // words it matched.
    assertTrue(search("42 7", "Shallow", "RegExp", "Value").contains("Unsigned integer: &#39;[0-9]+&#39;</td></tr>\n<tr><td>\n42<br>\n7<br>"));
  }

  @Test public void nextSearchCarriedBySession() throws Exception {
    String first = search("Map(Pair(Int,Int),Int)", "Deep", "DorbeVan", "Signature");
    // The first page marks 10 results with the yellow background.
    assertEquals(10, count(first, "bgcolor=\"#FFFF00\""));
    assertTrue(first.contains("name=\"NextSearch\""));
    // NextSearch.x and NextSearch.y are what an image button named NextSearch posts. The servlet
    // continues the query stored in the session, whose text is shown again. After newSession there
    // is no stored query, so no results are marked.
    String next = perform("NextSearch.x", "4", "NextSearch.y", "2");
    assertTrue(count(next, "bgcolor=\"#FFFF00\"") > 0);
    assertTrue(next.contains(">Map(Pair(Int,Int),Int)</textarea>"));
    newSession();
    assertEquals(0, count(perform("NextSearch.x", "4", "NextSearch.y", "2"), "bgcolor=\"#FFFF00\""));
  }

  @Test public void mutateAndNextMutation() throws Exception {
    String first = perform("SubmitOption", "Mutate", "data", "(5,6) ==> 11", "SearchDepth", "Deep");
    // Each mutation page lists 10 options.
    assertEquals(10, count(first, "<option value="));
    assertTrue(first.contains("name=\"NextMutation\""));
    String next = perform("NextMutation.x", "1", "NextMutation.y", "1");
    assertEquals(10, count(next, "<option value="));
    // The option block of the second page, from its first option up to its closing select, must
    // not appear in the first page.
    assertFalse(first.contains(next.substring(next.indexOf("<option value="), next.lastIndexOf("</select>"))));
    String quick = perform("SubmitOption", "Mutate", "data", "(5,6) ==> 11", "SearchDepth", "Shallow");
    // A shallow mutation of (5,6) ==> 11 offers the swapped Float form, with > escaped as &gt; in
    // the attribute.
    assertTrue(quick.contains("<option value=\"(6.0, 5.0) ==&gt; 11.0\">"));
  }

  @Test public void emptyQueryShowsTheEmptyPage() throws Exception {
    // Empty data shows the plain search form without a result section. The Mutate image button
    // with no data shows the Mutate form without mutations. An empty POST body gives the start
    // page.
    String p = perform("SubmitOption", "Search", "data", "");
    assertTrue(p.contains("<input type=\"submit\" name=\"SubmitOption\" value=\"Search\">"));
    assertFalse(p.contains("Query Result"));
    p = perform("Mutate.x", "1", "Mutate.y", "1");
    assertTrue(p.contains("value=\"Mutate\"") && !p.contains("Query Mutations"));
    assertTrue(send("/DorbeVan", "application/x-www-form-urlencoded", "").contains("value=\"Search\""));
  }

  @Test public void syntaxErrorLinksTheSyntaxHelp() throws Exception {
    // A missing parenthesis reports a syntax error that links to SubmitOption=Syntax, and that
    // option shows the syntax help page.
    assertTrue(search("(12,18 ==> 6", "Deep", "DorbeVan", "Value").contains("SubmitOption=Syntax\">Syntax Error:"));
    assertTrue(perform("Syntax.x", "1", "Syntax.y", "1").contains("<h1>Searching DorbeVan</h1>"));
  }

  @Test public void sourceAndExamples() throws Exception {
    assertTrue(perform("SubmitOption", "Source").contains("<a href=\"/source/DorbeVan/DataBase/\">"));
    String p = perform("Examples.x", "1", "Examples.y", "1");
    assertTrue(p.contains("<option value=\"(6,1) ==&gt; 6\">"));
    assertTrue(p.contains("<select name=\"data\" size=10>"));
  }

  @Test public void listAndWrongPassword() throws Exception {
    String p = perform("SubmitOption", "List", "UserName", "collberg", "UserPassword", "collbergpw");
    // List shows only the named user's checklets.
    assertTrue(p.contains("<li> DalroLor.collberg.CompareLT : Compare less-than</li>"));
    assertFalse(p.contains("DalroLor.dgao"));
    // No UserName is sent here; the message names the user remembered from the previous List
    // request in the same session. ListAll needs no credentials.
    assertTrue(perform("SubmitOption", "List", "UserPassword", "nope").contains("Wrong password for 'collberg'."));
    p = perform("SubmitOption", "ListAll");
    assertTrue(p.contains("DalroLor.dgao.IntGCD : Greatest common divisor") && p.contains("DalroLor.collberg.Graph"));
  }

  @Test public void register() throws Exception {
    // Mismatched passwords are refused. The retry sends only UserPassword2, and the name, email
    // and first password come from the session, so the user is added. A new user's list is an
    // empty ol.
    assertTrue(perform("Register.x", "1", "Register.y", "1", "UserName", "carol", "UserEmail", "carol@example.org",
        "UserPassword1", "secret1", "UserPassword2", "secret2").contains("Both passwords must be the same"));
    assertTrue(perform("SubmitOption", "Register", "UserPassword2", "secret1").contains("User &#39;carol&#39; added to the database."));
    assertTrue(perform("SubmitOption", "List", "UserName", "carol", "UserPassword", "secret1").contains("<ol>\n</ol>"));
  }

  @Test public void templates() throws Exception {
    assertTrue(perform("Template.x", "1", "Template.y", "1").contains("name=\"CheckletSig\""));
    // A template from the signature Map(Pair(Int,Int),Int) extends IntInt_Int. After a new
    // session, a template from a query extends Vector_Vector and offers UploadSource.
    assertTrue(perform("SubmitOption", "Template", "CheckletName", "Gcd", "CheckletSig", "Map(Pair(Int,Int),Int)")
        .contains("<textarea name=\"CheckletSource\" rows=\"25\" cols=\"80\">public class Gcd extends DorbeVan.DataBase.IntInt_Int"));
    newSession();
    String p = perform("SubmitOption", "Template", "CheckletQuery", "[3,1,2] ==> [1,2,3]");
    assertTrue(p.contains("public class CheckletTemplate extends DorbeVan.DataBase.Vector_Vector"));
    assertTrue(p.contains("value=\"UploadSource\""));
  }

  @Test public void uploadFile() throws Exception {
    String form = perform("Contribute.x", "1", "Contribute.y", "1");
    assertTrue(form.contains("enctype=\"multipart/form-data\"") && form.contains("<input type=\"file\" name=\"UploadFile\""));
    // Uploading through the file form succeeds; quick search only sees the new checklet after the
    // background rebuild, hence the polling.
    assertTrue(upload("UserName", "dgao", "UserPassword", "dgaopw", "Privacy", "Public", "SubmitOption", "UploadFile",
        "UploadFile", checklet("IntProduct", "l * r", "Integer product", "(3,4) ==> 12")).contains("successfully been added"));
    quickSearchFinds("(3,4) ==> 12", "Integer product");
  }

  @Test public void uploadSourceAndRefusals() throws Exception {
    String source = checklet("IntMaximum", "Math.max(l, r)", "Integer maximum", "(3,9) ==> 9");
    // Wrong password first. Then the right password with a checklet whose example (2,3) ==> 5
    // disagrees with l - r = -1 fails verification. Finally, the valid source is sent with the
    // name and password carried by the session, and a Deep search finds it right away.
    assertTrue(perform("SubmitOption", "UploadSource", "UserName", "dgao", "UserPassword", "nope", "CheckletSource", source)
        .contains("Wrong password for &#39;dgao&#39;."));
    assertTrue(perform("SubmitOption", "UploadSource", "UserPassword", "dgaopw", "CheckletSource",
        checklet("IntMinus", "l - r", "Integer minus", "(2,3) ==> 5")).contains("Error verifying checklet."));
    assertTrue(perform("SubmitOption", "UploadSource", "CheckletSource", source).contains("successfully been added"));
    assertTrue(search("(3,9) ==> 9", "Deep", "DorbeVan", "Value").contains("Integer maximum"));
  }

  @Test public void uploadRegExp() throws Exception {
    assertTrue(perform("UploadRegExp.x", "1", "UploadRegExp.y", "1").contains("name=\"Pattern\""));
    String p = perform("SubmitOption", "UploadRegExp", "UserName", "dgao", "UserPassword", "dgaopw", "Pattern", "[a-z]+ing",
        "Description", "Gerund", "Example1", "walking", "Example3", "Walked");
    assertTrue(p.contains("does not match example &#39;Walked&#39;"));
    assertTrue(p.contains("name=\"Example2\" size=60 value=\"Walked\""));
    // A fresh session keeps fields from the failed attempt from being carried into this request.
    newSession();
    assertTrue(perform("SubmitOption", "UploadRegExp", "UserName", "dgao", "UserPassword", "dgaopw", "Pattern", "[a-z]+ing",
        "Description", "Gerund", "Example1", "walking").contains("successfully been added"));
    assertTrue(search("talking", "Shallow", "RegExp", "Value").contains("Gerund: &#39;[a-z]+ing&#39;"));
  }

  @Test public void avQuickSearch() throws Exception {
    // av runs a quick search on data, and with no fields it returns the form with the data
    // textarea.
    assertTrue(post("/av", "data", "(12,18) ==> 6").contains("Greatest common divisor"));
    assertTrue(post("/av").contains("<textarea name=\"data\""));
  }

  @Test public void uploadPagePrintsItsForm() throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    System.setOut(new PrintStream(b, true));
    // generate prints the upload page to System.out, which is captured and restored in finally as
    // in the other tests.
    try { DorbeVan.Upload.UploadPage.generate(Utils.loadProperties(props)); } finally { System.setOut(out); }
    assertTrue(b.toString().contains("<form action=\"/DorbeVan\" method=\"post\" enctype=\"multipart/form-data\">"));
    assertTrue(b.toString().contains("<input type=\"file\" name=\"UploadFile\""));
  }

  @Test public void checkletTextEscaped() throws Exception {
    // The < in the description must appear as &lt; both in search results and in the ListAll page.
    assertTrue(perform("SubmitOption", "UploadSource", "UserName", "dgao", "UserPassword", "dgaopw", "CheckletSource",
        checklet("IntLess", "(l < r ? 4242 : 0)", "Lessness: 4242 if l < r", "(2,3) ==> 4242")).contains("successfully been added"));
    assertTrue(search("(2,3) ==> 4242", "Deep", "DorbeVan", "Value").contains("<td>Lessness: 4242 if l &lt; r</td>"));
    assertTrue(perform("SubmitOption", "ListAll").contains("DalroLor.dgao.IntLess : Lessness: 4242 if l &lt; r</li>"));
  }
}
