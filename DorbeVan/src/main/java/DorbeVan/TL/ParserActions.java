/*
 * Runs the semantic action for each grammar reduction of the LR parser, turning the values of the
 * reduced symbols into DorbeVan.CL objects, element lists and flags. The parser calls do_action
 * with an action number, its symbol stack and the top index. The chosen case reads the right-hand
 * side values at fixed offsets below top, builds a result, and wraps it in a new Symbol whose id
 * names the produced nonterminal and whose left and right span the reduced input. Lists grow by
 * appending to one shared Vector as right-recursive rules reduce, so elements arrive last-first
 * until parser.vector2AVO reverses them into an array. Action 0 ends parsing and hands back the
 * top-level array.
 */
package DorbeVan.TL;

import DorbeVan.CL.Any;
import DorbeVan.CL.Ident;
import DorbeVan.CL.Many;
import DorbeVan.CL.Map;
import DorbeVan.CL.One;

import java.util.Vector;

/**
 * Holds the reduction code for parser; init_actions in parser creates the instance and do_action
 * forwards every reduction here.
 */
class ParserActions {
  /**
   * The parser this object serves, set once in the constructor.
   */
  private final parser owner;

  /**
   * Right-hand side symbols sit on the stack from the right: top is the last one, top-1 the one
   * before, so a three-symbol rule reads top-2, top-1 and top. The parse loop then pops those
   * entries and pushes the returned Symbol, whose first argument must be the nonterminal id the
   * reduce table expects. Each cast below relies on the Symbol below it carrying the type that an
   * earlier action put there.
   */
  public final java_cup.runtime.Symbol CUP$parser$do_action(
    int act_num,
    java_cup.runtime.lr_parser cupParser,
    java.util.Stack stack,
    int top) throws java.lang.Exception {
    /* Dispatch on the action number; each case handles one production. */
    switch (act_num) {
      /* Body of action 0. This action accepts the input. */
      case 0:
        {
          Object result = null;
          // Only the value one below top is read; the symbol on top supplies just the right edge
          // of the span.
          int start_valleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
          int start_valright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
          // This value is the array that action 1 produces under id 1, so the cast holds as long
          // as action 1 keeps returning an array.
          DorbeVan.CL.Object[] start_val = (DorbeVan.CL.Object[])((java_cup.runtime.Symbol)stack.elementAt(top-1)).value;
          result = start_val;
          /* Create the Symbol that this action returns. */
          java_cup.runtime.Symbol symbolResult = new java_cup.runtime.Symbol(
            0,
            ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left,
            ((java_cup.runtime.Symbol)stack.elementAt(top)).right,
            result);
          // done_parsing stops the parse loop, so this Symbol becomes what parse() returns to
          // Parse.parse.
          cupParser.done_parsing();
          return symbolResult;
        }

        /* Body of action 1. This returns the object array created from the list given. */
        case 1:
          {
            DorbeVan.CL.Object[] result = null;
            Vector u;
            int uleft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
            int uright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
            // u is the Vector built by actions 2 and 3, whose elements are in reverse input order.
            u = (Vector)((java_cup.runtime.Symbol)stack.elementAt(top)).value;
            // vector2AVO copies back to front: for input elements a, b, c, actions 2 and 3 build
            // [c, b, a], and the array comes out as {a, b, c}.
            result = parser.vector2AVO(u);
            /* Create the Symbol that this action returns. */
            java_cup.runtime.Symbol symbolResult = new java_cup.runtime.Symbol(
              1,
              ((java_cup.runtime.Symbol)stack.elementAt(top)).left,
              ((java_cup.runtime.Symbol)stack.elementAt(top)).right,
              result);
            return symbolResult;
          }

          /* Body of action 2. This returns a new vector holding the single element. */
          case 2:
            {
              // Base of the right-recursive top-level list: it is reduced first, from the last
              // element, and action 3 later appends the earlier elements to this same Vector.
              Vector result = null;
              DorbeVan.CL.Object u;
              int uleft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
              int uright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
              u = (DorbeVan.CL.Object)((java_cup.runtime.Symbol)stack.elementAt(top)).value;
              // A new Vector per list, so appends from action 3 touch only this list.
              result = new Vector();
              result.addElement(u);
              /* Create the Symbol that this action returns. */
              java_cup.runtime.Symbol symbolResult = new java_cup.runtime.Symbol(
                2,
                ((java_cup.runtime.Symbol)stack.elementAt(top)).left,
                ((java_cup.runtime.Symbol)stack.elementAt(top)).right,
                result);
              return symbolResult;
            }

            /* Body of action 3. This returns the vector of the rest of the list with the current object appended. */
            case 3:
              {
                // Two list items and the symbol between them are reduced; the middle symbol's
                // value is not read.
                Vector result = null;
                DorbeVan.CL.Object u;
                int uleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
                int uright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
                // u is the element written before the middle symbol, so it comes earlier in the
                // input than anything in s.
                u = (DorbeVan.CL.Object)((java_cup.runtime.Symbol)stack.elementAt(top-2)).value;
                Vector s;
                int sleft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
                int sright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
                // s is the list already built from every element after u.
                s = (Vector)((java_cup.runtime.Symbol)stack.elementAt(top)).value;
                // The Vector is extended in place and passed up; with s = [c] and u = b it becomes
                // [c, b], which is why action 1 reverses it.
                s.addElement(u);
                result = s;
                /* Create the Symbol that this action returns. */
                java_cup.runtime.Symbol symbolResult = new java_cup.runtime.Symbol(
                  2,
                  ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left,
                  ((java_cup.runtime.Symbol)stack.elementAt(top)).right,
                  result);
                return symbolResult;
              }

              /* Body of action 4. This returns the map, or pair, created from two elements. */
              case 4:
                {
                  // Builds a Map from the two outer symbols of a three-symbol rule; the symbol at
                  // top-1 is not read.
                  DorbeVan.CL.Object result = null;
                  DorbeVan.CL.Object e1;
                  int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
                  int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
                  // e1 sits at top-2, so it is the left operand in the input.
                  e1 = (DorbeVan.CL.Object)((java_cup.runtime.Symbol)stack.elementAt(top-2)).value;
                  DorbeVan.CL.Object e2;
                  int e2left = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
                  int e2right = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
                  e2 = (DorbeVan.CL.Object)((java_cup.runtime.Symbol)stack.elementAt(top)).value;
                  // Map receives the operands in input order, e1 first, e2 second.
                  result = new Map(e1,e2);
                  /* Create the Symbol that this action returns. */
                  java_cup.runtime.Symbol symbolResult = new java_cup.runtime.Symbol(
                    3,
                    ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left,
                    ((java_cup.runtime.Symbol)stack.elementAt(top)).right,
                    result);
                  return symbolResult;
                }

                /* Body of action 5. This passes the single element through unchanged. */
                case 5:
                  {
                    // Actions 5 to 8 all return id 4, so they are the alternatives of one
                    // nonterminal; each forwards the value of its single right-hand symbol and
                    // keeps that symbol's span.
                    DorbeVan.CL.Object result = null;
                    DorbeVan.CL.Object n;
                    int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
                    int nright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
                    n = (DorbeVan.CL.Object)((java_cup.runtime.Symbol)stack.elementAt(top)).value;
                    // The object is passed on as is, with no copy or wrapper.
                    result = n;
                    /* Create the Symbol that this action returns. */
                    java_cup.runtime.Symbol symbolResult = new java_cup.runtime.Symbol(
                      4,
                      ((java_cup.runtime.Symbol)stack.elementAt(top)).left,
                      ((java_cup.runtime.Symbol)stack.elementAt(top)).right,
                      result);
                    return symbolResult;
                  }

                  /* Body of action 6. This passes the single element through unchanged. */
                  case 6:
                    {
                      // Same forwarding as action 5; only which symbol is on top differs, as the
                      // tables decide.
                      DorbeVan.CL.Object result = null;
                      DorbeVan.CL.Object o;
                      int oleft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
                      int oright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
                      o = (DorbeVan.CL.Object)((java_cup.runtime.Symbol)stack.elementAt(top)).value;
                      result = o;
                      /* Create the Symbol that this action returns. */
                      java_cup.runtime.Symbol symbolResult = new java_cup.runtime.Symbol(
                        4,
                        ((java_cup.runtime.Symbol)stack.elementAt(top)).left,
                        ((java_cup.runtime.Symbol)stack.elementAt(top)).right,
                        result);
                      return symbolResult;
                    }

                    /* Body of action 7. This passes the single element through unchanged. */
                    case 7:
                      {
                        // Forwards a single value under id 4, exactly as actions 5 and 6 do.
                        DorbeVan.CL.Object result = null;
                        DorbeVan.CL.Object e;
                        int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
                        int eright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
                        e = (DorbeVan.CL.Object)((java_cup.runtime.Symbol)stack.elementAt(top)).value;
                        result = e;
                        /* Create the Symbol that this action returns. */
                        java_cup.runtime.Symbol symbolResult = new java_cup.runtime.Symbol(
                          4,
                          ((java_cup.runtime.Symbol)stack.elementAt(top)).left,
                          ((java_cup.runtime.Symbol)stack.elementAt(top)).right,
                          result);
                        return symbolResult;
                      }

                      /* Body of action 8. This, like 7, passes a single element through unchanged. */
                      case 8:
                        {
                          // The last of the four id-4 alternatives; the value on top must already
                          // be a DorbeVan.CL.Object.
                          DorbeVan.CL.Object result = null;
                          DorbeVan.CL.Object u;
                          int uleft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
                          int uright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
                          u = (DorbeVan.CL.Object)((java_cup.runtime.Symbol)stack.elementAt(top)).value;
                          result = u;
                          /* Create the Symbol that this action returns. */
                          java_cup.runtime.Symbol symbolResult = new java_cup.runtime.Symbol(
                            4,
                            ((java_cup.runtime.Symbol)stack.elementAt(top)).left,
                            ((java_cup.runtime.Symbol)stack.elementAt(top)).right,
                            result);
                          return symbolResult;
                        }

                        /* Body of action 9. This returns the values of the enclosed list as a container Vector. */
                        case 9:
                          {
                            // Three symbols are reduced: the element list sits at top-1, while the
                            // symbols at top-2 and top only give the span its left and right
                            // edges.
                            DorbeVan.CL.Object result = null;
                            Vector e;
                            int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
                            int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
                            e = (Vector)((java_cup.runtime.Symbol)stack.elementAt(top-1)).value;
                            // Lists built by actions 12 and 13 arrive last-first, so vector2AVO
                            // restores input order before the array is wrapped in a
                            // DorbeVan.CL.container.Vector; an empty list gives a zero-length
                            // array.
                            result = new DorbeVan.CL.container.Vector(parser.vector2AVO(e));
                            /* Create the Symbol that this action returns. */
                            java_cup.runtime.Symbol symbolResult = new java_cup.runtime.Symbol(
                              5,
                              ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left,
                              ((java_cup.runtime.Symbol)stack.elementAt(top)).right,
                              result);
                            return symbolResult;
                          }

                          /* Body of action 10. This returns an empty vector for an empty list. */
                          case 10:
                            {
                              // Empty alternative: nothing is consumed, so both ends of the span
                              // are the right edge of the symbol already on top, a zero-width
                              // position just after the preceding input.
                              Vector result = null;
                              // A fresh empty Vector, so vector2AVO later yields a zero-length
                              // array for it.
                              result = new Vector();
                              /* Create the Symbol that this action returns. */
                              java_cup.runtime.Symbol symbolResult = new java_cup.runtime.Symbol(
                                11,
                                ((java_cup.runtime.Symbol)stack.elementAt(top)).right,
                                ((java_cup.runtime.Symbol)stack.elementAt(top)).right,
                                result);
                              return symbolResult;
                            }

                            /* Body of action 11. This returns the vector of l as it is. */
                            case 11:
                              {
                                Vector result = null;
                                Vector l;
                                int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
                                int lright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
                                l = (Vector)((java_cup.runtime.Symbol)stack.elementAt(top)).value;
                                // Forwards the list unchanged and labels it id 11, the same id
                                // action 10 gives the empty list, so the empty and non-empty forms
                                // feed the same later reduction.
                                result = l;
                                /* Create the Symbol that this action returns. */
                                java_cup.runtime.Symbol symbolResult = new java_cup.runtime.Symbol(
                                  11,
                                  ((java_cup.runtime.Symbol)stack.elementAt(top)).left,
                                  ((java_cup.runtime.Symbol)stack.elementAt(top)).right,
                                  result);
                                return symbolResult;
                              }

                              /* Body of action 12. This returns a new vector holding e as its only item. */
                              case 12:
                                {
                                  Vector result = null;
                                  DorbeVan.CL.Object e;
                                  int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
                                  int eright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
                                  e = (DorbeVan.CL.Object)((java_cup.runtime.Symbol)stack.elementAt(top)).value;
                                  // Base of this second right-recursive list, holding its last
                                  // element; action 13 appends earlier elements to this Vector.
                                  result = new Vector();
                                  result.addElement(e);
                                  /* Create the Symbol that this action returns. */
                                  java_cup.runtime.Symbol symbolResult = new java_cup.runtime.Symbol(
                                    12,
                                    ((java_cup.runtime.Symbol)stack.elementAt(top)).left,
                                    ((java_cup.runtime.Symbol)stack.elementAt(top)).right,
                                    result);
                                  return symbolResult;
                                }

                                /* Body of action 13. This returns the sublist with the new element appended to it. */
                                case 13:
                                  {
                                    Vector result = null;
                                    DorbeVan.CL.Object e;
                                    int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
                                    int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
                                    // e sits at top-2, before the middle symbol at top-1, whose
                                    // value is not read.
                                    e = (DorbeVan.CL.Object)((java_cup.runtime.Symbol)stack.elementAt(top-2)).value;
                                    Vector s;
                                    int sleft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
                                    int sright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
                                    // s holds every element that comes after e in the input.
                                    s = (Vector)((java_cup.runtime.Symbol)stack.elementAt(top)).value;
                                    // Appending in place reverses input order: for elements x, y,
                                    // action 12 makes [y] and this step makes [y, x].
                                    s.addElement(e);
                                    result = s;
                                    /* Create the Symbol that this action returns. */
                                    java_cup.runtime.Symbol symbolResult = new java_cup.runtime.Symbol(
                                      12,
                                      ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left,
                                      ((java_cup.runtime.Symbol)stack.elementAt(top)).right,
                                      result);
                                    return symbolResult;
                                  }

                                  /* Body of action 14. This returns a new Ident, given the ID and its flag. */
                                  case 14:
                                    {
                                      DorbeVan.CL.Object result = null;
                                      String i;
                                      int ileft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
                                      int iright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
                                      // The identifier text is the String value at top-1.
                                      i = (String)((java_cup.runtime.Symbol)stack.elementAt(top-1)).value;
                                      Boolean a;
                                      int aleft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
                                      int aright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
                                      // The flag is the Boolean one symbol later, the kind of
                                      // value actions 15 and 16 produce under id 7.
                                      a = (Boolean)((java_cup.runtime.Symbol)stack.elementAt(top)).value;
                                      // Ident receives the name and the flag unboxed to a
                                      // primitive boolean.
                                      result = new Ident(i,a.booleanValue());
                                      /* Create the Symbol that this action returns. */
                                      java_cup.runtime.Symbol symbolResult = new java_cup.runtime.Symbol(
                                        6,
                                        ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left,
                                        ((java_cup.runtime.Symbol)stack.elementAt(top)).right,
                                        result);
                                      return symbolResult;
                                    }

                                    /* Body of action 15. This returns true when the optional marker is present. */
                                    case 15:
                                      {
                                        Boolean result = null;
                                        // The span starts one below top, so this alternative
                                        // reduces two symbols; neither value is read, and only
                                        // their presence makes the flag true.
                                        result = Boolean.TRUE;
                                        /* Create the Symbol that this action returns. */
                                        java_cup.runtime.Symbol symbolResult = new java_cup.runtime.Symbol(
                                          7,
                                          ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left,
                                          ((java_cup.runtime.Symbol)stack.elementAt(top)).right,
                                          result);
                                        return symbolResult;
                                      }

                                      /* Body of action 16. This returns false when the optional marker is absent. */
                                      case 16:
                                        {
                                          Boolean result = null;
                                          // Empty alternative: as in action 10 the span is
                                          // zero-width at the right edge of the symbol on top, and
                                          // the flag is false.
                                          result = Boolean.FALSE;
                                          /* Create the Symbol that this action returns. */
                                          java_cup.runtime.Symbol symbolResult = new java_cup.runtime.Symbol(
                                            7,
                                            ((java_cup.runtime.Symbol)stack.elementAt(top)).right,
                                            ((java_cup.runtime.Symbol)stack.elementAt(top)).right,
                                            result);
                                          return symbolResult;
                                        }

                                        /* Body of action 17. This returns an Any object as an expression. */
                                        case 17:
                                          {
                                            DorbeVan.CL.Object result = null;
                                            Object i;
                                            int ileft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
                                            int iright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
                                            // The token's value is not used in building the
                                            // result.
                                            i = ((java_cup.runtime.Symbol)stack.elementAt(top)).value;
                                            // A new Any for each occurrence; only which token was
                                            // reduced decides the result.
                                            result = new Any();
                                            /* Create the Symbol that this action returns. */
                                            java_cup.runtime.Symbol symbolResult = new java_cup.runtime.Symbol(
                                              8,
                                              ((java_cup.runtime.Symbol)stack.elementAt(top)).left,
                                              ((java_cup.runtime.Symbol)stack.elementAt(top)).right,
                                              result);
                                            return symbolResult;
                                          }

                                          /* Body of action 18. This returns a new Many object as an expression. */
                                          case 18:
                                            {
                                              DorbeVan.CL.Object result = null;
                                              Object i;
                                              int ileft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
                                              int iright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
                                              i = ((java_cup.runtime.Symbol)stack.elementAt(top)).value;
                                              // Like action 17 but yields a new Many under id 9.
                                              result = new Many();
                                              /* Create the Symbol that this action returns. */
                                              java_cup.runtime.Symbol symbolResult = new java_cup.runtime.Symbol(
                                                9,
                                                ((java_cup.runtime.Symbol)stack.elementAt(top)).left,
                                                ((java_cup.runtime.Symbol)stack.elementAt(top)).right,
                                                result);
                                              return symbolResult;
                                            }

                                            /* Body of 19. This returns a new One object as an expression. */
                                            case 19:
                                              {
                                                DorbeVan.CL.Object result = null;
                                                Object i;
                                                int ileft = ((java_cup.runtime.Symbol)stack.elementAt(top)).left;
                                                int iright = ((java_cup.runtime.Symbol)stack.elementAt(top)).right;
                                                i = ((java_cup.runtime.Symbol)stack.elementAt(top)).value;
                                                // Like actions 17 and 18 but yields a new One; ids
                                                // 8, 9 and 10 keep the three as distinct symbols in
                                                // the tables.
                                                result = new One();
                                                /* Create the Symbol that this action returns. */
                                                java_cup.runtime.Symbol symbolResult = new java_cup.runtime.Symbol(
                                                  10,
                                                  ((java_cup.runtime.Symbol)stack.elementAt(top)).left,
                                                  ((java_cup.runtime.Symbol)stack.elementAt(top)).right,
                                                  result);
                                                return symbolResult;
                                              }

                                              /* The parse table referred to an action number that does not exist. */
                                              default:
                                                // Reached only when the tables name an action
                                                // outside 0 to 19, meaning the tables and this
                                                // switch have fallen out of step.
                                                throw new Exception(
                                                  "Invalid action number found in internal parse table");

    }
  }

  /**
   * Keeps a reference to the parser that builds this object.
   */
  ParserActions(parser owner) {
    this.owner = owner;
  }
}
