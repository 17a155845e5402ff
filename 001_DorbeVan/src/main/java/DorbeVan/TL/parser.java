package DorbeVan.TL;

import java.io.Reader;
import java.util.Enumeration;
import java.util.Vector;

import java_cup.runtime.Symbol;

public class parser extends java_cup.runtime.lr_parser {
  protected final static short _production_table[][] = unpackFromStrings(new String[] {
      ""});
  protected final static short _action_table[][] = unpackFromStrings(new String[] {
      ""});
  protected final static short _reduce_table[][] = unpackFromStrings(new String[] {
      ""});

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
    return lexer.nextToken();
  }

  /**
   * Copies the vector into an array in reverse order.
   */
  public static DorbeVan.CL.Object[] vector2AVO(Vector vector) {
    DorbeVan.CL.Object [] result = new DorbeVan.CL.Object[vector.size()];
    int i = vector.size() - 1;
    for(Enumeration elements = vector.elements(); elements.hasMoreElements(); i--)
    {
      result[i] = (DorbeVan.CL.Object)elements.nextElement();
    }
    return result;
  }

  scanner lexer;

  public parser() {
  }

  public parser(Reader inp) {
    lexer = new scanner(inp);
  }

}
