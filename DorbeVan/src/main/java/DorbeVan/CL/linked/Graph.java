/*
 * Represents an undirected graph over Linked, with exact-class type checks and two conversions to
 * an adjacency Matrix. Each edge fills both its (from,to) and (to,from) cells, so both matrices
 * come out symmetric. mutations wraps the identity and both matrix mutators in a Transformer whose
 * construct step rebuilds a Graph from any Linked value.
 */
package DorbeVan.CL.linked;

import DorbeVan.CL.Edge;
import DorbeVan.CL.Id;
import DorbeVan.CL.Linked;
import DorbeVan.CL.Mutator;
import DorbeVan.CL.Node;
import DorbeVan.CL.Object;
import DorbeVan.CL.container.Matrix;
import DorbeVan.CL.primitive.Null;
import DorbeVan.CL.primitive.number.Int;

import java.util.Enumeration;
import java.util.Hashtable;

public class Graph extends Linked { 

	public String graphType() { return "Graph"; }

	public boolean compatible(Object o)
	{
		if (!(o instanceof Graph))
			return false;
		return super.compatible(o);
	}

	private	static Class graphClass;

	/**
	 * Exact-class test: an instance of a subclass fails, and the Class is looked up once and then
	 * cached in graphClass.
	 */
	public static void assertType(Object obj) throws Exception
	{ if (obj.getClass()!=(graphClass!=null ? graphClass :
					(graphClass=loadClass("DorbeVan.CL.linked.Graph")))) throw new Exception();	}

	/**
	 * Same exact-class test as assertType, returning false instead of throwing.
	 */
	public static boolean isType(Object obj)
	{ return obj.getClass()==(graphClass!=null ? graphClass :
			(graphClass=loadClass("DorbeVan.CL.linked.Graph")));	}


    /** Get Transformations step defines this */
    public Mutator[] transformations()
    { return new Mutator[]{ new Id(),new Graph2MatrixA(), new Graph2MatrixB()};  }


    /** Generate list of possible mutations of this object */
    public  Enumeration mutations(int mLevel)
    { return new Transformer(this,this,new Object[]{ },transformations(), mLevel); }


    /**
     * Wraps ClassNotFoundException in the unchecked NoClassDefFoundError.
     */
    static Class loadClass(String s)
    {  try { return Class.forName(s); } catch (ClassNotFoundException e) {
           throw new NoClassDefFoundError(e.getMessage()); }
    }


	public Graph(Node[] N, Edge[] E)
	{
		super(N,E);
	}

    public Graph(Node N, Edge E)
    {
        super(N,E);
    }

    public Graph(Linked g)
    {
        super(g);
    }

    public Graph(Graph orig, Node[] N, Edge[] E)
    {
        super(orig,N,E);
    }


    /**
     * Produces a symmetric 0/1 Int matrix when every edge has Null data; any other edge data
     * throws.
     */
    public class Graph2MatrixA implements Mutator {

        public String toSignature() { return "Mutate(Graph(Null,Null),Matrix(Int))"; }

        public Object mutate(Object c) throws Exception {  

            Graph graph =  (Graph) c;

            Node[] nodes = graph.GetNodes();
            Edge[] edges = graph.GetEdges();

            // A node's position in nodes gives its row and column; an edge endpoint missing from
            // this table causes a NullPointerException below.
            Hashtable nodeIdx = new Hashtable();

            for(int n=0;n<nodes.length;n++) {

                nodeIdx.put(nodes[n], new Integer(n));

            }

            Object [] cells = new Object[nodes.length*nodes.length];

            for(int e=0;e<edges.length;e++) {

                Node from = (Node)edges[e].GetFrom();
                Node to = (Node)edges[e].GetTo();

                Object data = edges[e].GetData();

                if (data instanceof Null)  {
                    data = new Int(1);
                } else
                    throw new Exception();

                int fromIdx = ((Integer)nodeIdx.get(from)).intValue();
                int toIdx = ((Integer)nodeIdx.get(to)).intValue();

                int cellIdx1 = fromIdx*nodes.length+toIdx;
                // Mirror index: with 3 nodes, an edge between indices 0 and 2 sets cells 0*3+2 = 2
                // and 2*3+0 = 6. A self-loop gives the same diagonal cell twice.
                int cellIdx2 = toIdx*nodes.length+fromIdx;

                cells[cellIdx1] =  data;
                // Undirected so fill the other now
                cells[cellIdx2] =  data;
            }

            // Cells that no edge touched become Int 0.
            for(int i=0;i<cells.length;i++) {

                if (cells[i]==null)
                    cells[i] = new Int(0);
            }

            return new Matrix(nodes.length,nodes.length,cells);    


        }

    }

    /**
     * Symmetric matrix of edge data for graphs whose edges all carry non-Null data; empty cells
     * hold Null.
     */
    public class Graph2MatrixB implements Mutator {

        public String toSignature() { return "Mutate(Graph(Null,A:Any),Matrix(A:Any))"; }

        public Object mutate(Object c) throws Exception {  

            Graph graph =  (Graph) c;

            Node[] nodes = graph.GetNodes();
            Edge[] edges = graph.GetEdges();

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
                // With edges a→b and b→a carrying different data, the later edge overwrites both
                // mirrored cells.
                int cellIdx2 = toIdx*nodes.length+fromIdx;

                cells[cellIdx1] =  data;
                // Undirected so fill the other now
                cells[cellIdx2] =  data;
            }

            // Cells that no edge touched become Null.
            for(int i=0;i<cells.length;i++) {

                if (cells[i]==null)
                    cells[i] = new Null();
            }

            return new Matrix(nodes.length,nodes.length,cells);    


        }

    }


	/**
	 * Mutation enumerator; construct turns each result back into a Graph built from its nodes and
	 * edges.
	 */
	private static class Transformer extends DorbeVan.CL.Transformer {

		private final Graph owner;

		public Object construct(Object current, Object[] subs) {

			Linked c = (Linked) (current);
			return new Graph(c.GetNodes(), c.GetEdges());
		}

		public Transformer(Graph graph, Object current, Object[] subs, Mutator[] trans, int mLevel) {
			super(current, subs, trans, mLevel);
			owner = graph;
		}
	}

}
