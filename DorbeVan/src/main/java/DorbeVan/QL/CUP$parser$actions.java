/*
 * Turns each grammar reduction into the value it builds, chosen by action number. The values are
 * query-language objects such as numbers, booleans, Null, maps, pairs, vectors, nodes and edges.
 * Each action reads the right-hand-side values from the symbol stack at fixed offsets below top
 * and wraps its result in a new Symbol. That Symbol carries the left-hand nonterminal's id and
 * spans from the first to the last consumed symbol. Lists are gathered in java.util.Vector and
 * converted with parser.vector2AVO. Node and edge creation, setup and backpatching go through the
 * single parser instance this object holds.
 */
package DorbeVan.QL;

import DorbeVan.CL.Edge;
import DorbeVan.CL.Map;
import DorbeVan.CL.Node;
import DorbeVan.CL.container.vector.Pair;
import DorbeVan.CL.primitive.Bool;
import DorbeVan.CL.primitive.Null;
import DorbeVan.CL.primitive.number.Int;

import java.util.Stack;
import java.util.Vector;

import java_cup.runtime.Symbol;
import java_cup.runtime.lr_parser;

/** This class is part of the parser. */
class CUP$parser$actions
{
/**
 * The parser whose helpers (initNodes, newNode, newEdge, vector2AVO, Backpatch) every action
 * calls, so node and edge state lives there and not here.
 */
private final DorbeVan.QL.parser parser;

    /** Runs the semantic action of the reduced production and returns the resulting symbol. */
    public final java_cup.runtime.Symbol CUP$parser$do_action(int actNum, lr_parser lrParser, Stack stack, int top)
            throws Exception {
		
        // Stays null only if no case assigns it, which cannot happen because the default case
        // throws.
        Symbol resultSymbol = null;
    

    switch (actNum)
    {
        // Accepting production: hands the start value, an array of CL objects, up as the final
        // result, then tells the parser to stop.
        case 0:
            {
Object RESULT = null;

		int start_valleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
		int start_valright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
		DorbeVan.CL.Object[] start_val = (DorbeVan.CL.Object[])((java_cup.runtime.Symbol)stack.elementAt(top-1)).value;

		RESULT = start_val;

			resultSymbol = new Symbol(0, ((Symbol)stack.elementAt(top-1)).left, ((Symbol)stack.elementAt(top)).right, RESULT);

			// Without this call the parser would keep asking for input after the accepting
			// reduction.
			lrParser.done_parsing();

			break;
            }
			
            // Empty production: it consumes no symbols, so both ends of its span are set to the
            // right edge of whatever is currently on top. Its only effect is resetting node
            // bookkeeping through parser.initNodes().
            case 1:
            {
Object RESULT = null;

		
			parser.initNodes();

            resultSymbol = new Symbol(16, ((Symbol)stack.elementAt(top)).right, ((Symbol)stack.elementAt(top)).right, RESULT);
			
            break;
            }
			
            case 2:
            {
// Any array held by the symbol at top-1 is replaced on the next step by the converted list at top.
DorbeVan.CL.Object[] RESULT = null;

		 if(((java_cup.runtime.Symbol)stack.elementAt(top-1)).value != null)
			RESULT = (DorbeVan.CL.Object[])((java_cup.runtime.Symbol)stack.elementAt(top-1)).value;

		int uleft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
		int uright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
		Vector u = (Vector)((java_cup.runtime.Symbol)stack.elementAt(top)).value;
 
		 RESULT = parser.vector2AVO(u);

		// Runs after the whole list has been converted, so every node and edge built by earlier
		// reductions already exists when the parser resolves references between them.
		parser.Backpatch();
 
			resultSymbol = new Symbol(1, ((Symbol)stack.elementAt(top-1)).left, ((Symbol)stack.elementAt(top)).right, RESULT);

			break;
			}

            // Base case of a right-recursive list: the last item in the input starts a fresh
            // Vector.
            case 3:
            {
Vector RESULT = null;

		int uleft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
		int uright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
		DorbeVan.CL.Object u = (DorbeVan.CL.Object)((java_cup.runtime.Symbol)stack.elementAt(top)).value;
 
		 RESULT = new Vector();
		 RESULT.addElement(u);

            resultSymbol = new Symbol(2, ((Symbol)stack.elementAt(top)).left, ((Symbol)stack.elementAt(top)).right, RESULT);


			break;
            }

            // Adds the item at top-2 to the end of the list built from everything after it (top-1
            // is the separator). For input a, b, c the Vector grows as [c], then [c, b], then [c,
            // b, a], so it holds items in reverse source order.
            case 4:
            {
Vector RESULT = null;

		int uleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int uright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		DorbeVan.CL.Object u = (DorbeVan.CL.Object)((java_cup.runtime.Symbol)stack.elementAt(top-2)).value;
		int sleft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
		int sright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
		Vector s = (Vector)((java_cup.runtime.Symbol)stack.elementAt(top)).value;

		s.addElement(u);
		RESULT = s;

            resultSymbol = new Symbol(2, ((Symbol)stack.elementAt(top-2)).left, ((Symbol)stack.elementAt(top)).right, RESULT);

			break;
            }
			
            case 5:
         {
DorbeVan.CL.Object RESULT = null;

		int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
		int eright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
		DorbeVan.CL.Object e = (DorbeVan.CL.Object)((java_cup.runtime.Symbol)stack.elementAt(top)).value;

		RESULT = e;

            resultSymbol = new Symbol(3, ((Symbol)stack.elementAt(top)).left, ((Symbol)stack.elementAt(top)).right, RESULT);


			break;
			}

         // Two-part form with a separator at top-1, such as key and value: it builds a Map from
         // the first and third symbols.
         case 6:
         {
DorbeVan.CL.Object RESULT = null;

		 int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		 int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
 		 DorbeVan.CL.Object e1 = (DorbeVan.CL.Object)((java_cup.runtime.Symbol)stack.elementAt(top-2)).value;
		 int e2left = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
		 int e2right = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
		 DorbeVan.CL.Object e2 = (DorbeVan.CL.Object)((java_cup.runtime.Symbol)stack.elementAt(top)).value;

		RESULT = new Map(e1, e2);

		resultSymbol = new Symbol(3, ((Symbol)stack.elementAt(top-2)).left, ((Symbol)stack.elementAt(top)).right, RESULT);
		
		
			break;
			}

          case 7:
            {
DorbeVan.CL.Object RESULT = null;

		int pleft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
		int pright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
		DorbeVan.CL.Object p = (DorbeVan.CL.Object)((java_cup.runtime.Symbol)stack.elementAt(top)).value;

		RESULT = p;

            // Cases 7 to 13 are unit productions that pass the single child's value up unchanged
            // as nonterminal 4. Node and Edge values fit there because they are stored as CL
            // objects.
            resultSymbol = new Symbol(4, ((Symbol)stack.elementAt(top)).left, ((Symbol)stack.elementAt(top)).right, RESULT);

			break;
            }

          case 8:
          {
DorbeVan.CL.Object RESULT = null;

		int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
		int lright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
		DorbeVan.CL.Object l = (DorbeVan.CL.Object)((java_cup.runtime.Symbol)stack.elementAt(top)).value;

		RESULT = l;

            resultSymbol = new Symbol(4, ((Symbol)stack.elementAt(top)).left, ((Symbol)stack.elementAt(top)).right, RESULT);

			
			break;
			}

           case 9:
            {
DorbeVan.CL.Object RESULT = null;

		int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
		int nright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
		Node n = (Node)((java_cup.runtime.Symbol)stack.elementAt(top)).value;

		RESULT = n;

            resultSymbol = new Symbol(4, ((Symbol)stack.elementAt(top)).left, ((Symbol)stack.elementAt(top)).right, RESULT);

			break;
            }

          case 10:
          {
DorbeVan.CL.Object RESULT = null;

		int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
		int eright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
		Edge e = (Edge)((java_cup.runtime.Symbol)stack.elementAt(top)).value;

		RESULT = e;

            resultSymbol = new Symbol(4, ((Symbol)stack.elementAt(top)).left, ((Symbol)stack.elementAt(top)).right, RESULT);

			break;
			}

            case 11:
            {
DorbeVan.CL.Object RESULT = null;

		int uleft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
		int uright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
		DorbeVan.CL.Object u = (DorbeVan.CL.Object)((java_cup.runtime.Symbol)stack.elementAt(top)).value;

		RESULT = u;

            resultSymbol = new Symbol(4, ((Symbol)stack.elementAt(top)).left, ((Symbol)stack.elementAt(top)).right, RESULT);

			break;
            }

            case 12:
            {
DorbeVan.CL.Object RESULT = null;

		int sleft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
		int sright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
		DorbeVan.CL.Object s = (DorbeVan.CL.Object)((java_cup.runtime.Symbol)stack.elementAt(top)).value;

		RESULT = s;

                resultSymbol = new Symbol(4, ((Symbol)stack.elementAt(top)).left, ((Symbol)stack.elementAt(top)).right, RESULT);

	
			break;
			}

            case 13:
            {
DorbeVan.CL.Object RESULT = null;

		int bleft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
		int bright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
		DorbeVan.CL.Object b = (DorbeVan.CL.Object)((java_cup.runtime.Symbol)stack.elementAt(top)).value;

		RESULT = b;

            resultSymbol = new Symbol(4, ((Symbol)stack.elementAt(top)).left, ((Symbol)stack.elementAt(top)).right, RESULT);

	
			break;
			}

           // Five-symbol form: the values sit at top-3 and top-1, and the outer positions hold
           // delimiters. The span therefore starts at top-4 even though that symbol's value is
           // unused.
           case 14:
            {
DorbeVan.CL.Object RESULT = null;

		int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left;
		int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).right;
		DorbeVan.CL.Object e1 = (DorbeVan.CL.Object)((java_cup.runtime.Symbol)stack.elementAt(top-3)).value;
		int e2left = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
		int e2right = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
		DorbeVan.CL.Object e2 = (DorbeVan.CL.Object)((java_cup.runtime.Symbol)stack.elementAt(top-1)).value;
 
		RESULT = new Pair(e1, e2);
 
			resultSymbol = new Symbol(5, ((Symbol)stack.elementAt(top-4)).left, ((Symbol)stack.elementAt(top)).right, RESULT);
 
			break;
            }

          // Bracketed list: the middle symbol's Vector is converted to an array and wrapped in a
          // CL Vector, and the span covers both brackets.
          case 15:
            {
DorbeVan.CL.Object RESULT = null;

		int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
		int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
		Vector e = (Vector)((java_cup.runtime.Symbol)stack.elementAt(top-1)).value;

		RESULT = new DorbeVan.CL.container.Vector(parser.vector2AVO(e));

            resultSymbol = new Symbol(6, ((Symbol)stack.elementAt(top-2)).left, ((Symbol)stack.elementAt(top)).right, RESULT);

			
			break;
            }

          // Empty list alternative: yields a new empty Vector, so consumers get an empty list,
          // never null. Like other empty productions, its span sits at the right edge of top.
          case 16:
            {
Vector RESULT = null;

		
		RESULT = new Vector();
   
	resultSymbol = new Symbol(14, ((Symbol)stack.elementAt(top)).right, ((Symbol)stack.elementAt(top)).right, RESULT);


			break;
			}

            // Non-empty alternative of the same nonterminal 14 just passes the accumulated Vector
            // through.
            case 17:
            {
Vector RESULT = null;

		int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
		int lright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
		Vector l = (Vector)((java_cup.runtime.Symbol)stack.elementAt(top)).value;

		RESULT = l;

            resultSymbol = new Symbol(14, ((Symbol)stack.elementAt(top)).left, ((Symbol)stack.elementAt(top)).right, RESULT);

			
			break;
            }

            case 18:
            {
Vector RESULT = null;

		int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
		int eright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
		DorbeVan.CL.Object e = (DorbeVan.CL.Object)((java_cup.runtime.Symbol)stack.elementAt(top)).value;


		RESULT = new Vector();
		RESULT.addElement(e);


            resultSymbol = new Symbol(15, ((Symbol)stack.elementAt(top)).left, ((Symbol)stack.elementAt(top)).right, RESULT);

			break;
            }

        // Same right-recursive, reverse-order accumulation as cases 3 and 4, here for nonterminal
        // 15.
        case 19:
            {
Vector RESULT = null;

		int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		DorbeVan.CL.Object e = (DorbeVan.CL.Object)((java_cup.runtime.Symbol)stack.elementAt(top-2)).value;
		int sleft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
		int sright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
		Vector s = (Vector)((java_cup.runtime.Symbol)stack.elementAt(top)).value;


		s.addElement(e);
		RESULT = s;
   
            resultSymbol = new Symbol(15, ((Symbol)stack.elementAt(top-2)).left, ((Symbol)stack.elementAt(top)).right, RESULT);

			break;
            }

      // The Character at top-1 and the value at top go to parser.newNode, which decides how the
      // node is identified and registered.
      case 20:
            {
Node RESULT = null;

		int ileft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
		int iright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
		Character i = (Character)((java_cup.runtime.Symbol)stack.elementAt(top-1)).value;
		int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
		int lright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
		DorbeVan.CL.Object l = (DorbeVan.CL.Object)((java_cup.runtime.Symbol)stack.elementAt(top)).value;

		RESULT = parser.newNode(i, l);
 
            resultSymbol = new Symbol(7, ((Symbol)stack.elementAt(top-1)).left, ((Symbol)stack.elementAt(top)).right, RESULT);

			break;
            }

            // The stack order is from, flag, label, to, but newEdge receives them as (from, to,
            // label, flag). Keep that reordering if the grammar changes.
            case 21:
            {
Edge RESULT = null;

		int fleft = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left;
		int fright = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).right;
		Character f = (Character)((java_cup.runtime.Symbol)stack.elementAt(top-3)).value;
		int aleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int aright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Boolean a = (Boolean)((java_cup.runtime.Symbol)stack.elementAt(top-2)).value;
		int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
		int lright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
		DorbeVan.CL.Object l = (DorbeVan.CL.Object)((java_cup.runtime.Symbol)stack.elementAt(top-1)).value;
		int tleft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
		int tright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
		Character t = (Character)((java_cup.runtime.Symbol)stack.elementAt(top)).value;
 
		 RESULT = parser.newEdge(f, t, l, a);

            resultSymbol = new Symbol(8, ((Symbol)stack.elementAt(top-3)).left, ((Symbol)stack.elementAt(top)).right, RESULT);

			break;
            }

          // Cases 22 and 23 yield a Java Boolean, not a CL Bool; this flag feeds only the edge
          // action above.
          case 22:
            {
Boolean RESULT = null;

		 RESULT = new Boolean(true);

            resultSymbol = new Symbol(13, ((Symbol)stack.elementAt(top)).left, ((Symbol)stack.elementAt(top)).right, RESULT);
			
			break;
			}
			
			case 23:
            {
Boolean RESULT = null;
		  RESULT = new Boolean(false);

            resultSymbol = new Symbol(13, ((Symbol)stack.elementAt(top)).left, ((Symbol)stack.elementAt(top)).right, RESULT);
			
			break;
            }

          // Two-symbol form: the leading symbol at top-1 only marks the optional part and
          // contributes to the span; the value comes from top.
          case 24:
            {
DorbeVan.CL.Object RESULT = null;

		int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
		int eright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
		DorbeVan.CL.Object e = (DorbeVan.CL.Object)((java_cup.runtime.Symbol)stack.elementAt(top)).value;

		RESULT = e;

            resultSymbol = new Symbol(11, ((Symbol)stack.elementAt(top-1)).left, ((Symbol)stack.elementAt(top)).right, RESULT);

			break;
            }

            case 25:
		{
DorbeVan.CL.Object RESULT = null;

		 // If the optional part is absent, the value is a Null object rather than Java null.
		 // Consumers therefore always receive an DorbeVan.CL.Object here.
		 RESULT = new Null();

            // Empty alternative, so the span is zero-width at the right edge of top.
            resultSymbol = new Symbol(11, ((Symbol)stack.elementAt(top)).right, ((Symbol)stack.elementAt(top)).right, RESULT);

			
			break;
			}

            // Long.parseLong throws NumberFormatException for text outside the long range, and
            // that exception leaves this method through its throws clause.
            case 26:
            {
DorbeVan.CL.Object RESULT = null;

		int ileft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
		int iright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
		String i = (String)((java_cup.runtime.Symbol)stack.elementAt(top)).value;

		 RESULT = new Int(Long.parseLong(i));

            resultSymbol = new Symbol(9, ((Symbol)stack.elementAt(top)).left, ((Symbol)stack.elementAt(top)).right, RESULT);

			break;
            }

            // The scale passed to Float is the count of characters after the first '.'; for "3.25"
            // that is 4 - 1 - 1 = 2.
            case 27:
         {
DorbeVan.CL.Object RESULT = null;

		int fleft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
		int fright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
		String f = (String)((java_cup.runtime.Symbol)stack.elementAt(top)).value;

		 // second argument: number of digits after the decimal point
		 RESULT = new DorbeVan.CL.primitive.number.Float(Double.parseDouble(f), f.length()-f.indexOf('.')-1);

            resultSymbol = new Symbol(9, ((Symbol)stack.elementAt(top)).left, ((Symbol)stack.elementAt(top)).right, RESULT);

		break;
		}

            // Unlike cases 22 and 23, literal true and false build CL Bool objects, so they can
            // appear as ordinary values.
            case 28:
            {
DorbeVan.CL.Object RESULT = null;

		 RESULT = new Bool(true);

            resultSymbol = new Symbol(10, ((Symbol)stack.elementAt(top)).left, ((Symbol)stack.elementAt(top)).right, RESULT);

			
			break;
			}

            case 29:
            {
DorbeVan.CL.Object RESULT = null;

		RESULT = new Bool(false);

            resultSymbol = new Symbol(10, ((Symbol)stack.elementAt(top)).left, ((Symbol)stack.elementAt(top)).right, RESULT);

			
			break;
            }

               // A literal null builds a CL Null object, the same representation used for an
               // absent optional part in case 25.
               case 30:
            {
DorbeVan.CL.Object RESULT = null;


		 RESULT = new Null();

            resultSymbol = new Symbol(12, ((Symbol)stack.elementAt(top)).left, ((Symbol)stack.elementAt(top)).right, RESULT);

			
			break;
            }
 
          // Reached only if actNum falls outside 0 to 30, meaning the action table and this switch
          // no longer match.
          default:
        throw new Exception("Invalid action number found in internal parse table");

    }

    // The caller pushes this symbol in place of the consumed right-hand symbols.
    return resultSymbol;
    }
	
	/**
	 * Keeps the parser so actions can reach its shared helpers and state.
	 */
	CUP$parser$actions(parser par)
	{
		parser = par;
	}
}
