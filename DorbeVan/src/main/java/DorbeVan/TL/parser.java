/*
 * An LR parser built on CUP's lr_parser that pulls tokens from a scanner and reduces them into
 * DorbeVan.CL objects. Three packed tables, unpacked once into static arrays, tell lr_parser which
 * state to enter and which action to run for each token. Each reduction is passed through
 * do_action to the ParserActions object that init_actions creates. A parser built from a Reader
 * owns its own scanner, which scan reads one token at a time. vector2AVO is the shared helper that
 * turns the last-first Vectors built by the actions into arrays in input order.
 */
package DorbeVan.TL;

import java.io.Reader;
import java.util.Enumeration;
import java.util.Vector;

import java_cup.runtime.Symbol;

public class parser extends java_cup.runtime.lr_parser {
  /**
   * unpackFromStrings, inherited from lr_parser, turns the packed strings into row arrays when the
   * class loads; the entries must stay in step with the action numbers in ParserActions and the
   * ids in its Symbols.
   */
  protected final static short _production_table[][] = unpackFromStrings(new String[] {
    "\000\024\000\002\002\004\000\002\003\003\000\002\004" +
    "\003\000\002\004\005\000\002\005\005\000\002\006\003" +
    "\000\002\006\003\000\002\006\003\000\002\006\003\000" +
    "\002\007\005\000\002\015\002\000\002\015\003\000\002" +
    "\016\003\000\002\016\005\000\002\010\004\000\002\011" +
    "\004\000\002\011\002\000\002\012\003\000\002\013\003" +
    "\000\002\014\003" });
  /**
   * Per-state shift, reduce or error entries, keyed by the terminal ids listed in sym.
   */
  protected final static short _action_table[][] = unpackFromStrings(new String[] {
    "\000\034\000\004\006\010\001\002\000\004\012\035\001" +
    "\002\000\004\002\000\001\002\000\006\002\uffff\005\033" +
    "\001\002\000\004\002\032\001\002\000\014\004\021\007" +
    "\ufff7\013\015\014\013\015\022\001\002\000\004\007\031" +
    "\001\002\000\010\002\ufffa\005\ufffa\007\ufffa\001\002\000" +
    "\010\002\uffef\005\uffef\007\uffef\001\002\000\010\002\ufffc" +
    "\005\ufffc\007\ufffc\001\002\000\010\002\ufff0\005\ufff0\007" +
    "\ufff0\001\002\000\010\002\ufff9\005\ufff9\007\ufff9\001\002" +
    "\000\010\002\ufffb\005\ufffb\007\ufffb\001\002\000\004\007" +
    "\ufff6\001\002\000\012\002\ufff1\005\ufff1\007\ufff1\010\026" +
    "\001\002\000\010\002\uffee\005\uffee\007\uffee\001\002\000" +
    "\006\005\024\007\ufff5\001\002\000\012\004\021\013\015" +
    "\014\013\015\022\001\002\000\004\007\ufff4\001\002\000" +
    "\004\011\030\001\002\000\010\002\ufff3\005\ufff3\007\ufff3" +
    "\001\002\000\010\002\ufff2\005\ufff2\007\ufff2\001\002\000" +
    "\004\012\ufff8\001\002\000\004\002\001\001\002\000\004" +
    "\006\010\001\002\000\004\002\ufffe\001\002\000\012\004" +
    "\021\013\015\014\013\015\022\001\002\000\006\002\ufffd" +
    "\005\ufffd\001\002" });
  /**
   * Per-state goto entries, keyed by the nonterminal ids that ParserActions puts in the Symbols it
   * returns.
   */
  protected final static short _reduce_table[][] = unpackFromStrings(new String[] {
    "\000\034\000\012\003\006\004\004\005\005\007\003\001" +
    "\001\000\002\001\001\000\002\001\001\000\002\001\001" +
    "\000\002\001\001\000\020\006\022\010\013\012\016\013" +
    "\011\014\015\015\010\016\017\001\001\000\002\001\001" +
    "\000\002\001\001\000\002\001\001\000\002\001\001\000" +
    "\002\001\001\000\002\001\001\000\002\001\001\000\002" +
    "\001\001\000\004\011\026\001\001\000\002\001\001\000" +
    "\002\001\001\000\016\006\022\010\013\012\016\013\011" +
    "\014\015\016\024\001\001\000\002\001\001\000\002\001" +
    "\001\000\002\001\001\000\002\001\001\000\002\001\001" +
    "\000\002\001\001\000\010\004\033\005\005\007\003\001" +
    "\001\000\002\001\001\000\014\006\035\010\013\012\016" +
    "\013\011\014\015\001\001\000\002\001\001" });

  /**
   * Returns the compacted production table.
   */
  public short[][]   production_table() {
    return _production_table;
  }

  /**
   * Returns the compacted action table.
   */
  public short[][]   action_table() {
    return _action_table;
  }

  /**
   * Returns the compacted reduce table.
   */
  public short[][]   reduce_table() {
    return _reduce_table;
  }

  /**
   * Set by init_actions; do_action forwards to it, so it must be set before the first reduction.
   */
  protected ParserActions action_obj;

  /**
   * Creates the object that carries out the parse actions.
   */
  protected void init_actions() {
    action_obj = new ParserActions(this);
  }

  /**
   * Indicates start state.
   */
  public int start_state() {
    return 0;
  }

  /**
   * Indicates start production.
   */
  public int start_production() {
    return 0;
  }

  /**
   * <code>EOF</code> Symbol index.
   */
  public int EOF_sym() {
    return 0;
  }

  /**
   * <code>error</code> Symbol index.
   */
  public int error_sym() {
    return 1;
  }

  /**
   * Invokes a user supplied parse action.
   */
public Symbol do_action (
  int                 act_num,
  java_cup.runtime.lr_parser   parser,
  java.util.Stack     stack,
  int             top)
    throws java.lang.Exception {
    // Passes the stack and top through unchanged, so ParserActions reads right-hand side values at
    // the offsets the parse loop gives.
    return action_obj.CUP$parser$do_action(act_num, parser, stack, top);
  }

  /**
   * User initialization hook; does nothing.
   */
  public void user_init()
    throws java.lang.Exception {
  }

  /**
   * Returns the next token from the lexer.
   */
  public java_cup.runtime.Symbol scan()
    throws java.lang.Exception {
    // Tokens come from the scanner that the Reader constructor builds.
    return lexer.nextToken();
  }

  /**
   * Copies the vector into an array in reverse order.
   */
  public static DorbeVan.CL.Object[] vector2AVO(Vector vector) {
    // The array is sized from the vector, so an empty vector gives a zero-length array and the
    // loop body never runs.
    DorbeVan.CL.Object [] result = new DorbeVan.CL.Object[vector.size()];
    int i = vector.size() - 1;
    // Walks the vector front to back while i walks the array back to front: [c, b, a] goes to
    // slots 2, 1, 0, giving {a, b, c}.
    for(Enumeration elements = vector.elements(); elements.hasMoreElements(); i--)
    {
      // Each element must be a DorbeVan.CL.Object, as actions 2, 3, 12 and 13 add; anything else
      // throws ClassCastException.
      result[i] = (DorbeVan.CL.Object)elements.nextElement();
    }
    return result;
  }

  /**
   * Set only by the Reader constructor; the no-argument constructor leaves it null.
   */
  scanner lexer;

  public parser() {
  }

  public parser(Reader inp) {
    // Each parser gets its own scanner over the given Reader.
    lexer = new scanner(inp);
  }

}
