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
    "" });

  /** Access to production table. */
  public short[][] production_table() {return _production_table;}

  /** Parse-action table. */
  protected static final short[][] _action_table = 
    unpackFromStrings(new String[] {
    "" });

  /** Access to parse-action table. */
  public short[][] action_table() {return _action_table;}

  /** <code>reduce_goto</code> table. */
  protected static final short[][] _reduce_table = 
    unpackFromStrings(new String[] {
    "" });

  /** Access to <code>reduce_goto</code> table. */
  public short[][] reduce_table() {return _reduce_table;}

  /** Instance of action encapsulation class. */
  protected CUP$parser$actions action_obj;

  /** Action encapsulation object initializer. */
  protected void init_actions()
    {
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


  public parser(Reader inp)
    {
      this.lexer = new scanner(inp);
    }

  public void user_init() throws Exception
    {
    }

  scanner lexer;

  public Symbol scan() throws Exception
  {
    return lexer.nextToken();
  }

  static Node Nodes[];
  static Vector Edges;

  public static void initNodes()
  {
    parser.Nodes = new Node[128];
    parser.Edges = new Vector();
  }
    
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
    Node from = new Node(from_name,new Null());
    Node to = new Node(to_name,new Null());
    Edge edge;
    
    if (directed)
      edge = new DEdge(from,to,object);
    else
      edge = new UEdge(from,to,object);
    parser.Edges.addElement(edge);
    return edge;
  }

  public static void Backpatch() 
  {
    Enumeration edges = parser.Edges.elements();
    while (edges.hasMoreElements())
    {
      Edge edge = (Edge) edges.nextElement();
      char from_name = ((Node) edge.GetFrom()).GetNode();
      char to_name = ((Node) edge.GetTo()).GetNode();
      Node from = Nodes[from_name];
      Node to = Nodes[to_name];

      if (from == null) from = (Node) edge.GetFrom();
      if (to == null) to = (Node) edge.GetTo();

      edge.Update(from,to);
    }
  }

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
