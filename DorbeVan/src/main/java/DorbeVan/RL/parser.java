/*
 * Sets up the CUP lr_parser with its packed production, action and reduce tables, pulls tokens
 * from a scanner over the given Reader and hands each reduction to a ParserActions instance.
 * lr_parser drives parse(): it calls init_actions before parsing, then calls scan for each token
 * and do_action at each reduction.
 */
package DorbeVan.RL;

import java.io.Reader;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

import java_cup.runtime.Symbol;
import java_cup.runtime.lr_parser;

public class parser extends lr_parser {

	protected ParserActions action_obj;
	scanner lexer;

	public parser() {
		super();
	}

	/**
	 * This constructor sets lexer, which scan reads from.
	 */
	public parser(Reader inp) {
		lexer = new scanner(inp);
	}

	protected static final short _production_table[][] = unpackFromStrings(new String[] {
    "\000\005\000\002\002\004\000\002\003\003\000\002\004" +
    "\003\000\002\004\004\000\002\005\003" });

	public short[][] production_table() {
		return _production_table;
	}

	protected static final short _action_table[][] = unpackFromStrings(new String[] {
    "\000\007\000\004\004\004\001\002\000\006\002\ufffd\004" +
    "\ufffd\001\002\000\004\002\000\001\002\000\006\002\uffff" +
    "\004\004\001\002\000\004\002\010\001\002\000\004\002" +
    "\001\001\002\000\004\002\ufffe\001\002" });

	public short[][] action_table() {
		return _action_table;
	}

	protected static final short _reduce_table[][] = unpackFromStrings(new String[] {
    "\000\007\000\010\003\006\004\004\005\005\001\001\000" +
    "\002\001\001\000\002\001\001\000\006\004\010\005\005" +
    "\001\001\000\002\001\001\000\002\001\001\000\002\001" +
    "\001" });

	public short[][] reduce_table() {
		return _reduce_table;
	}

	public int start_state() {
		return 0;
	}

	public int start_production() {
		return 0;
	}

	/**
	 * Returns 0 to match sym.EOF, the kind that scanner gives its end token. error_sym below
	 * matches sym.error in the same way.
	 */
	public int EOF_sym() {
		return 0;
	}

	public int error_sym() {
		return 1;
	}

	public void user_init() throws Exception {

	}

	protected void init_actions() {
		action_obj = new ParserActions(this);
	}

	public Symbol do_action(int act_num, lr_parser lrParser, Stack stack, int top) throws Exception
	{
		return action_obj.doAction(act_num, lrParser, stack, top);
	}

	public Symbol scan() throws Exception {
		return lexer.nextToken();
	}

	/** Converts the collected objects into an array in reverse order of the vector. */
	public static DorbeVan.CL.Object[] vector2AVO(Vector v) {
		// Fills the array from the end, so the first vector element lands at the last index. For
		// [c, b, a] the array is [a, b, c], and an empty vector gives an empty array.
		DorbeVan.CL.Object[] result = new DorbeVan.CL.Object[v.size()];
		int i = v.size() - 1;
		Enumeration elements = v.elements();
		while (elements.hasMoreElements()) {
			result[i] = (DorbeVan.CL.Object) elements.nextElement();
			i--;
		}
		return result;
	}
}
