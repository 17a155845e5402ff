/*
 * Integer codes for the grammar's terminal symbols; EOF at 0 and error at 1 agree with the
 * parser's EOF_sym and error_sym, and each other code is a token index used by the parse tables.
 */
package DorbeVan.QL;

/** CUP generated class containing symbol constants. */
public class sym {
  /* terminals */
  public static final int UARROW = 13;
  public static final int FALSE = 16;
  public static final int SLASH = 11;
  public static final int TRUE = 15;
  public static final int LBRACK = 9;
  public static final int STRING = 5;
  public static final int COMMA = 6;
  public static final int LPAREN = 7;
  public static final int EOF = 0;
  public static final int MAP = 14;
  public static final int error = 1;
  public static final int INT = 3;
  public static final int RBRACK = 10;
  public static final int DARROW = 12;
  public static final int FLT = 4;
  public static final int RPAREN = 8;
  public static final int ID = 2;
}
