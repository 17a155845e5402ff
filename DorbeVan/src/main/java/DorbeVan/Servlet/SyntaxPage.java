/*
 * Builds the DorbeVan help page as one large HTML string and writes it to a servlet writer.
 * Section strings are joined in a fixed order into Page, which puts the body from SearchPage and
 * all the help text inside a single POST form. On its first call, generate fills the servlet,
 * encoding, image and documentation placeholders using the given Properties. It keeps the result
 * in a shared static field and prints that same text on every call. Nothing here parses or checks
 * queries: the element syntax, the type table and the checklet class listing are only displayed,
 * so editing them changes the page and not what the engine accepts.
 */
package DorbeVan.Servlet;

import java.io.PrintWriter;
import java.util.Properties;

/**
 * Holds no instance state; every member is static. The section strings have no access modifier, so
 * other classes in DorbeVan.Servlet can read them. Each section ends with a paragraph or break
 * tag, which gives the gap between sections once Page joins them.
 */
public class SyntaxPage {
    /**
     * First help section, placed right after the search body in Page. DOC-URL appears only here,
     * so docUrl is read for this one link. The markup adds the slash itself: a docUrl of "/docs"
     * yields "/docs/main/index.html". The value therefore needs no trailing slash, or the link
     * gets a doubled one.
     */
    final static String Intro = 
"      <p><br>\n" +
"      DorbeVan is a web-based search engine designed to\n" +
"      allow applied computer scientists to classify problems\n" +
"      and find algorithms and implementations that solve\n" +
"      these problems. To search DorbeVan, you provide a set of \n" + 
"      input==&#155;output samples that describe the behavior of the \n" +
"      problem you wish to classify. This \n" + 
"      type of query-by-example requires no knowledge of \n" +
"      specialized terminology, only an ability to formalize the \n" +
"      problem.\n" + 
"      <p>\n" + 
"      More documentation about DorbeVan can be found <a href=\"DOC-URL/main/index.html\"> here. </a>\n" + 
"      <p>\n";

    /**
     * Opens the Searching group. The image input named Search ends up inside the form that Page
     * wraps around everything. Under HTML rules an image input in a form is a submit control, so
     * clicking it posts the form with Search.x and Search.y coordinates. The help text thus also
     * works as navigation. Image paths are "IMAGE-URL/" plus a file name: an imageUrl of "/img"
     * gives "/img/SearchHelp1.jpg".
     */
    final static String IntroSearching = 
"      <h1>Searching DorbeVan</h1>\n" + 
"      Clicking on <input type=\"image\" src=\"IMAGE-URL/CheckletSearchSmall.gif\" \n" + 
"           name=\"Search\"  border=0\n" + 
"           alt=\"Search the DorbeVan database.\">\n" + 
"      gets you to the DorbeVan search page. In the space provided\n" + 
"      you can enter a query:\n" + 
"      <p>\n" + 
"      <img border=0 src=\"IMAGE-URL/SearchHelp1.jpg\">\n" + 
"      <p>\n" + 
"      <ul>\n" + 
"         <li>To search for a problem, give data in the form of a comma-separated list \n" + 
"            of <b>Input==&#155;Output</b> pairs, where <b>Input</b> and <b>Output</b> \n" + 
"            is an <em>element</em> as described below.</li>\n" + 
"         <li>To classify a combinatorial object, give data in the form of \n" + 
"              a comma-separated list of <em>elements</em> as described below.</li>\n" +
"         <li>By convention, a linked structure (a graph, tree, dag, etc.), \n" + 
"               is represented as a pair of lists consisting of the nodes and \n" + 
"               edges of the structure: <b>([a/2,b/1],[a --/5 b])</b>.</li>\n" +
"      </ul><p>\n" + 
"      The syntax of data <em>elements</em> is:\n" + 
"          <ol>\n"+   
"            <li>Pairs of data elements: <b>(A,B)</b>.</li>\n"+
"            <li>Lists of data elements: <b>[A,B,C,...]</b>."+
"Lists represent \n" + 
"                  any collection of data, including <em>sets</em> and <em>arrays</em>.</li>\n"+
"            <li>Integer and real numbers: <b>45, 45.78</b>.</li>\n"+
"            <li>Boolean values: <b>true, false</b>.</li>\n"+
"            <li>Letters (upper and lower case) represent nodes in linked structures. \n" + 
"                  Optional node data follows after a <b>/</b>: <b>a, b, C, d/5, E/6.7</b>.</li>\n"+  
"            <li>Directed edges in linked structures are given as <b>a->b</b>."+
"Optional \n" + 
"                  edge data follows after the <b>-></b>: <b>a ->/5 b</b>.</li>\n"+
"            <li>Undirected edges in linked structures are given as <b>a--b</b>.\n"+ 
"                  Optional edge data follows after the<b> --</b>: <b>a --/5 b</b>.</li>\n"+
"         </ol>\n" +
"      <p>\n" +
"      Here's an example query and the result returned by DorbeVan:\n" +
"      <p>\n" +
"      <img border=0 src=\"IMAGE-URL/SearchHelp2.jpg\">\n" +
"      <p>\n" +
"      Here's a query asking for a classification of a combinatorial object\n" +
"      and the result returned by DorbeVan:\n" +
"      <p>\n" +
"      <img border=0 src=\"IMAGE-URL/SearchHelp5.jpg\">\n" +
"      <p>\n";

    /**
     * The type table is rendered text only, and no code here reads it back. Arrows in the rule
     * column are written as &gt; so the browser shows them instead of reading them as tag
     * brackets.
     */
    final static String SignatureSearching =
"      <h2> Searching by Signature</h2>\n"+
"      Normally you would search by <em> value </em> but it is also possible to search \n" + 
"      DorbeVan by <em> signature </em>. This means that DorbeVan will only look\n"+
"       at the <em> type </em> of the query, not the actual data values of the elements"+
"      in the query. Here's an example:"+
"      <p>\n" +
"      <img border=0 src=\"IMAGE-URL/SearchHelp3.jpg\">\n" +
"      <p>\n" +
"      For more powerful signature searching you can enter an DorbeVan type\n" +
"      directly. For example, the query <b>Map(Pair(Int(),Int()),Int())</b>\n" +
"      will return all problems that map a pair of ints to an int.\n" +
"      <p>\n" +
"      The table below shows how signatures are assigned to queries:\n" +
"      <table border=\"2\" rules=\"rows\">\n" +
"         <tr>\n" +
"            <td> <b>T</b>[int] </td>\n" +
"            <td> = </td>\n" +
"            <td> Int() </td>\n" +
"            <td><em> Integer literal  </em></td>\n" +
"         </tr>\n" +
"         <tr>\n" +
"            <td> <b>T</b>[float] </td>\n" +
"            <td> = </td>\n" +
"            <td> Float() </td>\n" +
"            <td><em> Floating-point literal </em></td>\n" +
"         </tr>\n" +
"         <tr>\n" +
"            <td> <b>T</b>[true] </td>\n" +
"            <td> = </td>\n" +
"            <td> Bool() </td>\n" +
"            <td><em> Boolean literal </em></td>\n" +
"         </tr>\n" +
"         <tr>\n" +
"            <td><b>T</b>[false] </td>\n" +
"            <td> = </td> \n" +
"            <td>Bool() </td>\n" +
"            <td><em> Boolean literal </em></td>\n" +
"         </tr>\n" +
"         <tr>\n" +
"            <td> <b>T</b>[S1 ==&gt; S2] </td>\n" +
"            <td> = </td>\n" +
"            <td> Map(<b>T</b>[S1],<b>T</b>[S2]) </td>\n" +
"            <td><em> Map from input to output </em></td>\n" +
"         </tr>\n" +
"         <tr>\n" +
"            <td> <b>T</b>[(S1,S2)] </td>\n" +
"            <td> = </td>\n" +
"            <td> Pair(<b>T</b>[S1],<b>T</b>[S2]) </td>\n" +
"            <td><em> Pair </em></td>\n" +
"         </tr>\n" +
"         <tr>\n" +
"            <td> <b>T</b>[ S1, S2*] </td>\n" +
"            <td> = </td>\n" +
"            <td> \n" +
"              if <b>T</b>[S1]=<b>T</b>[S2] \n" +
"                  then\n" +
"                      Vector(<b>T</b>[S1]) \n" +
"                  else\n" +
"                      <b>error</b>\n" +
"            </td>\n" +
"            <td><em>Vector </em></td>\n" +
"         </tr>\n" +
"         <tr>\n" +
"            <td> <b>T</b>[atom] </td>\n" +
"            <td> = </td>\n" +
"            <td> Node(Null()) </td>\n" +
"            <td><em> Graph node </em></td>\n" +
"         </tr>\n" +
"         <tr>\n" +
"            <td> <b>T</b>[atom/S] </td>\n" +
"            <td> = </td>\n" +
"            <td> Node(<b>T</b>[S]) </td>\n" +
"            <td><em> Weighted graph node </em></td>\n" +
"         </tr>\n" +
"         <tr>\n" +
"            <td> <b>T</b>[atom -&gt; atom] </td>\n" +
"            <td> = </td>\n" +
"            <td> DEdge(Null()) </td>\n" +
"            <td><em> Directed graph edge </em></td>\n" +
"         </tr>\n" +
"         <tr>\n" +
"            <td><b>T</b>[atom  -&gt;/S atom ]</td>\n" +
"            <td> = </td>\n" +
"            <td> DEdge(<b>T</b>[ S]) </td>\n" +
"            <td><em> Weighted directed graph edge </em></td>\n" +
"         </tr>\n" +
"         <tr>\n" +
"            <td> <b>T</b>[atom -- atom] </td>\n" +
"            <td> = </td>\n" +
"            <td> UEdge(Null()) </td>\n" +
"            <td><em> Undirected graph edge </em></td>\n" +
"         </tr>\n" +
"         <tr>\n" +
"            <td> <b>T</b>[atom --/S atom] </td>\n" +
"            <td> = </td>\n" +
"            <td> UEdge(<b>T</b>[S])</td>\n" +
"            <td><em> Weighted undirected graph edge </em></td>\n" +
"         </tr>\n" +
"         <tr>\n" +
"            <td> <b>T</b>[([atom/S1,...],([atom-&gt;/S2 atom,...])] </td>\n" +
"            <td> = </td>\n" +
"            <td> Digraph(<b>T</b>[S1],<b>T</b>[S2]) </td>\n" +
"            <td><em> Directed graph with edge and node weights  </em></td>\n" +
"         </tr>\n" +
"         <tr>\n" +
"            <td> <b>T</b>[([atom/S1,...],([atom--/S2 atom,...])] </td>\n" +
"            <td> = </td>\n" +
"            <td> Graph(<b>T</b>[S1],<b>T</b>[S2]) </td>\n" +
"            <td><em> Undirected graph with node and edge weights </em></td>\n" +
"         </tr>\n" +
"         <tr>\n" +
"            <td> <b>T</b>[([atom/S1,...],([atom-&gt;/S2 atom,...])] </td>\n" +
"            <td> = </td>\n" +
"            <td> DAG(<b>T</b>[S1],<b>T</b>[S2]) </td>\n" +
"            <td><em> Directed acyclic graph with edge and node weights  </em></td>\n" +
"         </tr>\n" +
"         <tr>\n" +
"            <td> <b>T</b>[([atom/S1,...],([atom-&gt;/S2 atom,...])] </td>\n" +
"            <td> = </td>\n" +
"            <td> Tree(<b>T</b>[S1],<b>T</b>[S2]) </td>\n" +
"            <td><em> Directed tree with edge and node weights  </em></td>\n" +
"         </tr>\n" +
"         <tr>\n" +
"            <td> <b>T</b>[([atom/S1,...],([atom-&gt;/S2 atom,...])] </td>\n" +
"            <td> = </td>\n" +
"            <td> List(<b>T</b>[S1],<b>T</b>[S2]) </td>\n" +
"            <td><em> Linked list with edge and node weights  </em></td>\n" +
"         </tr>\n" +
"      </table>\n" +
"      <p>\n"+
"      Note that empty parenthesis can be elided. In other words, the query\n" + 
"      <b>Map(Pair(Int(),Int()),Int())</b> can be abbreviated to <b>Map(Pair(Int,Int),Int)</b>\n" +
"      <p>\n";

    /**
     * Keyword section, a plain paragraph with no images or inputs. In Searching it sits between
     * the signature section and the quick-versus-comprehensive section.
     */
    final static String KeywordSearching = 
"      <h2>Searching by Keyword</h2>\n" +
"      The most simple way to look for a problem and its associated\n" +
"      algorithms is to search by <em> keyword </em>. For example, if\n" +
"      you enter the query <em> list </em> and select keyword searching\n" +
"      you will get a list of all the problems whose descriptions contain\n" +
"      the word <em> list </em>.\n" +
"      <p>\n";

    /**
     * Quick-versus-comprehensive section. It ends with a paragraph and line break rather than a
     * bare paragraph, which separates the Searching group from the Java API section that follows
     * it.
     */
    final static String QuickSearching = 
"      <h2>Searching Quickly vs. Searching Comprehensively</h2>\n" +
"      You should always start by doing a <em>quick</em> search. If that\n" +
"      fails to return the answer that you want you can resort to a slower\n" +
"      <em>comprehensive</em> search:\n" +
"      <p>\n" +
"      <img border=0 src=\"IMAGE-URL/SearchHelp4.jpg\">\n" +
"      <p><br>\n";

    /**
     * Java API section. The query syntax line uses &gt; for the same reason as the type table, so
     * the ==> arrow shows literally.
     */
    final static String JavaSearching = 
"      <h2> Searching the Java APIs</h2>\n" +
"      DorbeVan knows about the Java APIs and allows you to search them \n" + 
"      by <em> signature </em>. Here's an example:"+
"      <p>\n" +
"      <img border=0 src=\"IMAGE-URL/SearchHelp7.jpg\">\n" +
"      <p>\n" +
"      The meaning of this query is:\n" +
"      <ul>\n" +
"         <li> Which methods in the Java APIs take a <code>java.lang.String</code>\n" +
"              and an <code>int</code> as input and return a <code>char</code>?\n" +
"      </ul>\n" +
"      Note that <code>charAt</code> is a virtual method in the <code>String</code>\n" +
"      class and, hence, technically, does take a <code>String</code> as\n" +
"      one of its input arguments.\n" +
"      <p>\n" +
"      The query syntax is simple:\n" +
"      <b>(<em>type</em>,<em>type</em>,...,+,...,*,...,<em>type</em>)==&gt;<em>type</em></b>\n" +
"      <ul>\n" +
"         <li> Each <em>type</em> is the name of a Java class or built-in type.\n" +
"         <li> '<b>?</b>' matches exactly one arbitrary type. \n" +
"         <li> '<b>*</b>' matches zero or more types. \n" +
"         <li> '<b>+</b>' matches one or more types. \n" +
"      </ul>\n" +
"      <p><br>\n";

    /**
     * The order of the five parts is the order they appear on the page: intro, signature, keyword,
     * quick, Java. In this file Searching is used only inside Page, between Intro and Mutate.
     * Every part is a final static String built from literals, so Searching has its full value
     * before Page reads it.
     */
    final static String Searching = IntroSearching+SignatureSearching+
                                    KeywordSearching+QuickSearching+JavaSearching;

    /**
     * Mutate section. Its image input is named Mutate, so clicking it submits the shared form with
     * Mutate.x and Mutate.y, in the same way as the Search input. The screenshot path is built
     * from the IMAGE-URL placeholder like every other image.
     */
    final static String Mutate =
"      <h1>Mutating DorbeVan Queries</h1>\n"+
"      Clicking on <input type=\"image\" src=\"IMAGE-URL/CheckletMutateSmall.gif\" \n" +
"           name=\"Mutate\"  border=0\n" +
"           alt=\"View how DorbeVan transforms your query.\">\n"+
"      gets you to the DorbeVan mutation page. You can enter a query\n"+ 
"      and DorbeVan will show how this query is transformed into different\n" +
"      representations:\n" +
"      <p>\n" +
"      <img border=0 src=\"IMAGE-URL/MutateHelp1.jpg\">\n" +
"      <p><br>\n";

    /**
     * The section heading says Canned, but the image input is named Examples. Whatever reads the
     * submitted form sees Examples.x and Examples.y, not a Canned name. Renaming the input changes
     * that submitted name too.
     */
    final static String Canned =
"      <h1>Canned DorbeVan Queries</h1>\n"+
"      Clicking on <input type=\"image\" src=\"IMAGE-URL/CheckletExamplesSmall.gif\" \n" +
"           name=\"Examples\"  border=0\n" +
"           alt=\"Search the database with canned examples.\">\n"+
"      gives you access to a number of canned DorbeVan queries. \n" +
"      This is a good way to try out DorbeVan if you don't know what to look for. \n"+
"      Simply select one of the queries and click on \n"+ 
"      either the search or the mutate button:\n" +
"      <p>\n" +
"      <img border=0 src=\"IMAGE-URL/CannedHelp1.jpg\">\n" +
"      <p><br>\n";

    /**
     * List section. A single image input named List submits the shared form, followed by one
     * screenshot. The field name List is an ordinary String constant in this class and is
     * unrelated to the List type described in CheckletDesign.
     */
    final static String List = 
"      <h1>Listing DorbeVan Checklets</h1>\n"+
"      Clicking on <input type=\"image\" src=\"IMAGE-URL/CheckletListSmall.gif\" \n" +
"           name=\"List\"  border=0\n" +
"           alt=\"List the checklets in the DorbeVan database.\">\n"+ 
"      gets you to a page that allows you to list all the <em> checklets </em> \n" +
"      in the DorbeVan database: \n" +
"      <p>\n" +
"      <img border=0 src=\"IMAGE-URL/ListHelp1.jpg\">\n" +
"      <p><br>\n";

    /**
     * Describes contributing as three steps: register, generate a template, then upload. It holds
     * three image inputs named Register, Template and Contribute, in that order. Each one submits
     * the shared form under its own name. Each input is followed by a screenshot of the form it
     * leads to.
     */
    final static String Contribute = 
"      <h1>Contributing to DorbeVan</h1>\n"+
"      Before you can contribute to DorbeVan you must register. Click\n" +
"      on <input type=\"image\" src=\"IMAGE-URL/CheckletRegisterSmall.gif\" \n" +
"           name=\"Register\"  border=0\n" +
"           alt=\"Register with DorbeVan.\">\n"+ 
"      and fill in the form: \n" +
"      <p>\n" +
"      <img border=0 src=\"IMAGE-URL/RegisterHelp1.jpg\">\n" +
"      <p><br>\n" +
"      You should next generate a checklet template.\n" +
"      Click on <input type=\"image\" src=\"IMAGE-URL/CheckletTemplateSmall.gif\" \n" +
"           name=\"Template\"  border=0\n" +
"           alt=\"Generate a Checklet Template.\">\n"+ 
"      and fill in the form: \n" +
"      <p>\n" +
"      <img border=0 src=\"IMAGE-URL/TemplateHelp1.jpg\">\n" +
"      <p><br>\n" +
"      You will then be taken to the contribute page:\n" +
"      <input type=\"image\" src=\"IMAGE-URL/CheckletContributeSmall.gif\" \n" +
"           name=\"Contribute\"  border=0\n" +
"           alt=\"Extend the DorbeVan database by uploading your own checklets.\">\n"+
"      where you can fill out the form, edit the checklet template, and \n" +
"      upload it into the database: \n" +
"      <p>\n" +
"      <img border=0 src=\"IMAGE-URL/ContributeHelp1.jpg\">\n" +
"      <p><br>\n";

    /**
     * The class listing sits inside a PRE block, so the browser keeps its line breaks and
     * indentation exactly as the string holds them. The lines starting with // are characters in
     * the string, not Java comments. The ==> and --> arrows inside them are not escaped as they
     * are in the type table. The listing describes the DorbeVan.CL types as text only; nothing
     * checks that it matches those classes.
     */
    final static String CheckletDesign = 
"      <h1>Designing Checklets</h1>\n" +
"      Checklets manipulate <b>DorbeVan.CL.Object</b>s, essentially parsed\n"+
"      DorbeVan queries. There are objects representing ints, booleans, floats,\n"+
"      vectors, pairs, sets, matrices, nodes, undirected/directed edges, \n"+
"      undirected/directed graphs, dags, trees, and lists. \n"+
"      <p> \n" +
"      The following operations are available on these objects:\n"+
"      <PRE>\n"+
"      // The root class for CL objects.\n"+
"      package DorbeVan.CL;\n"+
"      class Object {\n"+
"          boolean equals (DorbeVan.CL.Object obj)\n"+
"          boolean less (DorbeVan.CL.Object obj)\n"+
"          boolean greater (DorbeVan.CL.Object obj)\n"+
"          boolean lessOrEqual (DorbeVan.CL.Object obj)\n"+
"          boolean greaterOrEqual (DorbeVan.CL.Object obj)\n"+
"          static void assertType(DorbeVan.CL.Object p) throws Exception\n"+
"          static boolean isType(DorbeVan.CL.Object p)\n"+
"      }\n"+

"\n"+
"      // A Map object represents input/output pairs: I==>O.\n"+
"      package DorbeVan.CL;\n"+
"      class Map extends DorbeVan.CL.Object {\n"+
"         Map(DorbeVan.CL.Object I, DorbeVan.CL.Object O)\n"+
"         DorbeVan.CL.Object GetInput() \n"+
"         DorbeVan.CL.Object GetOutput() \n"+
"      } \n"+
"\n"+
"     // A Node object is a name (a char) and an optional data object.\n"+
"     // A missing data object has the value DorbeVan.CL.primitive.Null.\n"+
"     package DorbeVan.CL; \n"+
"     class Node extends DorbeVan.CL.Object { \n"+
"         Node (char n, DorbeVan.CL.Object d) \n"+
"         char GetNode()  \n"+
"         DorbeVan.CL.Object GetData()  \n"+
"      } \n"+
"\n"+
"     // An Edge object is a pair of nodes plus an optional data object: \n"+
"     // a-->/S b or a--/S b. A missing data object has the value \n"+
"     // DorbeVan.CL.primitive.Null.\n"+
"      package DorbeVan.CL; \n"+
"      abstract  class Edge extends DorbeVan.CL.Object { \n"+
"          DorbeVan.CL.Object GetFrom()  \n"+
"          DorbeVan.CL.Object GetTo()    \n"+
"          DorbeVan.CL.Object GetData()  \n"+
"      } \n"+
"\n"+
"     // A UEdge is an undirected Edge: a--/S b\n"+
"      package DorbeVan.CL;\n"+
"       class UEdge extends DorbeVan.CL.Edge {\n"+
"          UEdge (DorbeVan.CL.Object f, DorbeVan.CL.Object t, DorbeVan.CL.Object d)\n"+
"       } \n"+
"\n"+
"     // A DEdge is an directed Edge: a-->/S b\n"+
"      package DorbeVan.CL;\n"+
"      class DEdge extends DorbeVan.CL.Edge {\n"+
"          DEdge (DorbeVan.CL.Object f, DorbeVan.CL.Object t, DorbeVan.CL.Object d)\n"+
"       } \n"+
"\n"+
"     // Container is the root class for Vectors, Matrices, Sets, and Pairs.\n"+
"      package DorbeVan.CL; \n"+
"      class Container extends DorbeVan.CL.Object { \n"+
"          DorbeVan.CL.Object[] GetElmts() \n"+
"          DorbeVan.CL.Object GetElmt(int N)  \n"+
"          int size() \n"+
"      } \n"+
"\n"+
"     // Vectors are arrays of elements of the same type: [1,2,3].\n"+
"      package DorbeVan.CL.container; \n"+
"      class Vector extends DorbeVan.CL.Container { \n"+
"          Vector (DorbeVan.CL.Object E[]) \n"+
"          Vector (DorbeVan.CL.Object E)  \n"+
"      } \n"+
"\n"+
"     // A Matrix is an array of arrays of elements of the same type: \n"+
"     // [[1,2],[2,3]]\n"+
"      package DorbeVan.CL.container; \n"+
"      class Matrix extends DorbeVan.CL.Container { \n"+
"          Matrix (int R, int C, DorbeVan.CL.Object E[]) \n"+
"          Matrix (int R, int C, DorbeVan.CL.Object E)  \n"+
"          DorbeVan.CL.Object GetElmt(int Row, int Col) \n"+
"          int GetRows() \n"+
"          int GetCols() \n"+
"      } \n"+
"\n"+
"     // A Pair is a vector of size 2. The elements can be of different\n"+
"     // types.\n"+
"      package DorbeVan.CL.container.vector; \n"+
"      class Pair extends DorbeVan.CL.container.Vector { \n"+
"          Pair (DorbeVan.CL.Object F, DorbeVan.CL.Object S) \n"+
"          DorbeVan.CL.Object GetFirst() \n"+
"          DorbeVan.CL.Object GetSecond()  \n"+
"      } \n"+
"\n"+
"      // A Set is a vector of unique elements.\n"+
"      package DorbeVan.CL.container.vector; \n"+
"      class Set extends DorbeVan.CL.container.Vector { \n"+
"          Set (DorbeVan.CL.Object E[]) \n"+
"          Set (DorbeVan.CL.Object E) \n"+
"      } \n"+
"\n"+
"      // Linked is the root class of all linked structures, such as.\n"+
"      // Graphs, Digraphs, DAGs, Trees, Lists. All linked structures\n"+
"      // are pairs of arrays of nodes and edges.\n"+
"      package DorbeVan.CL; \n"+
"      class Linked extends DorbeVan.CL.Object { \n"+
"          class Linked extends DorbeVan.CL.Object { \n"+
"          Linked (DorbeVan.CL.Node N[], DorbeVan.CL.Edge E[])  \n"+
"          Linked (DorbeVan.CL.Node N, DorbeVan.CL.Edge E) \n"+
"          Linked (DorbeVan.CL.Linked g) \n"+
"          DorbeVan.CL.Edge[] outgoingEdges(Node n) \n"+
"          DorbeVan.CL.Edge[] incomingEdges(Node n) \n"+
"          DorbeVan.CL.Edge[] incidentEdges(Node n) \n"+
"          int outDegree(Node n) \n"+
"          int inDegree(Node n) \n"+
"          int degree(Node n) \n"+
"          int nodeCount() \n"+
"          int edgeCount()  \n"+
"          DorbeVan.CL.Node[] GetNodes() \n"+
"          DorbeVan.CL.Node   GetNode(int i)  \n"+
"          DorbeVan.CL.Edge[] GetEdges() \n"+
"          DorbeVan.CL.Edge   GetEdge(int i) \n"+
"      } \n"+
"\n"+
"      // A Graph is a Linked structure of undirected edges.\n"+
"      package DorbeVan.CL.linked; \n"+
"      class Graph extends DorbeVan.CL.Linked { \n"+
"          Graph (DorbeVan.CL.Node N[], DorbeVan.CL.Edge E[])\n"+
"          Graph (DorbeVan.CL.Node N, DorbeVan.CL.Edge E)\n"+
"          Graph (DorbeVan.CL.Linked g) \n"+
"      } \n"+
"\n"+
"      // A Diraph is a Linked structure of directed edges.\n"+
"      package DorbeVan.CL.linked; \n"+
"      class Digraph extends DorbeVan.CL.Linked { \n"+
"          Digraph (DorbeVan.CL.Node N[], DorbeVan.CL.Edge E[]) \n"+
"          Digraph (DorbeVan.CL.Node N, DorbeVan.CL.Edge E) \n"+
"          Digraph (DorbeVan.CL.Linked g) \n"+
"          DorbeVan.CL.Node[] rootNodes ()  \n"+
"      } \n"+
"\n"+
"      // A DAG is a Digraph without cycles.\n"+
"      package DorbeVan.CL.linked.digraph;\n"+
"      class DAG extends DorbeVan.CL.linked.Digraph {\n"+
"          DAG (DorbeVan.CL.Node N[], DorbeVan.CL.Edge E[])\n"+
"          DAG (DorbeVan.CL.Node N, DorbeVan.CL.Edge E)\n"+
"          DAG (DorbeVan.CL.linked.Digraph g)\n"+
"      } \n"+
"\n"+
"      // A Tree is a DAG where every node has indegree of at most one.\n"+
"      package DorbeVan.CL.linked.digraph.dag;\n"+
"      class Tree extends DorbeVan.CL.linked.digraph.DAG {\n"+
"          Tree (DorbeVan.CL.Node N[], DorbeVan.CL.Edge E[])\n"+
"          Tree (DorbeVan.CL.Node N, DorbeVan.CL.Edge E)\n"+
"          Tree (DorbeVan.CL.linked.digraph.DAG g)\n"+
"      } \n"+
"\n"+
"     // A List is a Tree where every node has outdegree at most one.\n"+
"     package DorbeVan.CL.linked.digraph.dag.tree;\n"+
"     class List extends DorbeVan.CL.linked.digraph.dag.Tree {\n"+
"         List (DorbeVan.CL.Node N[], DorbeVan.CL.Edge E[]) \n"+
"         List (DorbeVan.CL.Node N, DorbeVan.CL.Edge E)\n"+
"         List (DorbeVan.CL.linked.digraph.dag.Tree g)\n"+
"      } \n"+
"\n"+
"     // Primitive is the root class for all primitive values, such as\n"+
"     // Ints, Floats, Bools, and the Null value.\n"+
"     package DorbeVan.CL;\n"+
"     abstract  class Primitive extends DorbeVan.CL.Object {\n"+
"     }\n"+
"\n"+
"     // The Null value.\n"+
"     package DorbeVan.CL.primitive;\n"+
"     class Null extends DorbeVan.CL.Primitive {\n"+
"         Null () {}\n"+
"     }\n"+
"\n"+
"     // Boolean values.\n"+
"     package DorbeVan.CL.primitive;\n"+
"     class Bool extends DorbeVan.CL.Primitive {\n"+
"        Bool (boolean b)\n"+
"         boolean GetBool()\n"+
"      }\n"+
"\n"+
"     // The root class for numbers.\n"+
"     package DorbeVan.CL.primitive;\n"+
"     class Number extends DorbeVan.CL.Primitive {\n"+
"        Number ()\n"+
"     }\n"+
"\n"+
"     // Integer values.\n"+
"     package DorbeVan.CL.primitive.number;\n"+
"     class Int extends DorbeVan.CL.primitive.Number {\n"+
"        Int (long i) \n"+
"        long GetInt()\n"+
"     }\n"+
"\n"+
"     // Floating point values. Every value has a precision which is\n"+
"     // the number of decimal places with which it was given in the\n"+
"     // original query.\n"+
"     package DorbeVan.CL.primitive.number;\n"+
"     class Float extends DorbeVan.CL.primitive.Number {\n"+
"        Float (double f)\n"+
"        Float (double f, int p)\n"+
"        double GetFloat()\n"+
"        int GetPrecision()\n"+
"     }\n"+
"\n"+
"</PRE>\n"+
"      <p><br>\n";

    /**
     * Debugging section. The print method list, the sample checklet and the sample output are
     * fixed text inside PRE blocks; nothing here runs a checklet or produces that output. Quotes
     * in the sample code are written as \" so they survive inside the Java literal and reach the
     * page as plain quote marks.
     */
    final static String Debugging = 
"      <h1>Debugging DorbeVan Checklets</h1>\n"+
"      If your checklet doesn't work as espected you can insert print\n" + 
"      statements to examine values of variables. When the checklet is\n" + 
"      uploaded it will be run with the example queries (given in the \n" + 
"      \"ProtoExamples()\" method) as input and any output generated by \n" + 
"      the print statements will be returned to you. \n" + 
"      <p> \n" +
"      The following print methods are available: \n" +
"      <PRE>\n" +
"      void print   (String s);\n" +
"      void println (String s);\n" +
"      void print   (DorbeVan.CL.Object s);\n" +
"      void println (DorbeVan.CL.Object s);\n" +
"      void print   (DorbeVan.CL.Object[] s);\n" +
"      void println (DorbeVan.CL.Object[] s);\n" +
"      void print   (int s);\n" +
"      void println (int s);\n" +
"      void print   (long s);\n" +
"      void println (long s);\n" +
"      void print   (boolean s);\n" +
"      void println (boolean s);\n" +
"      void print   (char s);\n" +
"      void println (char s);\n" +
"      void print   (float s);\n" +
"      void println (float s);\n" +
"      void print   (double s);\n" +
"      void println (double s);\n" +
"      </PRE>\n" +
"      <p> \n" +
"      So, for example, generating a checklet template from the query \"[1,2]==>3\" \n" +
"      will yield the code below, to which we have added debugging calls:\n" +
"      <PRE>\n" +
"      public class Debug extends DorbeVan.DataBase.Vector_Int {\n" +
"      \n" +
"         public String Description () {\n" +
"            return \"\";\n" +
"         }\n" +
"      \n" +
"         public String[] ProtoExamples () { \n" +
"            String [] examples = {\"[1,2]==>3\"};\n" +
"           return examples;\n" +
"        }\n" +
"\n" +
"         public DorbeVan.DataBase.Reference[] References () {\n" +
"            DorbeVan.DataBase.Reference [] examples = {\n" +
"               new DorbeVan.DataBase.Reference(\"tag\",\"link\")\n" +
"            };\n" +
"            return examples;\n" +
"         }\n" +
"\n" +
"         public boolean Check (DorbeVan.CL.Object flist[], long r) throws Throwable {\n" +
"            print(\"query=\"); print(flist); print(\"==>\"); println(r);\n" +
"            return false;\n" +
"         }\n" +
"      }\n" +
"      </PRE>\n" +
"      <p> \n" +
"      When the checklet is uploaded it is run with the example query \"[1,2]==>3\".\n" +
"      The following debugging output is generated:\n" +
"      <PRE>\n" +
"      Checklet fails for proto-example '[1, 2] ==> 3'.\n" + 
"      query=[1, 2]==>3\n" +
"      query=[1, 2]==>3\n" +
"      query=[1, 2]==>3\n" +
"      query=[2, 1]==>3\n" +
"      query=[1, 2.0]==>3\n" +
"      query=[2.0, 1]==>3\n" +
"      query=[1.0, 2]==>3\n" +
"      query=[2, 1.0]==>3\n" +
"      query=[1.0, 2.0]==>3\n" +
"      query=[2.0, 1.0]==>3\n" +
"      query=[2.0, 1.0]==>3\n" +
"      query=[1.0, 2.0]==>3\n" +
"      query=[1.0, 2.0]==>3\n" +
"      query=[2, 1.0]==>3\n" +
"      query=[1.0, 2]==>3\n" +
"      query=[1.0, 2]==>3\n" +
"      query=[2, 1.0]==>3\n" +
"      query=[2.0, 1]==>3\n" +
"      query=[1, 2.0]==>3\n" +
"      query=[1, 2.0]==>3\n" +
"      query=[2.0, 1]==>3\n" +
"      query=[2, 1]==>3\n" +
"      </PRE>\n" +
"      <p> \n" +
"      Note that the checklet is run multiple times with different mutations of\n" + 
"      the original query." +
"      <p><br>\n";

    /**
     * Lays the page out as a two-by-two table. The top row holds a credits table and the logo. In
     * the bottom row, the left cell holds SearchPage.Body and the right cell holds the eight help
     * sections in the order Intro, Searching, Mutate, Canned, List, Contribute, CheckletDesign,
     * Debugging. The whole table is inside one form with method POST and action SERVLET-URL. Every
     * image input in the help text, and every control in the search body, therefore submits to the
     * same servlet address. Page still contains the raw SERVLET-URL, ENCTYPE, IMAGE-URL and
     * DOC-URL tokens; only the cached copy made in generate has them filled.
     */
    final static String Page = 
"<html>\n" +
"   <title> DorbeVan -- The Algorithmic Search Engine </title>\n" +
"   <body BGCOLOR=\"white\" LINK=\"RED\" VLINK=\"BLUE\" ALINK=\"MAROON\">\n" +
"   <form method=\"POST\" action=\"SERVLET-URL\" enctype=\"ENCTYPE\">\n" +
"   <center>\n" +
"   <table cellspacing=0 cellpadding=0 border=0>\n" +
"      <tr>\n" +
"         <td>\n" +
"            <table>\n" +
"               <tr>\n" +
"                  <td align=center>\n" +
"                      <font size=1>Copyright &#169; 1999</font>\n" +
"                  </td>\n" +
"               </tr>\n" +
"               <tr>\n" +
"                  <td align=center>\n" +
"                     <a href=\"http://www.cs.university.example/~alex\">\n" +
"                        <font size=1> Alex Example </font>\n" +
"                     </a> \n" +
"                  </td>\n" +
"               </tr>\n" +
"               <tr>\n" +
"                  <td align=center>\n" +
"                     <a href=\"http://www.research.company.example/~sam\">\n" +
"                        <font size=1> Sam Sample </font>\n" +
"                     </a>\n" +
"                  </td>\n" +
"               </tr>\n" +
"            </table>\n" +
"         </td>\n" +
"         <td>\n" +
"            <table align=center>\n" +
"               <tr>\n" +
"                  <td align=center>\n" +
"                     Enterprise-Ready<br>\n" +
"                     <img src=\"IMAGE-URL/logo.gif\">\n" +
"                  </td>\n" +
"              </tr>\n" +
"            </table>\n" +
"         </td>\n" +
"      </tr>\n" +
"      <tr>\n" +
"         <td align=center valign=top>\n" +
SearchPage.Body +
"         </td>\n" +
"         <td align=center valign=top>\n" +
"            <table>\n" +
"               <tr><td>\n" +
Intro+Searching+Mutate+
Canned+
                          List+
                          Contribute+
                          CheckletDesign+
                          Debugging+
"               </td></tr>\n" +
"            </table>\n" +
"         </td>\n" +
"      </tr>\n" +
"   </table>\n" +
"   </center>\n" +
"   </form>\n" +
"   </body>\n" +
"</html>\n";
    
    // Page with its placeholders substituted, built on the first call.
    static String cache = null;
    
    /**
     * Writes the finished page to out. props is used only on the first call, while cache is still
     * null. That first call needs a non-null props, because getProperty is invoked on it directly
     * and a null would throw NullPointerException. Later calls never touch props, so they print
     * the first result even if the properties have since changed or props is null.
     */
    public static void generate(PrintWriter out, Properties props) {
        // cache is one static field shared by every caller in the class loader. Once it is set,
        // nothing in this class clears it. To change the servlet, image or documentation URL after
        // the first request, the class would have to be reloaded.
        if (cache == null) {
            // Entries alternate between a token and its replacement: even indexes hold the token
            // and the next odd index holds its value, four pairs in eight slots. servletUrl,
            // imageUrl and docUrl come from the Properties. Properties.getProperty returns null
            // for a key that is not set, so those keys should exist before the first call. ENCTYPE
            // is fixed to the standard URL-encoded form type, which fills the form's enctype
            // attribute in Page.
            String[] pairs = {"SERVLET-URL", props.getProperty("servletUrl"),
                              "ENCTYPE", "application/x-www-form-urlencoded",
                              "IMAGE-URL", props.getProperty("imageUrl"),
                              "DOC-URL", props.getProperty("docUrl")};
            // Only the return value of PageAux.replace is stored. Page is a String and cannot
            // change, so it keeps its tokens. Every later call reuses this stored copy.
            cache = PageAux.replace(Page, pairs); 
        }

            // Runs on every call, including the first. println adds a line separator after the
            // page. The writer is neither flushed nor closed here, so the caller remains
            // responsible for it.
            out.println(cache);

    }
}
