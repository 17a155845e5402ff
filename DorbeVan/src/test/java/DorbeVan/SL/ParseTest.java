/*
 * Exercises the signature parser in three ways. Printing a parsed signature with toSignature must
 * give the full form with explicit empty parentheses, and that form must parse back. compatible
 * compares two parsed signatures the way signature search uses them. Every Mutator declared in the
 * mutation table must produce a signature that parses to a Mutate. Parse.main is also tested
 * through captured standard output.
 */
package DorbeVan.SL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import DorbeVan.CL.Mutate;
import DorbeVan.CL.MutatorPair;
import DorbeVan.CL.Mutations;
import DorbeVan.CL.Mutator;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class ParseTest {
  /**
   * Swaps System.out for a buffer while Parse.main runs and restores it in finally, so an
   * exception can't leave later tests printing into the buffer; the trailing newline is trimmed.
   */
  static String main(String arg) throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buf, true));
    try { Parse.main(new String[] {arg}); } finally { System.setOut(out); }
    return buf.toString().trim();
  }

  static String full(String sig) throws Exception {
    return Parse.parse(sig).toSignature();
  }

  static boolean compatible(String query, String sig) throws Exception {
    return Parse.parse(query).compatible(Parse.parse(sig));
  }

  @Test public void mainPrintsTheFullSignatureOrTheParserError() throws Exception {
    // A type variable such as A:Any prints as the quoted name "A", and a bare Node expands to
    // Node(Null()).
    assertEquals("Map(Pair(Digraph(\"A\",Int()),Node(Null())),Vector(Pair(Node(Null()),Int())))",
        main("Map(Pair(Digraph(A:Any,Int),Node),Vector(Pair(Node,Int)))"));
    // A Map with only one argument makes main print the exception text rather than throw out of
    // it.
    assertEquals("java.lang.Exception: Can't recover from previous error(s)", main("Map(Pair(Int,Int))"));
  }

  @Test public void emptyParenthesesMayBeElidedAndTheFullFormParsesBack() throws Exception {
    assertEquals("Map(Pair(Int(),Int()),Int())", full("Map(Pair(Int,Int),Int)"));
    assertEquals("Map(Pair(Int(),Int()),Int())", full(" Map ( Pair(Int(),Int()), Int() ) "));
    assertEquals("Graph(Null(),Null())", full("Graph"));
    // Parsing the full form a second time gives the same text, so toSignature output is valid
    // parser input.
    assertEquals("Mutate(Pair(\"A\",\"B\"),Matrix(Float()))", full(full("Mutate(Pair(A:Any,B:Any),Matrix(Float))")));
  }

  @Test public void everyMutatorSignatureParses() throws Exception {
    MutatorPair[] pairs = Mutations.Mutators();
    for (int i = 0; i < pairs.length; i++) {
      // Mutators are found as declared inner classes of each pair's object that implement Mutator.
      // Each is built through its first declared constructor with the outer object as the only
      // argument.
      Class[] inner = pairs[i].getObject().getClass().getDeclaredClasses();
      for (int j = 0; j < inner.length; j++)
        if (Mutator.class.isAssignableFrom(inner[j])) {
          String sig = ((Mutator) inner[j].getDeclaredConstructors()[0].newInstance(pairs[i].getObject())).toSignature();
          assertTrue(sig, Parse.parse(sig) instanceof Mutate);
        }
    }
  }

  @Test public void compatibilityAsSignatureSearchNeedsIt() throws Exception {
    // The variable A must bind to the same type on both sides; here it is Int in each vector.
    assertTrue(compatible("Map(Vector(Int),Vector(Int))", "Map(Vector(A:Any),Vector(A:Any))"));
    assertTrue(compatible("Map(Pair(Digraph(Int,Int),Node),Vector(Pair(Node,Int)))",
        "Map(Pair(Digraph(A:Any,Int),Node),Vector(Pair(Node,Int)))"));
    // A bare Graph matches Graph(), and a bare UEdge matches UEdge(Null).
    assertTrue(compatible("Map(Graph,Vector(UEdge))", "Map(Graph(),Vector(UEdge(Null)))"));
    // Element types must agree exactly: Int never matches Float, and Graph and Digraph are
    // distinct, as are UEdge and DEdge.
    assertFalse(compatible("Map(Pair(Int,Int),Int)", "Map(Pair(Float,Float),Float)"));
    assertFalse(compatible("Map(Digraph(Null,Int),Node)", "Map(Digraph(Null,Float),Node)"));
    assertFalse(compatible("Graph", "Digraph"));
    assertFalse(compatible("Vector(UEdge)", "Vector(DEdge)"));
  }

  @Test public void syntaxAndLexicalErrorsRaiseExceptions() {
    // In order: a Map with too few arguments, a Vector with too many, empty input, a semicolon
    // separator and an unterminated quote.
    String[] bad = {"Map(Pair(Int,Int))", "Vector(A:Any,Linked(Null,A:Any))", "", "Map(Int;Int)", "Vector(\"A)"};
    for (int i = 0; i < bad.length; i++) {
      try { Parse.parse(bad[i]); fail(bad[i]); } catch (Exception e) { }
    }
  }
}
