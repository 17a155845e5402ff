/*
 * Turns query text into java_cup Symbols one at a time. The first nextToken call reads the whole
 * reader into yy_text. Each call then resumes at yy_end, the exclusive end of the previous token,
 * skips blanks and sets yychar and yy_end around the next token. Checks run in a fixed order:
 * numbers, then the keywords true, false and null, then single letters, then arrows and
 * punctuation. tokens runs the same loop over a string to list each token's name and start offset.
 */
package DorbeVan.QL;

import java.util.Vector;

import java_cup.runtime.Symbol;

/** Splits a query into the tokens of sym; blanks separate tokens and are
  * skipped. A letter is a node name (ID), unless "true", "false" or "null"
  * (STRING, the printed form of Null) starts there; numbers may carry a
  * leading minus sign.
  */
public class scanner {
  /**
   * Printable names indexed by token kind, used only by tokens to label each Symbol.
   */
  static String[] symnames = new String[100];
  static {
    symnames[sym.EOF] = "EOF";
    symnames[sym.error] = "error";
    symnames[sym.ID] = "ID";
    symnames[sym.INT] = "INT";
    symnames[sym.FLT] = "FLT";
    symnames[sym.STRING] = "STRING";
    symnames[sym.COMMA] = "COMMA";
    symnames[sym.LPAREN] = "LPAREN";
    symnames[sym.RPAREN] = "RPAREN";
    symnames[sym.LBRACK] = "LBRACK";
    symnames[sym.RBRACK] = "RBRACK";
    symnames[sym.SLASH] = "SLASH";
    symnames[sym.DARROW] = "DARROW";
    symnames[sym.UARROW] = "UARROW";
    symnames[sym.MAP] = "MAP";
    symnames[sym.TRUE] = "TRUE";
    symnames[sym.FALSE] = "FALSE";
  }

  private java.io.Reader yy_reader;
  private String yy_text;
  private int yychar;
  private int yy_end;

  /**
   * A null reader fails at once with an Error rather than at the first read.
   */
  public scanner(java.io.Reader reader) {
    if (null == reader) {
      throw (new Error("Error: Bad input stream initializer."));
    }
    yy_reader = reader;
  }

  /**
   * startsWith with an offset returns false when fewer characters remain, so probes near the end
   * need no bounds check.
   */
  private boolean at(int i, String s) {
    return yy_text.startsWith(s, i);
  }

  /**
   * Bounds-checked, so callers may probe one past the text, as the minus-sign and decimal tests
   * do.
   */
  private boolean digit(int i) {
    return i < yy_text.length() && yy_text.charAt(i) >= '0' && yy_text.charAt(i) <= '9';
  }

  public java_cup.runtime.Symbol nextToken() throws Exception {
    // The reader is drained only once; later calls work on the stored text.
    if (yy_text == null) {
      StringBuffer text = new StringBuffer();
      for (int c = yy_reader.read(); c != -1; c = yy_reader.read())
        text.append((char) c);
      yy_text = text.toString();
    }
    // Resume where the last token ended; characters at or below space, control characters
    // included, count as blanks.
    yychar = yy_end;
    while (yychar < yy_text.length() && yy_text.charAt(yychar) <= ' ')
      yychar++;
    // A one-character token is the default; longer tokens widen yy_end below.
    yy_end = yychar + 1;
    if (yychar >= yy_text.length()) {
      // EOF is zero-width and leaves yy_end at the end, so further calls keep returning EOF.
      yy_end = yychar;
      return makeToken(sym.EOF, null);
    }
    char c = yy_text.charAt(yychar);
    // A minus counts as a sign only before a digit. For "12.5" at 0, the digits stop at 2, the dot
    // is followed by 5, and yy_end reaches 4, giving FLT "12.5". For "12." the result is INT "12",
    // and the dot then fails as unmatched input.
    if (digit(yychar) || (c == '-' && digit(yychar + 1))) {
      while (digit(yy_end)) yy_end++;
      if (yy_end < yy_text.length() && yy_text.charAt(yy_end) == '.' && digit(yy_end + 1)) {
        yy_end++;
        while (digit(yy_end)) yy_end++;
        return makeToken(sym.FLT, tokenText());
      }
      return makeToken(sym.INT, tokenText());
    }
    // Keywords match as prefixes with no word-boundary check, and they win over the letter rule,
    // so "trueX" gives TRUE and then ID X.
    if (at(yychar, "true")) { yy_end = yychar + 4; return makeToken(sym.TRUE, null); }
    if (at(yychar, "false")) { yy_end = yychar + 5; return makeToken(sym.FALSE, null); }
    if (at(yychar, "null")) { yy_end = yychar + 4; return makeToken(sym.STRING, null); }
    // An ID is a single letter with a Character value, so "ab" yields two ID tokens.
    if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) return makeToken(sym.ID, new Character(c));
    // A minus before a digit was already taken as a number, so only "->" and "--" reach these
    // tests, and a lone '=' or '-' falls through to the error. For "a->b" the tokens start at 0, 1
    // and 3.
    if (at(yychar, "->")) { yy_end++; return makeToken(sym.DARROW, null); }
    if (at(yychar, "--")) { yy_end++; return makeToken(sym.UARROW, null); }
    if (at(yychar, "==>")) { yy_end += 2; return makeToken(sym.MAP, null); }
    switch (c) {
    case ',': return makeToken(sym.COMMA, null);
    case '(': return makeToken(sym.LPAREN, null);
    case ')': return makeToken(sym.RPAREN, null);
    case '[': return makeToken(sym.LBRACK, null);
    case ']': return makeToken(sym.RBRACK, null);
    case '/': return makeToken(sym.SLASH, null);
    }
    // yychar is the offset of the character no rule matched.
    throw new Exception("Lexical Error: Unmatched Input at character " + yychar + ".");
  }

  private String tokenText() {
    return yy_text.substring(yychar, yy_end);
  }

  private Symbol makeToken(int kind, Object value) {
    // left and right are character offsets of the token, right exclusive.
    return new java_cup.runtime.Symbol(kind, yychar, yy_end, value);
  }

  public static Vector tokens(String input) {
    Vector res=new Vector();
    try {
      java.io.StringReader inp = new java.io.StringReader(input);
      scanner lexer= new scanner(inp);
      java_cup.runtime.Symbol token;
      // Each entry is the kind's name and start offset, for example "ID 0", "DARROW 1", "ID 3",
      // "EOF 4" for "a->b". A lexical error ends the list at the tokens before it, since the
      // exception is dropped.
      do { token = lexer.nextToken();
	   res.addElement(symnames[token.sym]+" "+token.left);
      } while (token.sym != sym.EOF) ;
      inp.close();
    }
    catch (Exception e) {}
    return res;
  }
}
