/*
 * Reads characters from a Reader or InputStream into a growable buffer and runs a small
 * table-driven automaton over them. It returns java_cup Symbols whose left and right are character
 * offsets into the input. nextToken takes the longest run that reaches an accepting state, skips
 * runs that end in state 1 and returns runs that end in state 2 as STRING tokens carrying their
 * text. End of input at a token boundary yields an EOF Symbol. yy_advance_ch, the mark methods and
 * the buffer indices share the state that marks out the current token.
 */
package DorbeVan.RL;

import java.util.Enumeration;
import java.util.Vector;

import java_cup.runtime.Symbol;

/** Splits the input into STRING tokens; characters up to and including
  * the space character separate tokens and are skipped.
  */
public class scanner {
    private  final int YY_BUFFER_SIZE = 512;
    private  final int YY_F = -1;
    private  final int YY_NO_STATE = -1;
    private  final int YY_NOT_ACCEPT = 0;
    private  final int YY_START = 1;
    private  final int YY_END = 2;
    private  final int YY_NO_ANCHOR = 4;
    private  final char EOF_CHAR = (char)(-1);

  /**
   * Maps sym kind numbers to names for the token listing, so kind numbers must stay below 100.
   */
  static String[] symnames = new String[100];
  static {  
    symnames[sym.EOF] = "EOF";
    symnames[sym.error] = "error";
    symnames[sym.STRING] = "STRING";
  }

    private java.io.BufferedReader yy_reader;
    /**
     * yy_buffer_start and yy_buffer_end bound the current token's text, yy_buffer_index is the
     * next character to hand out, and yy_buffer_read counts the characters filled so far.
     */
    private int yy_buffer_index;
    private int yy_buffer_read;
    private int yy_buffer_start;
    private int yy_buffer_end;
    private char yy_buffer[];
    /**
     * Offset of yy_buffer_start within the whole input, used as a token's left position.
     */
    private int yychar;
    private int yy_lexical_state;
    private boolean yy_eof_done = false;
    private final int YYINITIAL = 0;
    /**
     * Holds one start state per lexical state. Only YYINITIAL exists, and it maps to automaton
     * state 0.
     */
    private final int yy_state_dtrans[] = new int[1];
    private final  void yybegin(int state) {
        yy_lexical_state = state;
    }
    private final char yy_advance_ch ()
    throws java.io.IOException {

	// Fast path for a character that was read but not yet consumed, as happens after yy_to_mark
	// rewinds.
	if (yy_buffer_index < yy_buffer_read) 
	    return yy_buffer[yy_buffer_index++];


	// Before reading more, this slides the current token's text to the front so the space before
	// it is reused. The distance between index and start is kept, so yychar stays correct.
	if (yy_buffer_start != 0) {
	    int i = yy_buffer_start;
	    int j = 0;
	    while (i < yy_buffer_read)
		yy_buffer[j++] = yy_buffer[i++];
	    yy_buffer_end = yy_buffer_end - yy_buffer_start;
	    yy_buffer_start = 0;
	    yy_buffer_read = j;
	    yy_buffer_index = j;
	    j = yy_reader.read(yy_buffer, 
			       yy_buffer_read,
			       yy_buffer.length - yy_buffer_read);
	    if (j == -1) {
		return (EOF_CHAR);
	    }
	    yy_buffer_read = yy_buffer_read + j;
	}

	// Reads until at least one new character arrives. The buffer is doubled only when it is full,
	// so a token longer than 512 characters still fits whole.
	while (yy_buffer_index >= yy_buffer_read) {
	    if (yy_buffer_index >= yy_buffer.length) {
		yy_buffer = yy_double(yy_buffer);
	    }
	    int next_read = yy_reader.read(yy_buffer,
					   yy_buffer_read,
					   yy_buffer.length - yy_buffer_read);
	    // End of input is reported as EOF_CHAR without using a buffer slot, so later calls keep
	    // returning it.
	    if (next_read == -1) {
		return (EOF_CHAR);
	    }
	    yy_buffer_read = yy_buffer_read + next_read;
	}
	return yy_buffer[yy_buffer_index++];
    }
    /**
     * Copies into an array twice as long. The caller replaces yy_buffer, and all indices stay
     * valid.
     */
    private final char[] yy_double (char buf[]) {
	int i;
	char newbuf[];
	newbuf = new char[2*buf.length];
	for (i = 0; i < buf.length; i++) {
	    newbuf[i] = buf[i];
	}
	return newbuf;
    }
    private final int YY_E_INTERNAL = 0;
    private final int YY_E_MATCH = 1;
    private String yy_error_string[] = {
	"Error: Internal error.\n",
	"Error: Unmatched input.\n"
    };
    /**
     * Prints the message for code, and throws only when fatal is true. nextToken passes false.
     */
    private void yy_error(int code,boolean fatal) {
	System.out.print(yy_error_string[code]);
	System.out.flush();
	if (fatal) {
          throw new Error("Fatal Error.\n");
	}
    }
    private void yy_mark_start () {
	// Advances the absolute offset by the characters consumed since the last start. For example,
	// with yychar 10, start 4 and index 7, yychar becomes 13 and start becomes 7.
	yychar = yychar + yy_buffer_index - yy_buffer_start;
	yy_buffer_start = yy_buffer_index;
    }
    private void yy_mark_end () {
	yy_buffer_end = yy_buffer_index;
    }
    private void yy_to_mark () {
	yy_buffer_index = yy_buffer_end;
    }
    private void yy_move_start () {
	++yychar;
	++yy_buffer_start;
    }
    private void yy_pushback () {
	--yy_buffer_end;
    }
    private int tokenLength () {
	return yy_buffer_end - yy_buffer_start;
    }
    private String tokenText () {
	return new String(yy_buffer, yy_buffer_start, yy_buffer_end - yy_buffer_start);
    }
 /**
  * Acceptance for each automaton state: state 0 accepts nothing, and states 1 and 2 accept with
  * YY_NO_ANCHOR. Its value 4 shares no bit with YY_START or YY_END, so nextToken never calls
  * yy_pushback or yy_move_start for these states.
  */
 private int[] yy_acpt = {
 /* 0 */   YY_NOT_ACCEPT,
 /* 1 */   YY_NO_ANCHOR,
 /* 2 */   YY_NO_ANCHOR
  };

 private int yy_cmap[] = {
 0, 0, 0, 0, 0, 0, 0, 0,
 0, 0, 0, 0, 0, 0, 0, 0,
 0, 0, 0, 0, 0, 0, 0, 0,
 0, 0, 0, 0, 0, 0, 0, 0,
 0, 1, 1, 1, 1, 1, 1, 1,
 1, 1, 1, 1, 1, 1, 1, 1,
 1, 1, 1, 1, 1, 1, 1, 1,
 1, 1, 1, 1, 1, 1, 1, 1,
 1, 1, 1, 1, 1, 1, 1, 1,
 1, 1, 1, 1, 1, 1, 1, 1,
 1, 1, 1, 1, 1, 1, 1, 1,
 1, 1, 1, 1, 1, 1, 1, 1,
 1, 1, 1, 1, 1, 1, 1, 1,
 1, 1, 1, 1, 1, 1, 1, 1,
 1, 1, 1, 1, 1, 1, 1, 1,
 1, 1, 1, 1, 1, 1, 1, 1
 };

 private int yy_rmap[] = {
 0, 1, 2
  };

 /**
  * Transition table with 3 rows and 2 columns. The row is chosen by state through yy_rmap and the
  * column by the character class from yy_cmap. A cell equal to YY_F means no transition.
  */
 private int yy_nxt[][] = unpack(
 3,2,
 "1,2,1,-1:2,2");

  /** Decodes a comma separated table; "value:count" repeats a value count times. */
  private int[][] unpack(int nrows, int ncols, String st) {
    int q = -1, n, m = 0, p = 0, result[][];
    result = new int[nrows][ncols];
    for (int i = 0; i < nrows; i++)
      for (int j = 0; j < ncols; j++) {
	// The remaining repeat count m carries over between cells and rows, so a repeat may cross a
	// row boundary.
	if (m == 0) {
	  n = st.indexOf(',');
	  String cell;
	  if (n == -1) cell = st;
	  else cell = st.substring(0, n);
	  // With no comma left, n + 1 is 0, so st stays unchanged as the last cell.
	  st = st.substring(n + 1);
	  q = cell.indexOf(':');
	  if (q == -1)  result[i][j] = Integer.parseInt(cell);
	  else {
	    String counts = cell.substring(q + 1);
	    m = Integer.parseInt(counts);
	    String stval = cell.substring(0, q);
	    p = Integer.parseInt(stval);
	    result[i][j] = p;
	    m--;
	  }
	} else {
	  result[i][j] = p;
	  m--;
	}
      }
    return result;
  }

    private scanner() {
    yy_buffer = new char[YY_BUFFER_SIZE];
    yy_buffer_read = 0;
    yy_buffer_index = 0;
    yy_buffer_start = 0;
    yy_buffer_end = 0;
    yychar = 0;
    yy_lexical_state = YYINITIAL;
    }



  public scanner(java.io.InputStream instream) {
    this();
    if (null == instream) {
      throw (new Error("Error: Bad input stream initializer."));
    }
    yy_reader = new java.io.BufferedReader(new java.io.InputStreamReader(instream));
  }

  public scanner(java.io.Reader reader) {
    this();
    if (null == reader) {
      throw (new Error("Error: Bad input stream initializer."));
    }
    yy_reader = new java.io.BufferedReader(reader);
  }
  

  /**
   * Prints the token list for the first argument, one entry per line.
   */
  public static void main(String[] argv) { 
    Vector toks = scanner.tokens(argv[0]);
    Enumeration e = toks.elements();
    while (e.hasMoreElements()) {System.out.println((String)e.nextElement());}
  }

  public java_cup.runtime.Symbol nextToken () throws java.io.IOException {
    char yy_lookahead;
    int yy_anchor = YY_NO_ANCHOR;
    // Each call starts in the start state of the current lexical state and remembers the last
    // accepting state seen, which gives the longest match.
    int yy_state = yy_state_dtrans[yy_lexical_state];
    int yy_next_state = YY_NO_STATE;
    int yy_last_accept_state = YY_NO_STATE;
    boolean yy_initial = true;
    int yy_this_accept;

    yy_mark_start();
    yy_this_accept = yy_acpt[yy_state];
    if (YY_NOT_ACCEPT != yy_this_accept) {
      yy_last_accept_state = yy_state;
      yy_mark_end();
    }
    while (true) {
      yy_lookahead = yy_advance_ch();
      yy_next_state = YY_F;
      // At end of input no transition is taken, which ends the current run.
      if (EOF_CHAR != yy_lookahead) {
	// Characters past the map (above 127) are ordinary token characters.
	yy_next_state = yy_nxt[yy_rmap[yy_state]][yy_lookahead < yy_cmap.length ? yy_cmap[yy_lookahead] : 1];
      }
      if (YY_F != yy_next_state) {
	yy_state = yy_next_state;
	yy_initial = false;
	yy_this_accept = yy_acpt[yy_state];
	if (YY_NOT_ACCEPT != yy_this_accept) {
	  yy_last_accept_state = yy_state;
	  yy_mark_end();
	}
      }
      else {
	// End of input before any character of a new token was matched yields the EOF Symbol with a
	// null value, and later calls do the same.
	if (EOF_CHAR == yy_lookahead && true == yy_initial) {
	  {return makeToken(sym.EOF, null);}
	}
	else {
	  // No accepting state was reached since the token started, so this throws an Error rather
	  // than an IOException.
	  if (YY_NO_STATE == yy_last_accept_state) {
	    throw (new Error("Lexical Error: Unmatched Input."));
	  }
	  else {
	    // Rewinds to just after the last accepted character, so characters read past it are
	    // scanned again for the next token.
	    yy_to_mark();
	    yy_anchor = yy_acpt[yy_last_accept_state];
	    if (0 != (YY_END & yy_anchor)) {
	      yy_pushback();
	    }
	    if (0 != (YY_START & yy_anchor)) {
	      yy_move_start();
	    }
	    switch (yy_last_accept_state) {
	    case -3:
	    case -2:
	    case -1:
	    case 1:
	      // separator characters are skipped
	      break;
	    case 2:
	      // The text is taken between yy_buffer_start and yy_buffer_end, so the rewound lookahead
	      // is left out.
	      return makeToken(sym.STRING, tokenText());
	    default:
	      yy_error(YY_E_INTERNAL, false);
	      break;
	    }
	    // After a skipped run, this resets to the start state and begins the next token at the
	    // rewound index. The loop then continues instead of returning.
	    yy_initial = true;
	    yy_state = yy_state_dtrans[yy_lexical_state];
	    yy_next_state = YY_NO_STATE;
	    yy_last_accept_state = YY_NO_STATE;
	    yy_mark_start();
	    yy_this_accept = yy_acpt[yy_state];
	    if (YY_NOT_ACCEPT != yy_this_accept) {
	      yy_last_accept_state = yy_state;
	    }
	  }
	}
      }
    }
  }

    /**
     * left is the token's start offset and right is one past its last character. For example, a
     * 3-character token at offset 5 spans 5 to 8.
     */
    private  Symbol makeToken(int kind) {
	return new java_cup.runtime.Symbol(kind, yychar,
					   yychar+tokenLength(), null);
    }

    private  Symbol makeToken(int kind, Object value) {
	return new java_cup.runtime.Symbol(kind, yychar,
					   yychar+tokenLength(), value);
    }

  /**
   * Lists each token as its kind name followed by its left offset, ending with the EOF entry. An
   * Exception stops the listing and returns the entries collected so far, but the Error thrown for
   * unmatched input is not caught.
   */
  public static Vector tokens(String input) {
    Vector res=new Vector();
    try { 
      java.io.StringReader inp = new java.io.StringReader(input);
      scanner lexer= new scanner(inp);
      java_cup.runtime.Symbol token;
      do { token = lexer.nextToken();
	   res.addElement(symnames[token.sym]+" "+token.left);
      } while (token.sym != sym.EOF) ;
      inp.close();
    } 
    catch (Exception e) {} 
    return res;
  }	
}
