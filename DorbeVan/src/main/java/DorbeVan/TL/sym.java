/*
 * Integer codes for the token kinds the scanner returns and the parse tables use; EOF is 0 and
 * error is 1, matching EOF_sym and error_sym in parser.
 */
package DorbeVan.TL;

public class sym {
  public static final int PLUS = 9;
  public static final int QUESTIONMARK = 11;
  public static final int STAR = 10;
  public static final int LBRACK = 6;
  public static final int COMMA = 3;
  public static final int LPAREN = 4;
  public static final int EOF = 0;
  public static final int MAP = 8;
  public static final int error = 1;
  public static final int RBRACK = 7;
  public static final int RPAREN = 5;
  public static final int ID = 2;
}
