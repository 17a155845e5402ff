package DalroLor.dgao;

import DorbeVan.CL.DEdge;
import DorbeVan.CL.Edge;
import DorbeVan.CL.Map;
import DorbeVan.CL.Node;
import DorbeVan.CL.container.vector.Pair;
import DorbeVan.CL.linked.Digraph;
import DorbeVan.CL.linked.digraph.dag.Tree;
import DorbeVan.CL.primitive.number.Int;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

import java.util.HashSet;
import java.util.Hashtable;

public class ShortestPath extends Checklet
{
	public boolean Check(final DorbeVan.CL.Object obj) throws Throwable
	{
		try
		{			
			DorbeVan.CL.Object i = ((Map)obj).GetInput();
			DorbeVan.CL.Object o = ((Map)obj).GetOutput();
			// The output's type is checked before any casts, so a non-tree output fails at this
			// point.
			Tree.assertType(o);
			DorbeVan.CL.Object g = ((Pair)i).GetFirst();
			Node source = (Node)((Pair)i).GetSecond();
			Digraph graph = (Digraph) g;
			graph.GetNodes(); 
			Edge[] graphEdges = graph.GetEdges();
			Tree t = (Tree) o;
			Node[] treeNodes = t.GetNodes();
			Edge[] treeEdges = t.GetEdges();
			// Every output edge must be an edge of the input graph; this is tested before the
			// reference tree is built.
			subSet(treeEdges, graphEdges);
			Tree sp_tree = spTree(graph, source);
			Node[] sp_nodes = sp_tree.GetNodes();
			Edge[] sp_edges = sp_tree.GetEdges();
			// The output tree must span exactly the nodes reachable from the source, which are the
			// nodes held in the reference tree.
			sameNodes(treeNodes,sp_nodes);
			// Shortest path trees need not be unique, so each node's path weight from the source is
			// compared, not the edges themselves.
			sameWeight(sp_edges,treeEdges,source);
			return true;
		}
		catch(Exception e)
		{
			throw e;
		}
	}
 
	public String Description()
	{
		return "Single source shortest path tree";
	}
 
	public String[] ProtoExamples()
	{
		String[] examples = {"(([a,b,c],[a->/1b,a->/2c,b->/3c]),a)==>([a,b,c],[a->/1b,a->/2c])"};
		return examples;
	}

	public Reference[] References()
  {
		Reference[] examples = 
		{
			new Reference("CRC Dictionary Entry",
				"http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/singldstntns.html"),
			new Reference("The Stony Brook Algorithm Repository",
				"http://www.cs.sunysb.edu/~algorith/files/shortest-path.shtml"),
			new Reference("The Algorithm Design Manual",
				"http://evo.apm.tuwien.ac.at/AlgDesignManual/BOOK/BOOK2/NODE76.HTM#SECTION02480000000000000000"),
			new Reference("Alex Sample's Algorithm Archive - Dijkstra's Algorithm",
				"http://algorithms.example/alg/node89.html"),
			new Reference("Alex Sample's Algorithm Archive - Floyd's Algorithm",
				"http://algorithms.example/alg/node88.html")
			};
		return examples;
	}

	public String Signature()
	{
		return "Map(Pair(Digraph(A:Any,Int),Node),Tree(A:Any,Int))";
	}

	private void sameNodes(Node[] a, Node[] b) throws Exception
	{
		// Equal lengths, no repeats in a, and every element of a found in b together mean a and b
		// hold the same set.
		if (a.length!=b.length) throw new Exception();
		HashSet bs = new HashSet();
		HashSet as = new HashSet();
		for  (int i = 0; i < b.length; i++) bs.add(b[i]);
		for (int i = 0; i < a.length; i++)
			if (as.contains(a[i])) throw new Exception();
			else if (!bs.contains(a[i])) throw new Exception();
			else as.add(a[i]);
	}

	private void sameWeight(Edge[] edges1, Edge[] edges2, Node s) throws Exception
	{
		// Each tree edge is keyed by the node it enters, so every node's path from s can be walked
		// back in both trees.
		Hashtable in1 = new Hashtable();
		Hashtable in2 = new Hashtable();
		for (int i = 0; i < edges1.length; i++) in1.put(edges1[i].GetTo(), edges1[i]);
		for (int i = 0; i < edges2.length; i++) in2.put(edges2[i].GetTo(), edges2[i]);
		for (int i = 0; i < edges1.length; i++)
		{
			Node n = (Node)edges1[i].GetTo();
			if (pathWeight(in1,n,s)!=pathWeight(in2,n,s)) throw new Exception();
		}
	}

	// Weights are summed in a long; a weight that is not an Int fails the cast, and a node whose
	// path does not lead back to s throws.
	private long pathWeight(Hashtable in, Node n, Node s) throws Exception
	{
		long cost = 0;
		while (n.compare(s)!=0)
		{
			Edge e = (Edge)in.get(n);
			if (e == null) throw new Exception();
			cost+=((Int)e.GetData()).GetInt();
			n = (Node)e.GetFrom();
		}
		return cost;
	}
  
	// Bellman-Ford from s; builds the tree from the recorded parent edges
	private Tree spTree(final Digraph g, final Node s) throws Exception
  {
		Node[] nodes = g.GetNodes();
	
		Edge[] edges = g.GetEdges();
		Hashtable dist = new Hashtable(nodes.length);
		Hashtable parent = new Hashtable(nodes.length);
 
    // Long.MAX_VALUE marks a node that is not reached yet; it is never added to, so sums from
    // unreached nodes cannot overflow.
    for(int i = 0; i < nodes.length; i++)
			dist.put(nodes[i],new Int(Long.MAX_VALUE));
    dist.put(s, new Int(0L));
		
    // Relaxing every edge nodes.length-1 times is enough for any shortest path without a cycle to
    // be found.
    for(int i = 1; i < nodes.length; i++)
      for(int j = 0; j < edges.length; j++)
      {
      	Node u = (Node)(edges[j]).GetFrom();
      	Node v = (Node)(edges[j]).GetTo();
       	Int w  = (Int)(edges[j]).GetData();
       	Int du = (Int)dist.get(u);       
				if (du.GetInt()!=Long.MAX_VALUE) 
				{  			
					Int dv = (Int)dist.get(v);
					if (dv.GetInt()==Long.MAX_VALUE||dv.GetInt() > du.GetInt()+w.GetInt()) 
	       {
 					dv = new Int(du.GetInt()+w.GetInt());
					dist.put(v,	dv);
					// parent keeps the last edge that lowered v's distance, so each reached node
					// other than the source has exactly one tree edge.
					parent.put(v, edges[j]);
         } 
				}
      }
 
      // a further improvement means a negative cycle
      for(int j = 0; j < edges.length; j++)
      {
       	Node u = (Node)(edges[j]).GetFrom();
      	Node v = (Node)(edges[j]).GetTo();
       	Int w  = (Int)(edges[j]).GetData();
	      Int du = (Int)dist.get(u);       
				if (du.GetInt()!=Long.MAX_VALUE) 
				{  	
					Int dv = (Int)dist.get(v);
					if (dv.GetInt()==Long.MAX_VALUE||dv.GetInt() > du.GetInt()+w.GetInt()) 
       			throw new Exception();
				}
      }	
      // The source and each node with a parent are counted first so the array can be sized exactly
      // before it is filled.
      int j=0;
      for(int i = 0; i < nodes.length; i++)
			{
				if (nodes[i].compare(s)==0||parent.containsKey(nodes[i])) j++;
      }
    	Node[] sp_nodes  = new Node[j];
      j=0;
      for(int i = 0; i < nodes.length; i++)
			{
				if (nodes[i].compare(s)==0||parent.containsKey(nodes[i]))
				{
					sp_nodes[j] = nodes[i];
					j++;
				}
      }
			j = 0; 
 			for(int i = 0; i < edges.length; i++)
			{
      	Node to = (Node)(edges[i]).GetTo();
      	// An edge goes into the tree only when it is the recorded parent edge of its end, so of
      	// parallel edges between the same pair only that one is counted.
      	if (parent.containsKey(to))
        {		
					Edge p = (Edge)parent.get(to);
					if (p == edges[i]) j++;
				}	
      }
    	Edge[] sp_edges  = new DEdge[j];
		  j = 0; 
 			for(int i = 0; i < edges.length; i++)
			{
      	Node to = (Node)(edges[i]).GetTo();
      	if (parent.containsKey(to))
        {		
					Edge p = (Edge)parent.get(to);
					if (p == edges[i]) 
					{
						sp_edges[j]= edges[i];
						j++;
					}
				}	
      }
			
			return new Tree(sp_nodes,sp_edges);
	}

	private void subSet(Edge[] te, Edge[] ge) throws Exception
	{
		HashSet ges = new HashSet();
		for  (int i = 0; i < ge.length; i++) ges.add(ge[i]);
		for (int i = 0; i < te.length; i++)
			if (!ges.contains(te[i])) throw new Exception();
	}
}
