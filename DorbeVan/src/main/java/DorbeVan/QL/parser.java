/*
 * LR parser for the query language, driven by the packed production, action and reduce tables,
 * taking tokens from a scanner over the given reader and passing each reduction to an action
 * object. Shared static state holds a 128-slot node table indexed by a character name and a vector
 * of every edge made. Edges are first built with placeholder endpoints that carry only a name and
 * a Null value, and Backpatch later swaps in the nodes stored in the table. initNodes must
 * therefore run before newNode or newEdge, and Backpatch after all nodes are registered;
 * vector2AVO turns a most-recent-first vector into an array in parse order.
 */
package DorbeVan.QL;

import DorbeVan.CL.DEdge;
import DorbeVan.CL.Edge;
import DorbeVan.CL.Node;
import DorbeVan.CL.UEdge;
import DorbeVan.CL.primitive.Null;

import java.io.Reader;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

import java_cup.runtime.Symbol;
import java_cup.runtime.lr_parser;

/** CUP generated parser.
  */
public class parser extends java_cup.runtime.lr_parser {

  /** Constructor */
  public parser() {super();}

  /** Production table. */
  protected static final short _production_table[][] = 
    unpackFromStrings(new String[] {
    "\000\037\000\002\002\004\000\002\022\002\000\002\003" +
    "\004\000\002\004\003\000\002\004\005\000\002\005\003" +
    "\000\002\005\005\000\002\006\003\000\002\006\003\000" +
    "\002\006\003\000\002\006\003\000\002\006\003\000\002" +
    "\006\003\000\002\006\003\000\002\007\007\000\002\010" +
    "\005\000\002\020\002\000\002\020\003\000\002\021\003" +
    "\000\002\021\005\000\002\011\004\000\002\012\006\000" +
    "\002\017\003\000\002\017\003\000\002\015\004\000\002" +
    "\015\002\000\002\013\003\000\002\013\003\000\002\014" +
    "\003\000\002\014\003\000\002\016\003" });

  /** Access to production table. */
  public short[][] production_table() {return _production_table;}

  /** Parse-action table. */
  protected static final short[][] _action_table = 
    unpackFromStrings(new String[] {
    "\000\054\000\022\004\000\005\000\006\000\007\000\011" +
    "\000\013\000\021\000\022\000\001\002\000\022\004\017" +
    "\005\012\006\027\007\021\011\016\013\013\021\015\022" +
    "\025\001\002\000\004\002\006\001\002\000\004\002\001" +
    "\001\002\000\016\002\ufff5\004\ufff5\010\ufff5\012\ufff5\014" +
    "\ufff5\020\ufff5\001\002\000\016\002\ufff6\004\ufff6\010\ufff6" +
    "\012\ufff6\014\ufff6\020\ufff6\001\002\000\010\002\ufffc\010" +
    "\ufffc\020\055\001\002\000\016\002\uffe7\004\uffe7\010\uffe7" +
    "\012\uffe7\014\uffe7\020\uffe7\001\002\000\024\004\017\005" +
    "\012\006\027\007\021\011\016\013\013\014\ufff1\021\015" +
    "\022\025\001\002\000\016\002\ufff7\004\ufff7\010\ufff7\012" +
    "\ufff7\014\ufff7\020\ufff7\001\002\000\016\002\uffe5\004\uffe5" +
    "\010\uffe5\012\uffe5\014\uffe5\020\uffe5\001\002\000\022\004" +
    "\017\005\012\006\027\007\021\011\016\013\013\021\015" +
    "\022\025\001\002\000\024\002\uffe8\004\uffe8\010\uffe8\012" +
    "\uffe8\014\uffe8\015\035\016\036\017\033\020\uffe8\001\002" +
    "\000\016\002\ufff4\004\ufff4\010\ufff4\012\ufff4\014\ufff4\020" +
    "\ufff4\001\002\000\016\002\uffe3\004\uffe3\010\uffe3\012\uffe3" +
    "\014\uffe3\020\uffe3\001\002\000\006\002\ufffe\010\031\001" +
    "\002\000\016\002\ufffa\004\ufffa\010\ufffa\012\ufffa\014\ufffa" +
    "\020\ufffa\001\002\000\016\002\ufff8\004\ufff8\010\ufff8\012" +
    "\ufff8\014\ufff8\020\ufff8\001\002\000\016\002\uffe4\004\uffe4" +
    "\010\uffe4\012\uffe4\014\uffe4\020\uffe4\001\002\000\004\002" +
    "\uffff\001\002\000\016\002\uffe6\004\uffe6\010\uffe6\012\uffe6" +
    "\014\uffe6\020\uffe6\001\002\000\016\002\ufff9\004\ufff9\010" +
    "\ufff9\012\ufff9\014\ufff9\020\ufff9\001\002\000\022\004\017" +
    "\005\012\006\027\007\021\011\016\013\013\021\015\022" +
    "\025\001\002\000\004\002\ufffd\001\002\000\006\004\uffea" +
    "\015\uffea\001\002\000\016\002\uffed\004\uffed\010\uffed\012" +
    "\uffed\014\uffed\020\uffed\001\002\000\022\004\017\005\012" +
    "\006\027\007\021\011\016\013\013\021\015\022\025\001" +
    "\002\000\006\004\uffeb\015\uffeb\001\002\000\006\004\uffe8" +
    "\015\035\001\002\000\004\004\041\001\002\000\016\002" +
    "\uffec\004\uffec\010\uffec\012\uffec\014\uffec\020\uffec\001\002" +
    "\000\016\002\uffe9\004\uffe9\010\uffe9\012\uffe9\014\uffe9\020" +
    "\uffe9\001\002\000\004\010\044\001\002\000\022\004\017" +
    "\005\012\006\027\007\021\011\016\013\013\021\015\022" +
    "\025\001\002\000\004\012\046\001\002\000\016\002\ufff3" +
    "\004\ufff3\010\ufff3\012\ufff3\014\ufff3\020\ufff3\001\002\000" +
    "\006\010\053\014\uffef\001\002\000\004\014\052\001\002" +
    "\000\004\014\ufff0\001\002\000\016\002\ufff2\004\ufff2\010" +
    "\ufff2\012\ufff2\014\ufff2\020\ufff2\001\002\000\022\004\017" +
    "\005\012\006\027\007\021\011\016\013\013\021\015\022" +
    "\025\001\002\000\004\014\uffee\001\002\000\022\004\017" +
    "\005\012\006\027\007\021\011\016\013\013\021\015\022" +
    "\025\001\002\000\006\002\ufffb\010\ufffb\001\002" });

  /** Access to parse-action table. */
  public short[][] action_table() {return _action_table;}

  /** <code>reduce_goto</code> table. */
  protected static final short[][] _reduce_table = 
    unpackFromStrings(new String[] {
    "\000\054\000\006\003\004\022\003\001\001\000\026\004" +
    "\025\005\021\006\010\007\022\010\027\011\023\012\013" +
    "\013\007\014\017\016\006\001\001\000\002\001\001\000" +
    "\002\001\001\000\002\001\001\000\002\001\001\000\002" +
    "\001\001\000\002\001\001\000\026\006\046\007\022\010" +
    "\027\011\023\012\013\013\007\014\017\016\006\020\047" +
    "\021\050\001\001\000\002\001\001\000\002\001\001\000" +
    "\022\006\042\007\022\010\027\011\023\012\013\013\007" +
    "\014\017\016\006\001\001\000\006\015\033\017\036\001" +
    "\001\000\002\001\001\000\002\001\001\000\002\001\001" +
    "\000\002\001\001\000\002\001\001\000\002\001\001\000" +
    "\002\001\001\000\002\001\001\000\002\001\001\000\026" +
    "\004\031\005\021\006\010\007\022\010\027\011\023\012" +
    "\013\013\007\014\017\016\006\001\001\000\002\001\001" +
    "\000\002\001\001\000\002\001\001\000\022\006\041\007" +
    "\022\010\027\011\023\012\013\013\007\014\017\016\006" +
    "\001\001\000\002\001\001\000\004\015\037\001\001\000" +
    "\002\001\001\000\002\001\001\000\002\001\001\000\002" +
    "\001\001\000\022\006\044\007\022\010\027\011\023\012" +
    "\013\013\007\014\017\016\006\001\001\000\002\001\001" +
    "\000\002\001\001\000\002\001\001\000\002\001\001\000" +
    "\002\001\001\000\002\001\001\000\024\006\046\007\022" +
    "\010\027\011\023\012\013\013\007\014\017\016\006\021" +
    "\053\001\001\000\002\001\001\000\022\006\055\007\022" +
    "\010\027\011\023\012\013\013\007\014\017\016\006\001" +
    "\001\000\002\001\001" });

  /** Access to <code>reduce_goto</code> table. */
  public short[][] reduce_table() {return _reduce_table;}

  /** Instance of action encapsulation class. */
  protected CUP$parser$actions action_obj;

  /** Action encapsulation object initializer. */
  protected void init_actions()
    {
      // do_action dereferences action_obj, so this must have run before the first reduction, or
      // the call fails with a null reference.
      action_obj = new CUP$parser$actions(this);
    }

  /** Invoke a user supplied parse action. */
  public Symbol do_action(
    int                        act_num,
    lr_parser                  parser,
    Stack                      stack,
    int                        top)
    throws java.lang.Exception
  {
    // Hands the production number, the parser, the symbol stack and the index of its top element
    // to the action object, whose returned Symbol carries the value of the reduced nonterminal.
    return action_obj.CUP$parser$do_action(act_num, parser, stack, top);
  }

  /** Indicates start state. */
  public int start_state() {return 0;}
  /** Indicates start production. */
  public int start_production() {return 0;}

  /** <code>EOF</code> Symbol index. */
  public int EOF_sym() {return 0;}

  /** <code>error</code> Symbol index. */
  public int error_sym() {return 1;}


  /**
   * Only this constructor sets lexer; a parser made with the no-argument constructor has no
   * scanner for scan to read from.
   */
  public parser(Reader inp)
    {
      this.lexer = new scanner(inp);
    }

  public void user_init() throws Exception
    {
    }

  scanner lexer;

  /**
   * Each call yields the scanner's next token as a Symbol, so the parser consumes the reader one
   * token at a time.
   */
  public Symbol scan() throws Exception
  {
    return lexer.nextToken();
  }

  /**
   * Indexed by the character code of a node name, so only names below 128 fit; a higher code
   * throws ArrayIndexOutOfBoundsException. Being static, the table is shared by every parser
   * instance and survives between parses until initNodes is called again.
   */
  static Node Nodes[];
  /**
   * Every edge returned by newEdge, kept in creation order so that Backpatch can resolve their
   * endpoints later.
   */
  static Vector Edges;

  /**
   * Replaces both structures with empty ones, discarding the nodes and edges of any earlier parse;
   * newNode, newEdge and Backpatch fail on a null table or vector if this has never run.
   */
  public static void initNodes()
  {
    parser.Nodes = new Node[128];
    parser.Edges = new Vector();
  }
    
  /**
   * The first call for a name stores a new Node with the given object, and later calls return that
   * stored node and ignore their object argument. For example, newNode('a', x) followed by
   * newNode('a', y) returns the same node, still holding x both times.
   */
  public static Node newNode(char name,
                             DorbeVan.CL.Object object)
  {
    if (parser.Nodes[name] == null)
      parser.Nodes[name] = new Node(name,object);

    return parser.Nodes[name];
  }

  public static Edge newEdge(char from_name,
                             char to_name,
                             DorbeVan.CL.Object object,
                             boolean directed)
  {
    // The endpoints are placeholders, not the table's nodes, so an edge may name a node that is
    // declared only later in the input; Backpatch replaces them.
    Node from = new Node(from_name,new Null());
    Node to = new Node(to_name,new Null());
    Edge edge;
    
    // directed picks a DEdge, otherwise a UEdge, with the same placeholder endpoints and edge
    // object.
    if (directed)
      edge = new DEdge(from,to,object);
    else
      edge = new UEdge(from,to,object);
    // Recording the edge here is what lets Backpatch reach it, since the table holds nodes only.
    parser.Edges.addElement(edge);
    return edge;
  }

  /**
   * Resolves every recorded edge against the node table, so edges end up linked to the nodes built
   * by newNode, including nodes declared after the edge.
   */
  public static void Backpatch() 
  {
    Enumeration edges = parser.Edges.elements();
    while (edges.hasMoreElements())
    {
      Edge edge = (Edge) edges.nextElement();
      // The endpoint names come from the placeholder nodes that newEdge built.
      char from_name = ((Node) edge.GetFrom()).GetNode();
      char to_name = ((Node) edge.GetTo()).GetNode();
      Node from = Nodes[from_name];
      Node to = Nodes[to_name];

      // A name that newNode never registered has no table entry, so the edge keeps its Null-valued
      // placeholder for that end instead of a null endpoint.
      if (from == null) from = (Node) edge.GetFrom();
      if (to == null) to = (Node) edge.GetTo();

      edge.Update(from,to);
    }
  }

  /**
   * With v holding c, b, a in that element order (c added last), i starts at 2 and the array
   * becomes a, b, c. An empty vector gives a zero-length array, since the loop never runs.
   */
  public static DorbeVan.CL.Object [] vector2AVO(Vector v)
  {
    DorbeVan.CL.Object [] objs = new DorbeVan.CL.Object[v.size()];
/*
 objs gets the actual set of objects from the original parsed order.
 However, v is pushed most recently first.  Therefore, objs must
 be built from right-to-left, and we get the enumerator and save
 its index.  It starts at size()-1 and decrements after each call
 to nextElement().
 */
    int i = v.size()-1;
    Enumeration elements = v.elements();
    while (elements.hasMoreElements())
      objs[i--] = (DorbeVan.CL.Object) elements.nextElement();
    return objs;
  }
  

}
