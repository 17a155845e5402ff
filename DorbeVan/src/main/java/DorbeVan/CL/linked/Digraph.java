/*
 * Represents a directed graph on top of Linked, caching the set of nodes with no incoming edges
 * and offering conversions to other structures. Each constructor builds the node and edge data
 * through Linked and then recomputes the roots, so the cache matches the graph as built. The inner
 * Mutator classes turn a digraph into a DAG after a cycle check, then chain onward to Tree, List
 * and Vector through mutators of each result, or build an adjacency Matrix directly. mutations
 * wraps the full mutator list in a Transformer whose construct step rebuilds a Digraph from any
 * Linked value.
 */
package DorbeVan.CL.linked;

import DorbeVan.CL.Edge;
import DorbeVan.CL.Id;
import DorbeVan.CL.Linked;
import DorbeVan.CL.Mutator;
import DorbeVan.CL.Node;
import DorbeVan.CL.Object;
import DorbeVan.CL.container.Matrix;
import DorbeVan.CL.container.Vector;
import DorbeVan.CL.linked.digraph.DAG;
import DorbeVan.CL.linked.digraph.dag.Tree;
import DorbeVan.CL.linked.digraph.dag.tree.List;
import DorbeVan.CL.primitive.Null;
import DorbeVan.CL.primitive.number.Int;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;

/*
    Digraph is a Graph with Directed Edges
*/

public class Digraph extends Linked { 

	/**
	 * Nodes with in-degree zero; filled by computeRoots in every constructor and not updated
	 * anywhere else in this class.
	 */
	protected HashSet roots;

	/**
	 * Scans every node index and keeps those whose inDegree is zero; a graph where every node lies
	 * on a cycle, such as a→b→a, yields an empty set.
	 */
	private void computeRoots()
	{
		 // Replaced rather than cleared, so each call starts from an empty set.
		 roots = new HashSet();
		  for(int n=0;n<nodeCount();n++) {

			  if(inDegree(Nodes[n])==0)
				  roots.add(Nodes[n]);
		  }

	}

	public Node[] rootNodes()
	{
		// The order of the returned array follows HashSet iteration, not the order of the nodes.
		return (Node[]) roots.toArray(new Node[0]);
	}

	public String graphType() { return "Digraph"; }

	public boolean compatible(Object o)
	{
		if (!(o instanceof Digraph))
			return false;
		return super.compatible(o);
	}

	private	static Class digraphClass;

	/**
	 * Passes only when the runtime class is exactly Digraph, so an instance of any subclass fails;
	 * the Class is looked up once and then cached in digraphClass.
	 */
	public static void assertType(Object obj) throws Exception
	{ if (obj.getClass()!=(digraphClass!=null ? digraphClass :
					(digraphClass=loadClass("DorbeVan.CL.linked.Digraph")))) throw new Exception();	}

	/**
	 * Same exact-class test as assertType, returning false instead of throwing.
	 */
	public static boolean isType(Object obj)
	{ return obj.getClass()==(digraphClass!=null ? digraphClass :
			(digraphClass=loadClass("DorbeVan.CL.linked.Digraph")));	}


    /** Get Transformations step defines this */
    public Mutator[] transformations()
    { return new Mutator[]{ new Id(), new Digraph2DAG(),new Digraph2Tree(),new Digraph2List(),
            new Digraph2VectorA(),new Digraph2VectorB(),new Digraph2VectorC(),
            new Digraph2MatrixA(), new Digraph2MatrixB()};  }


    /** Generate list of possible mutations of this object */
    public  Enumeration mutations(int mLevel)
    { return new Transformer(this,this,new Object[]{ },transformations(), mLevel); }

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so the static type
     * checks need no catch.
     */
    static Class loadClass(String s)
    {  try { return Class.forName(s); } catch (ClassNotFoundException e) {
           throw new NoClassDefFoundError(e.getMessage()); }
    }


	public Digraph(Node[] N, Edge[] E)
	{
		super(N,E);
		// Runs after the Linked constructor so the root scan reads the nodes and edges that it set
		// up.
		computeRoots();
	}

    public Digraph(Node N, Edge E)
    {
        super(N,E);
		computeRoots();
    }

    public Digraph(Linked g)
    {
        super(g);
		computeRoots();
    }



    public Digraph(Digraph orig, Node[] N, Edge[] E)
    {
        super(orig,N,E);
		computeRoots();
    }


    /**
     * Converts a digraph into a DAG with the same nodes and edges, throwing when a depth-first
     * search finds a cycle.
     */
    public class Digraph2DAG implements Mutator {

        public String toSignature() { return "Mutate(Digraph(A:Any,B:Any),DAG(A:Any,B:Any))"; }

        /**
         * Depth-first walk that tracks the current path in onpath; reaching a node already on it
         * means a back edge. Example a→b→a: a and b join onpath, then the edge back to a fails the
         * add and throws. The walk does not check visited itself, so a node reached along
         * different paths is explored again.
         */
        public void  dfs(Digraph g, Node n, HashSet visited, HashSet onpath ) throws Exception {

            // HashSet.add returns false when n is already present, which marks n as being on the
            // current path.
            boolean onCurrentPath = !onpath.add(n);

            if (onCurrentPath)
                throw new Exception();

            visited.add(n);

            Edge[] edges = g.outgoingEdges(n);

            for(int e=0;e<edges.length;e++) {

                Node to = (Node) edges[e].GetTo();

                dfs(g, to, visited, onpath);
            }

            // Removing n on the way back lets other paths pass through it; in a→b, a→c, b→d, c→d,
            // d is reached twice without a cycle being reported.
            onpath.remove(n);
        }

        public Object mutate(Object c) throws Exception {

            Digraph g = (Digraph) c;

            Node[] nodes = g.GetNodes();
            Edge[] edges = g.GetEdges();

            // Check for presence of cycles
            HashSet visited = new HashSet(g.nodeCount());
            HashSet onpath = new HashSet(g.nodeCount());

            // Starting from every unvisited node also covers parts that earlier starts cannot
            // reach.
            for(int n=0;n<nodes.length;n++) {

                Node node = nodes[n];
                if (visited.contains(node)) {
                    continue;
                }
                else
                    dfs(g, node, visited, onpath);

            }

            // Wraps the arrays taken from g, not from this outer instance, so the mutator works on
            // whatever digraph is passed in.
            return new DAG(nodes,edges); 
        }



    }

    /**
     * Goes Digraph to DAG to Tree; a cycle or a failure in DAG2Tree propagates as the thrown
     * exception.
     */
    public class Digraph2Tree implements Mutator {

        public String toSignature() { return "Mutate(Digraph(A:Any,B:Any),Tree(A:Any,B:Any))"; }

        public Object mutate(Object c) throws Exception {

            Digraph digraph =  (Digraph) c;

            Mutator digraph2dag = digraph.new Digraph2DAG();

            DAG dag = (DAG) digraph2dag.mutate(digraph);

            Mutator dag2tree = dag.new DAG2Tree();

            return (Tree) dag2tree.mutate(dag);

        }

    }

    /**
     * Extends the Tree path with Tree2List, so a failure in any earlier step also stops this
     * conversion.
     */
    public class Digraph2List implements Mutator {

        public String toSignature() { return "Mutate(Digraph(A:Any,B:Any),List(A:Any,B:Any))"; }

        public Object mutate(Object c) throws Exception {

            Digraph digraph =  (Digraph) c;

            Mutator digraph2tree = digraph.new Digraph2Tree();

            Tree tree = (Tree) digraph2tree.mutate(digraph);

            Mutator tree2list = tree.new Tree2List();

            return (List) tree2list.mutate(tree);
        }

    }

    /**
     * Builds the List through Digraph2List and hands it to List2VectorA; the B and C variants
     * below differ only in which List mutator they pick.
     */
    public class Digraph2VectorA implements Mutator {

        public String toSignature() { return "Mutate(Digraph(A:Any,Null),Vector(A:Any))"; }

        public Object mutate(Object c) throws Exception 
        { 
            Digraph digraph =  (Digraph) c;

            Mutator digraph2list = digraph.new Digraph2List();

            List list = (List) digraph2list.mutate(digraph);

            Mutator list2vector = list.new List2VectorA();

            return (Vector) list2vector.mutate(list);

        }

    }

    public class Digraph2VectorB implements Mutator {

        public String toSignature() { return "Mutate(Digraph(Null,A:Any),Vector(A:Any))"; }

        public Object mutate(Object c) throws Exception 
        { 

            Digraph digraph =  (Digraph) c;

            Mutator digraph2list = digraph.new Digraph2List();

            List list = (List) digraph2list.mutate(digraph);

            Mutator list2vector = list.new List2VectorB();

            return (Vector) list2vector.mutate(list);


        }

    }

    public class Digraph2VectorC implements Mutator {

        public String toSignature() { return "Mutate(Digraph(A:Any,Null),Vector(A:Any))"; }

        public Object mutate(Object c) throws Exception 
        { 

            Digraph digraph =  (Digraph) c;

            Mutator digraph2list = digraph.new Digraph2List();

            List list = (List) digraph2list.mutate(digraph);

            Mutator list2vector = list.new List2VectorC();

            return (Vector) list2vector.mutate(list);

        }

    }

    /**
     * Builds an n-by-n Int adjacency matrix when every edge carries Null data: 1 marks an edge, 0
     * marks no edge.
     */
    public class Digraph2MatrixA implements Mutator {

        public String toSignature() { return "Mutate(Digraph(Null,Null),Matrix(Int))"; }

        public Object mutate(Object c) throws Exception {  

            Digraph digraph =  (Digraph) c;

            Node[] nodes = digraph.GetNodes();
            Edge[] edges = digraph.GetEdges();

            // Maps each node to its position in nodes, which becomes its row and column index;
            // lookups use the nodes' equals and hashCode.
            Hashtable nodeIdx = new Hashtable();

            for(int n=0;n<nodes.length;n++) {

                nodeIdx.put(nodes[n], new Integer(n));

            }

            Object [] cells = new Object[nodes.length*nodes.length];

            for(int e=0;e<edges.length;e++) {

                Node from = (Node)edges[e].GetFrom();
                Node to = (Node)edges[e].GetTo();

                Object data = edges[e].GetData();

                // Any edge with non-Null data aborts the whole conversion.
                if (data instanceof Null)  {
                    data = new Int(1);
                } else
                    throw new Exception();

                // An endpoint absent from nodes makes get return null, and intValue then throws
                // NullPointerException.
                int fromIdx = ((Integer)nodeIdx.get(from)).intValue();
                int toIdx = ((Integer)nodeIdx.get(to)).intValue();

                // Row-major index: with 3 nodes, an edge from index 1 to index 2 lands in cell
                // 1*3+2 = 5. Repeated edges between the same ordered pair write the same cell.
                int cellIdx1 = fromIdx*nodes.length+toIdx;

                cells[cellIdx1] =  data;
            }

            // Cells that no edge touched are still null here and become Int 0.
            for(int i=0;i<cells.length;i++) {

                if (cells[i]==null)
                    cells[i] = new Int(0);
            }

            return new Matrix(nodes.length,nodes.length,cells);    


        }

    }

    /**
     * Counterpart of MatrixA for edges that all carry data: cells hold each edge's data, and empty
     * cells hold Null.
     */
    public class Digraph2MatrixB implements Mutator {

        public String toSignature() { return "Mutate(Digraph(Null,A:Any),Matrix(A:Any))"; }

        public Object mutate(Object c) throws Exception {  

            Digraph digraph =  (Digraph) c;

            Node[] nodes = digraph.GetNodes();
            Edge[] edges = digraph.GetEdges();

            Hashtable nodeIdx = new Hashtable();

            for(int n=0;n<nodes.length;n++) {

                nodeIdx.put(nodes[n], new Integer(n));

            }

            Object [] cells = new Object[nodes.length*nodes.length];

            boolean allNull = true;

            for(int e=0;e<edges.length;e++) {

                Node from = (Node)edges[e].GetFrom();
                Node to = (Node)edges[e].GetTo();

                Object data = edges[e].GetData();

                // Any edge with Null data aborts the conversion.
                if (data instanceof Null)  {
                    throw new Exception();
                } 

                int fromIdx = ((Integer)nodeIdx.get(from)).intValue();
                int toIdx = ((Integer)nodeIdx.get(to)).intValue();

                int cellIdx1 = fromIdx*nodes.length+toIdx;

                // A later edge with the same endpoints overwrites the data an earlier one stored
                // in this cell.
                cells[cellIdx1] =  data;
            }

            for(int i=0;i<cells.length;i++) {

                if (cells[i]==null)
                    cells[i] = new Null();
            }

            return new Matrix(nodes.length,nodes.length,cells);    


        }

    }

	/**
	 * Mutation enumerator for a digraph; construct rebuilds each result as a new Digraph, so its
	 * roots are recomputed.
	 */
	private static class Transformer extends DorbeVan.CL.Transformer {

		private final Digraph owner;

		public Object construct(Object current, Object[] subs) {

			Linked c = (Linked) (current);
			// Copies out the nodes and edges of any Linked value, so a Linked that is not a
			// Digraph is turned back into one.
			return new Digraph(c.GetNodes(), c.GetEdges());
		}

		public Transformer(Digraph digraph, Object current, Object[] subs, Mutator[] trans, int mLevel) {
			super(current, subs, trans, mLevel);
			owner = digraph;
		}
	}


}
