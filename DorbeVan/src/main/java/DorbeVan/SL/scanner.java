/*
 * Reads a signature one character ahead. yy_lookahead holds the next unread character and yychar
 * its offset, so each token's Symbol spans start to yychar, end exclusive. A name is read whole
 * and then looked up in symnames. The kind whose name equals it is returned; otherwise the result
 * is ID, with the name as value.
 */
package DorbeVan.SL;

import java_cup.runtime.Symbol;

/** Splits a signature into tokens: the type names of symnames, other names (the ids of Any),
  * quoted ids and the characters ( ) , :. White space separates tokens and is skipped;
  * any other character is a lexical error.
  */
public class scanner {
  /**
   * Indexed by token kind; slots with no name stay null and never match a name.
   */
  static String[] symnames = new String[sym.STRING + 1];
  static {
    symnames[sym.ANY] = "Any";
    symnames[sym.NULL] = "Null";
    symnames[sym.BOOL] = "Bool";
    symnames[sym.NUMBER] = "Number";
    symnames[sym.INT] = "Int";
    symnames[sym.FLOAT] = "Float";
    symnames[sym.NODE] = "Node";
    symnames[sym.EDGE] = "Edge";
    symnames[sym.UEDGE] = "UEdge";
    symnames[sym.DEDGE] = "DEdge";
    symnames[sym.MAP] = "Map";
    symnames[sym.MUTATE] = "Mutate";
    symnames[sym.CONTAINER] = "Container";
    symnames[sym.VECTOR] = "Vector";
    symnames[sym.PAIR] = "Pair";
    symnames[sym.SET] = "Set";
    symnames[sym.MATRIX] = "Matrix";
    symnames[sym.LINKED] = "Linked";
    symnames[sym.GRAPH] = "Graph";
    symnames[sym.DIGRAPH] = "Digraph";
    symnames[sym.DAG] = "DAG";
    symnames[sym.TREE] = "Tree";
    symnames[sym.LIST] = "List";
  }

  private java.io.Reader yy_reader;
  private int yychar;          // position of the lookahead character
  private int yy_lookahead = -2; // the next character, -1 at the end of the input, -2 before the first read

  public scanner(java.io.Reader reader) {
    yy_reader = reader;
  }

  /**
   * Reading and counting together keep yychar equal to the offset of yy_lookahead.
   */
  private void yy_advance() throws java.io.IOException {
    yy_lookahead = yy_reader.read();
    yychar++;
  }

  public Symbol nextToken() throws Exception {
    // The first character is read lazily, at the first call, without moving yychar off 0.
    if (yy_lookahead == -2) yy_lookahead = yy_reader.read();
    while (yy_lookahead != -1 && Character.isWhitespace((char) yy_lookahead)) yy_advance();
    int start = yychar;
    char c = (char) yy_lookahead;
    // EOF is zero-width and repeats on later calls.
    if (yy_lookahead == -1) return new Symbol(sym.EOF, start, start, null);
    // The first character is consumed before the cases, so yychar is already the exclusive end of
    // a one-character token.
    yy_advance();
    switch (c) {
    case ',': return new Symbol(sym.COMMA, start, yychar, null);
    case '(': return new Symbol(sym.LPAREN, start, yychar, null);
    case ')': return new Symbol(sym.RPAREN, start, yychar, null);
    case ':': return new Symbol(sym.COLON, start, yychar, null);
    // There are no escapes: everything up to the next quote is the id. For "\"a b\"" at 0 the
    // value is a b without quotes, and the Symbol spans 0 to 5.
    case '"':
      StringBuffer id = new StringBuffer();
      while (yy_lookahead != '"') {
        if (yy_lookahead == -1) throw new Exception("Lexical Error: Unterminated string at character " + start + ".");
        id.append((char) yy_lookahead);
        yy_advance();
      }
      // Skips the closing quote so the next call starts after it.
      yy_advance();
      return new Symbol(sym.STRING, start, yychar, id.toString());
    }
    if (!Character.isJavaIdentifierStart(c))
      throw new Exception("Lexical Error: Unmatched Input '" + c + "' at character " + start + ".");
    StringBuffer name = new StringBuffer().append(c);
    while (yy_lookahead != -1 && Character.isJavaIdentifierPart((char) yy_lookahead)) {
      name.append((char) yy_lookahead);
      yy_advance();
    }
    // The match is exact and case-sensitive: "Int" gives sym.INT with no value, while "int" gives
    // ID "int".
    for (int k = 0; k < symnames.length; k++)
      if (name.toString().equals(symnames[k])) return new Symbol(k, start, yychar, null);
    return new Symbol(sym.ID, start, yychar, name.toString());
  }
}
