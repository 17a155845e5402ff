package DorbeVan.TL;

import java.io.IOException;
import java.io.Reader;

import java_cup.runtime.Symbol;

/** Splits a Java API query into tokens: ID (letters, digits, '_', '$' and '.'),
  * , ( ) [ ] + * ? and ==>; characters up to and including the space
  * character separate tokens and are skipped.
  */
public class scanner {
  private static final String punctuation = ",()[]+*?";
  private static final int[] kinds = { sym.COMMA, sym.LPAREN, sym.RPAREN,
    sym.LBRACK, sym.RBRACK, sym.PLUS, sym.STAR, sym.QUESTIONMARK };

  private Reader yy_reader;
  private int ch;          // the current character, -1 at the end of the input
  private int yychar = -1; // its position

  public scanner(Reader reader) {
    if (null == reader) {
      throw (new Error("Error: Bad input stream initializer."));
    }
    yy_reader = reader;
  }

  private void advance() throws IOException {
    ch = yy_reader.read();
    yychar++;
  }

  private boolean isIdChar() {
    return ch != -1 && (Character.isJavaIdentifierPart((char)ch) || ch == '.');
  }

  public Symbol nextToken() throws Exception {
    if (yychar < 0) advance();
    while (ch != -1 && ch <= ' ') advance();
    int start = yychar;
    if (ch == -1)
      return new Symbol(sym.EOF, start, start, null);
    if (isIdChar()) {
      StringBuffer id = new StringBuffer();
      do { id.append((char)ch); advance(); } while (isIdChar());
      return new Symbol(sym.ID, start, yychar, id.toString());
    }
    int k = punctuation.indexOf(ch);
    if (k >= 0) {
      advance();
      return new Symbol(kinds[k], start, yychar, null);
    }
    if (ch == '=') {
      advance();
      if (ch == '=') {
        advance();
        if (ch == '>') {
          advance();
          return new Symbol(sym.MAP, start, yychar, null);
        }
      }
    }
    throw new Exception("Lexical Error: Unmatched Input at " + yychar + ".");
  }
}
