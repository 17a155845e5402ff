/*
 * Runs the grammar's semantic actions for parser and builds a DorbeVan.CL.Object array from STRING
 * tokens. lr_parser calls doAction with the number of the production being reduced and its symbol
 * stack, where top indexes the rightmost symbol of the right-hand side. Each case reads the
 * children's values at those positions and returns a new Symbol whose first argument is the
 * left-hand side's number.
 */
package DorbeVan.RL;

import java.util.Stack;
import java.util.Vector;

import java_cup.runtime.Symbol;
import java_cup.runtime.lr_parser;

class ParserActions {
	private final parser owner;

	ParserActions(parser owner) {
		this.owner = owner;
	}

	public final Symbol doAction(int actNum, lr_parser lrParser, Stack stack, int top) throws Exception {
		switch (actNum) {
		case 0: {
			Object result = (null);
			int start_valleft = ((Symbol) stack.elementAt(top - 1)).left;
			int start_valright = ((Symbol) stack.elementAt(top - 1)).right;
			DorbeVan.CL.Object[] start_val = (DorbeVan.CL.Object[]) ((Symbol) stack.elementAt(top - 1)).value;
			result = start_val;
			// Action 0 accepts the input. The result spans from the start symbol's left to the
			// right of the symbol above it, and done_parsing stops lr_parser's loop so that this
			// value becomes the parse result.
			Symbol symbol = new Symbol(0, ((Symbol) stack.elementAt(top - 1)).left,
					((Symbol) stack.elementAt(top)).right, result);
			lrParser.done_parsing();
			return symbol;
		}

		case 1: {
			DorbeVan.CL.Object[] result = (null);
			int uleft = ((Symbol) stack.elementAt(top)).left;
			int uright = ((Symbol) stack.elementAt(top)).right;
			Vector u = (Vector) ((Symbol) stack.elementAt(top)).value;
			result = parser.vector2AVO(u);
			Symbol symbol = new Symbol(1, ((Symbol) stack.elementAt(top)).left, ((Symbol) stack.elementAt(top)).right, result);
			return symbol;
		}

		case 2: {
			Vector result = (null);
			int uleft = ((Symbol) stack.elementAt(top)).left;
			int uright = ((Symbol) stack.elementAt(top)).right;
			DorbeVan.CL.Object u = (DorbeVan.CL.Object) ((Symbol) stack.elementAt(top)).value;
			result = new Vector();
			result.addElement(u);
			Symbol symbol = new Symbol(2, ((Symbol) stack.elementAt(top)).left, ((Symbol) stack.elementAt(top)).right, result);
			return symbol;
		}

		case 3: {
			Vector result = (null);
			int uleft = ((Symbol) stack.elementAt(top - 1)).left;
			int uright = ((Symbol) stack.elementAt(top - 1)).right;
			DorbeVan.CL.Object u = (DorbeVan.CL.Object) ((Symbol) stack.elementAt(top - 1)).value;
			int sleft = ((Symbol) stack.elementAt(top)).left;
			int sright = ((Symbol) stack.elementAt(top)).right;
			Vector s = (Vector) ((Symbol) stack.elementAt(top)).value;
			// The list rule has its item at top-1 and the rest of the list at top, so the rest is
			// reduced first and each earlier item is appended after it. For "a b c" the vector
			// becomes [c, b, a], which vector2AVO in action 1 reverses.
			s.addElement(u);
			result = s;
			Symbol symbol = new Symbol(2, ((Symbol) stack.elementAt(top - 1)).left, ((Symbol) stack.elementAt(top)).right,
					result);
			return symbol;
		}

		case 4: {
			DorbeVan.CL.Object result = (null);
			int ileft = ((Symbol) stack.elementAt(top)).left;
			int iright = ((Symbol) stack.elementAt(top)).right;
			String i = (String) ((Symbol) stack.elementAt(top)).value;
			result = new DorbeVan.CL.String(i);
			Symbol symbol = new Symbol(3, ((Symbol) stack.elementAt(top)).left, ((Symbol) stack.elementAt(top)).right,
					result);
			return symbol;
		}

		default:
			// Reached only when the tables name an action outside 0 to 4.
			throw new Exception("Invalid action number found in internal parse table");
		}
	}
}
