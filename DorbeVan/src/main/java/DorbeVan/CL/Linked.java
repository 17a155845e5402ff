package DorbeVan.CL;

import DorbeVan.CL.container.Matrix;
import DorbeVan.CL.container.Vector;
import DorbeVan.CL.linked.Digraph;
import DorbeVan.CL.linked.Graph;
import DorbeVan.CL.linked.digraph.DAG;
import DorbeVan.CL.linked.digraph.dag.Tree;
import DorbeVan.CL.linked.digraph.dag.tree.List;
import DorbeVan.CL.primitive.Null;
import DorbeVan.CL.primitive.number.Int;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;

public class Linked extends Object
{
	// instance variable of a linked graph
	protected Node[] Nodes;
	protected Edge[] Edges;
	
	protected Hashtable outgoing;
	protected Hashtable incoming;
	protected Hashtable incident;
	/**
	 * Every node gets its three sets before any edge is placed, so an edge whose endpoint is not
	 * in Nodes makes the lookup return null and fails with a NullPointerException. Each edge goes
	 * into the incident set of both ends. A self-loop is stored once because the set ignores the
	 * second add.
	 */
	protected void init()
	{
		this.outgoing = new Hashtable();
		this.incoming = new Hashtable();
		this.incident = new Hashtable();
		for (int n=0; n < this.Nodes.length; n++)
		{
			this.outgoing.put(this.Nodes[n], new HashSet());
			this.incoming.put(this.Nodes[n], new HashSet());
			this.incident.put(this.Nodes[n], new HashSet());
		}
		for (int e=0; e < this.Edges.length; e++)
		{
			// An undirected edge is still filed only under its own from/to, so it shows in
			// outgoing of "from" and incoming of "to" and not the reverse.
			Node from = (Node) this.Edges[e].GetFrom();
			Node to = (Node) this.Edges[e].GetTo();
			((HashSet) this.outgoing.get(from)).add(this.Edges[e]);
			((HashSet) this.incoming.get(to)).add(this.Edges[e]);
			((HashSet) this.incident.get(to)).add(this.Edges[e]);
			((HashSet) this.incident.get(from)).add(this.Edges[e]);
		}
	}
	// instances of linked graphs are said to have node/edge data signature, e.g. 
	//    if a node is DNode(Int) and an edge is UEdge(String)
	//    then the linked graph is Linked(Int,String)
	public java.lang.String toSignature()
	{
		return this.graphType() + "(" + 
				                    this.Nodes[0].GetData().toSignature() + "," +
			                        this.Edges[0].GetData().toSignature() + 
					              ")"; 
	}
	// a Linked graph is said to be compatibile with any graph (instance if senses) that has the same node/edge data signature
	public boolean compatible(Object obj)
	{
		if(obj instanceof Any)
			return true;
		if(!(obj instanceof Linked))
			return false;
		Linked n = (Linked) obj;
		return this.Nodes[0].compatible(n.GetNodes()[0])
		       && this.Edges[0].compatible(n.GetEdges()[0]);
	}
    // retrieve edges starting from node n
	public Edge[] outgoingEdges(Node n)
	{
		HashSet out = (HashSet) this.outgoing.get(n);
		// Typed like the edge array, which holds every edge whatever its kind
		Edge[] prototype = java.util.Arrays.copyOf(this.Edges, 0);
		return (Edge[]) out.toArray(prototype);
	}
	// retrieve edges ending at node n
	public Edge[] incomingEdges(Node n)
	{
		HashSet in = (HashSet) this.incoming.get(n);
		// Typed like the edge array, which holds every edge whatever its kind
		Edge[] prototype = java.util.Arrays.copyOf(this.Edges, 0);
		return (Edge[]) in.toArray(prototype);
	}
	// retrieve edges to or from node n
	public Edge[] incidentEdges(Node n)
	{
		HashSet inc = (HashSet) this.incident.get(n);
		// Typed like the edge array, which holds every edge whatever its kind
		Edge[] prototype = java.util.Arrays.copyOf(this.Edges, 0);
		return (Edge[]) inc.toArray(prototype);
	}
	/**
	 * Counts come from the sets, so a self-loop adds 1 to degree, not 2.
	 */
	public int outDegree(Node n)
	{
		return ((HashSet) this.outgoing.get(n)).size();
	}
	public int inDegree(Node n)
	{
		return ((HashSet) this.incoming.get(n)).size();
	}
	public int degree(Node n)
	{
		return ((HashSet) this.incident.get(n)).size();
	}
	public int nodeCount()
	{
		return Nodes.length;
	}
	public int edgeCount()
	{
		return Edges.length;
	}
	// retrieve all nodes
	public Node[] GetNodes()
	{
		return this.Nodes;
	}
	// retrieve node with index i
	public Node GetNode(int i)
	{
		return this.Nodes[i];
	}
	// retrieve all edges
	public Edge[] GetEdges()
	{
		return this.Edges;
	}
	// retrieve edge with index i
	public Edge GetEdge(int i)
	{
		return this.Edges[i];
	}
	// return graph type
	public java.lang.String graphType()
	{
		return "Linked";
	}
	// return string representation of the linked graph
	public java.lang.String toString()
	{
		java.lang.String S = this.graphType() + "([";
		for (int n=0; n < this.Nodes.length; n++)
	      S = S + this.Nodes[n].toString()
	              + ((n < this.Nodes.length-1) ? ",":"");
		S = S + "],[";
		for (int e=0; e < this.Edges.length; e++)
		  S = S + 
	          this.Edges[e].toString()
	              + ((e < this.Edges.length-1) ? ",":"");
		S = S + "])";
		return S; 
	}
	// assert that the given object has type Linked
	public static void assertType(Object obj) throws Exception
	{
		if (obj.getClass() != ((linkedClass != null) ? linkedClass : (linkedClass = loadClass("DorbeVan.CL.Linked"))))
			throw new Exception();
	}
	// test if the given object is of type Linked
	public static boolean isType(Object obj)
	{
		return obj.getClass() == ((linkedClass != null) ? linkedClass : (linkedClass = loadClass("DorbeVan.CL.Linked")));
	}
	// compare the given Linked to the current instance and return a comparison result
	public int compare(Object obj) 
	{ 
		if (this.getClass() != obj.getClass())
			return DIFF;

		Linked g = (Linked) obj;
		Edge[] es = g.GetEdges();
		Node[] ns = g.GetNodes();
		if ((es.length != this.Edges.length) || (ns.length != this.Nodes.length))
			return compareResult(new int[] { DIFF });

		int[] a = new int[this.Edges.length + this.Nodes.length];
		for (int i=0; i < this.Edges.length; i++)
			a[i] = Edges[i].compare(es[i]);
		for (int i=0; i < this.Nodes.length; i++)
			a[i + Edges.length] = Nodes[i].compare(ns[i]);
		return compareResult(a);
	}
	// return a list of hash code of node and edge components
	public int[] subHashCode()
	{ 
		int[] a = new int[Nodes.length + Edges.length];
		for (int i=0; i < this.Nodes.length; i++)
			a[i] = this.Nodes[i].hashCode();
		for (int i=0; i < this.Edges.length; i++)
			a[i + this.Nodes.length] = this.Edges[i].hashCode();
		return a;
	}
	// return a list of transformations that can be applied to instance(s) of this graph
	public Mutator[] transformations()
	{
		return new Mutator[]{ new Id() };
	}	
	// Return an enumeration of all mutants upto mLevel of the current linked graph 
	public Enumeration mutations(int mLevel) 
	{
		Object[] subs = {};
		return new Transformer(this, this, subs, transformations(), mLevel);
	}
	static Class loadClass(java.lang.String className) 
	{
		try { 
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	private static Class linkedClass;  

	// construct a linked graph with the given node/edge arrays
	public Linked(Node[] N, Edge[] E)
	{ this.Nodes = N; this.Edges = E; init(); }
	// construct a linked graph with one node N and one edge E
	public Linked(Node N, Edge E)
	{ this.Nodes = new Node[]{ N }; this.Edges = new Edge[]{ E }; init();
	}
	// copy out node/edge references of Linked graph g
	public Linked(Linked g)
	{ this.Nodes = g.Nodes; this.Edges = g.Edges; 
	  this.outgoing = g.outgoing; this.incoming = g.incoming; this.incident = g.incident;
	}
	// construct a linked graph as a clone of linked graph orig but with new nodes and edges 
	public Linked(Linked orig, Node[] N, Edge[] E)
	{
		this.Nodes = N; this.Edges = E;
		for (int i=0; i < Nodes.length; i++)
			Nodes[i] = (Nodes[i] == null) ? orig.GetNode(i) : Nodes[i];
		for (int i=0; i < Edges.length; i++)
			Edges[i] = (Edges[i] == null) ? orig.GetEdge(i) : Edges[i];
		init();
	}
	//inner classes for transformations
	public class Linked2Graph implements Mutator
	{	
		public java.lang.String toSignature() { return "Mutate(Linked(A:Any,B:Any),Graph(A:Any,B:Any))"; }
	    public Object mutate(Object c) throws Exception
	    {
	      Linked l = (Linked) c;
	      Node[] nodes = l.GetNodes();
	      Edge[] givenEdges = l.GetEdges();
		  Edge[] edges = new Edge[2 * givenEdges.length];
		  for(int i=0; i < givenEdges.length; i++)
		  	if(givenEdges[i].GetDirected())
		  		throw new Exception();
		  	else
		  		edges[i] = givenEdges[i];
		  for(int i=0; i < givenEdges.length; i++)
		  	edges[i+givenEdges.length] = new UEdge(givenEdges[i].GetTo(),givenEdges[i].GetFrom(),givenEdges[i].GetData());
		  return new Graph(nodes,edges);
	    }
  	}
	/**
	 * Every edge must be directed, otherwise an exception is thrown before any Digraph is built.
	 */
	public class Linked2Digraph implements Mutator
	{	
		public java.lang.String toSignature() { return "Mutate(Linked(A:Any,B:Any),Digraph(A:Any,B:Any))"; }
	    public Object mutate(Object c) throws Exception
	    {
	      Linked l = (Linked) c;
	      l.GetNodes();
	      Edge[] edges = l.GetEdges();
		  for(int i=0; i < edges.length; i++)
		  	if(!edges[i].GetDirected())
		  		throw new Exception();
		  return new Digraph(l);
	    }
  	}
	/**
	 * This goes through a Digraph first, so the edge and acyclicity checks of both steps apply.
	 */
	public class Linked2DAG implements Mutator
	{
		public java.lang.String toSignature() { return "Mutate(Linked(A:Any,B:Any),DAG(A:Any,B:Any))";}
		public Object mutate(Object c) throws Exception
		{
			Linked l = (Linked) c;
			Mutator l2d = l.new Linked2Digraph();
			Digraph d = (Digraph) l2d.mutate(l);
			Mutator d2dag = d.new Digraph2DAG();
			return (DAG) d2dag.mutate(d);
		}
	}
	public class Linked2Tree implements Mutator
	{
		public java.lang.String toSignature() { return "Mutate(Linked(A:Any,B:Any),Tree(A:Any,B:Any))";}
		public Object mutate(Object c) throws Exception
		{
			Linked l = (Linked) c;
			Mutator l2dag = l.new Linked2DAG();
			DAG dag = (DAG) l2dag.mutate(l);
			Mutator dag2tree = dag.new DAG2Tree();
			return (Tree) dag2tree.mutate(dag);
		}
	}
	/**
	 * This goes through a Tree first, so only graphs that pass the DAG and Tree steps become
	 * lists.
	 */
	public class Linked2List implements Mutator
	{
		public java.lang.String toSignature() { return "Mutate(Linked(A:Any,B:Any),List(A:Any,B:Any))";}
		public Object mutate(Object c) throws Exception
		{
			Linked l = (Linked) c;
			Mutator l2tree = l.new Linked2Tree();
			Tree tree = (Tree) l2tree.mutate(l);				//Only trees are convertible to lists
			Mutator tree2list = tree.new Tree2List();
			return (List) tree2list.mutate(tree);
		}
	}
	public class Linked2VectorA implements Mutator
	{
		public java.lang.String toSignature() { return "Mutate(Linked(A:Any,Null),Vector(A:Any))"; }
		public Object mutate(Object c) throws Exception
		{
			Linked l = (Linked) c;
			Mutator l2list = l.new Linked2List();
			List list = (List) l2list.mutate(l);
			Mutator list2vector = list.new List2VectorA();
			return (Vector) list2vector.mutate(list);
		}
	}
	public class Linked2VectorB implements Mutator
	{
		public java.lang.String toSignature() { return "Mutate(Linked(Null,A:Any),Vector(A:Any))"; }
		public Object mutate(Object c) throws Exception
		{
			Linked l = (Linked) c;
			Mutator l2list = l.new Linked2List();
			List list = (List) l2list.mutate(l);
			Mutator list2vector = list.new List2VectorB();
			return (Vector) list2vector.mutate(list);
		}
	}
	public class Linked2VectorC implements Mutator
	{
		public java.lang.String toSignature() { return "Mutate(Linked(A:Any,Null),Vector(A:Any))"; }
		public Object mutate(Object c) throws Exception
		{
			Linked l = (Linked) c;
			Mutator l2list = l.new Linked2List();
			List list = (List) l2list.mutate(l);
			Mutator list2vector = list.new List2VectorC();
			return (Vector) list2vector.mutate(list);
		}
	}
	/**
	 * This builds a row-major adjacency matrix of Int 1/0. With 3 nodes, edge 1->2 sets cell
	 * 1*3+2=5, and if it is undirected also cell 2*3+1=7. All edge data must be Null. Repeated
	 * edges just set the same cell again.
	 */
	public class Linked2MatrixA implements Mutator
	{
		public java.lang.String toSignature() { return "Mutate(Linked(Null,Null),Matrix(Int))"; }
		public Object mutate(Object c) throws Exception
		{
			Linked l = (Linked) c;
			Node[] nodes = l.GetNodes();
			Edge[] edges = l.GetEdges();
			Hashtable nodeIdx = new Hashtable();
			for(int n=0; n < nodes.length; n++)
				nodeIdx.put(nodes[n], new Integer(n));
			Object[] cells = new Object[nodes.length*nodes.length];
			for(int e=0; e < edges.length; e++)
			{
				Node from = (Node) edges[e].GetFrom();
				Node to = (Node) edges[e].GetTo();
				Object data = edges[e].GetData();
				if(!(data instanceof Null))
					throw new Exception();
				data = new Int(1L);
				// An endpoint missing from nodes gives a null index and a NullPointerException.
				int fromIdx = ((Integer) nodeIdx.get(from)).intValue();
				int toIdx = ((Integer) nodeIdx.get(to)).intValue();
				int cellIdx1 = fromIdx*nodes.length + toIdx;
				cells[cellIdx1] = data;
				if(!edges[e].GetDirected())
				{
					int cellIdx2 = toIdx*nodes.length + fromIdx;
					cells[cellIdx2] = data;
				}
			}
			for(int i=0; i < cells.length; i++)
				if(cells[i] == null) cells[i] = new Int(0L);
			return new Matrix(nodes.length,nodes.length,cells);
		}
	}
	/**
	 * Same layout as Linked2MatrixA, but the cells hold the edge data, which must not be Null. A
	 * later edge on the same cell overwrites an earlier one, and empty cells become Null.
	 */
	public class Linked2MatrixB implements Mutator
	{
		public java.lang.String toSignature() { return "Mutate(Linked(Null,A:Any),Matrix(A:Any))"; }
		public Object mutate(Object c) throws Exception
		{
			Linked l = (Linked) c;
			Node[] nodes = l.GetNodes();
			Edge[] edges = l.GetEdges();
			Hashtable nodeIdx = new Hashtable();
			for(int n=0; n < nodes.length; n++)
				nodeIdx.put(nodes[n], new Integer(n));
			Object[] cells = new Object[nodes.length*nodes.length];
			boolean allNull = true;
			for(int e=0; e < edges.length; e++)
			{
				Node from = (Node) edges[e].GetFrom();
				Node to = (Node) edges[e].GetTo();
				Object data = edges[e].GetData();
				if(data instanceof Null)
					throw new Exception();
				int fromIdx = ((Integer) nodeIdx.get(from)).intValue();
				int toIdx = ((Integer) nodeIdx.get(to)).intValue();
				int cellIdx1 = fromIdx*nodes.length + toIdx;
				cells[cellIdx1] = data;
				if(!edges[e].GetDirected())
				{
					int cellIdx2 = toIdx*nodes.length + fromIdx;
					cells[cellIdx2] = data;
				}
			}
			for(int i=0; i < cells.length; i++)
				if(cells[i] == null) cells[i] = new Null();
			return new Matrix(nodes.length,nodes.length,cells);
		}
	}
	private static class Transformer extends DorbeVan.CL.Transformer
	{
		private final Linked owner;
		/**
		 * The mutant shares the node and edge arrays with current but gets fresh lookup tables
		 * from init().
		 */
		public Object construct(Object current, Object[] subs)
		{ 
			Linked c = (Linked) current;
			return new Linked(c.Nodes, c.Edges);
		}
		public Transformer(Linked linked, Object current, Object[] subs, Mutator[] trans, int mLevel)
		{
			super(current, subs, trans, mLevel);
			owner = linked;
		}
	}
}
