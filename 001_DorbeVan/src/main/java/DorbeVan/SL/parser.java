package DorbeVan.SL;

import java.io.Reader;
import java.util.Stack;

import java_cup.runtime.Symbol;
import java_cup.runtime.lr_parser;

public class parser extends lr_parser {
  protected static final short[][] _production_table
      = unpackFromStrings(new String[] {
        ""
      });
  protected static final short[][] _action_table = unpackFromStrings(new String[] {
      ""
    });
  protected static final short[][] _reduce_table = unpackFromStrings(new String[] {
      ""
    });

  @Override
  public int EOF_sym() {
    return 0;
  }

  @Override
  public short[][] production_table() {
    return _production_table;
  }

  @Override
  public short[][] action_table() {
    return _action_table;
  }

  @Override
  public short[][] reduce_table() {
    return _reduce_table;
  }

  @Override
  public int start_state() {
    return 0;
  }

  @Override
  public int start_production() {
    return 0;
  }

  @Override
  public int error_sym() {
    return 1;
  }

  scanner lexer;
  @Override
  public Symbol scan() throws Exception {
    return this.lexer.nextToken();
  }

  public parser() {
  }

  public parser(final Reader inp) {
    lexer = new scanner(inp);
  }

  /**
   * User initialization code.
   */
  public void user_init() throws Exception {
  }

  protected CUP$parser$actions action_obj;

  @Override
  protected void init_actions() {
    action_obj = new CUP$parser$actions(this);
  }

  @Override
  public Symbol do_action(
      final int CUP$parser$act_num, final lr_parser CUP$parser$parser,
      final Stack CUP$parser$stack, final int CUP$parser$top)
      throws Exception {
    return action_obj.CUP$parser$do_action(
        CUP$parser$act_num, CUP$parser$parser,
        CUP$parser$stack, CUP$parser$top);
  }
}
