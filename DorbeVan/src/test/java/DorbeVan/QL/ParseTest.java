/*
 * Checks the query-language parser by comparing text. Each parsed top-level object is printed with
 * its type signature beside it. Scanner tokens are compared as one list string. Malformed queries
 * must throw. The expected strings show how nodes, edges, maps and vectors print and which
 * signature each gets.
 */
package DorbeVan.QL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ParseTest {
  /**
   * Renders every top-level object from a comma-separated query as "value : signature" on its own
   * line, so a query of several objects is compared as one block.
   */
  private static String show(String query) throws Exception {
    StringBuilder s = new StringBuilder();
    for (DorbeVan.CL.Object o : Parse.parse(query))
      s.append(o).append(" : ").append(o.toSignature()).append('\n');
    return s.toString();
  }

  @Test public void parsesExamples() throws Exception {
    assertEquals("(12, 18) ==> 6 : Map(Pair(Int(),Int()),Int())\n"
        + "-0.5 ==> 1.25 : Map(Float(),Float())\n"
        + "[3, -1, 2] ==> [[1], []] : Map(Vector(Int()),Vector(Vector(Int())))\n"
        + "[true, false] : Vector(Bool())\n"
        + "null : Null()\n",
        show("(12,18) ==> 6, -0.5 ==> 1.25, [3,-1,2] ==> [[1],[]], [true,false], null"));
    // nodes with and without data; edges get the listed nodes back-patched in
    assertEquals("([a/2, b/1.5], [a/2--/5 b/1.5, b/1.5->a/2, a/2->/1 b/1.5, a/2--b/1.5]) ==> c"
        + " : Map(Pair(Vector(Node(Int())),Vector(UEdge(Int()))),Node(Null()))\n",
        show("([a/2,b/1.5],[a--/5 b,b->a,a->/1b,a--b]) ==> c"));
    // Unlabeled nodes get Node(Null()), and the edge's weight 5 makes the edge list
    // Vector(DEdge(Int())).
    assertEquals("(([a, b], [a->/5 b]), a) : Pair(Pair(Vector(Node(Null())),Vector(DEdge(Int()))),Node(Null()))\n",
        show("(([a,b],[a->/5 b]),a)"));
  }

  @Test public void tokens() {
    // Each token prints its kind and zero-based start offset. For example, "->" is DARROW at 2,
    // the slash is a separate SLASH at 4, "-1.5" is one FLT at 5, "==>" is MAP at 15, "null" scans
    // as STRING at 36, and EOF sits at the input length 41.
    assertEquals("[LPAREN 0, ID 1, DARROW 2, SLASH 4, FLT 5, ID 9, COMMA 10, INT 11, RPAREN 13, "
        + "MAP 15, LBRACK 19, TRUE 20, COMMA 24, FALSE 25, COMMA 30, ID 31, UARROW 32, ID 34, "
        + "COMMA 35, STRING 36, RBRACK 40, EOF 41]",
        scanner.tokens("(a->/-1.5b,-2) ==> [true,false,a--b,null]").toString());
  }

  @Test public void rejectsBadInput() {
    // These are an unclosed pair, an unclosed vector, an edge with no target, a chained map, an
    // unknown operator and an unterminated quote; any exception counts as a pass.
    for (String bad : new String[] {"(1,", "[1,2", "a->", "1 ==> 2 ==> 3", "1 % 2", "\"open"}) {
      try {
        Parse.parse(bad);
        fail(bad);
      } catch (Exception expected) {
      }
    }
  }
}
