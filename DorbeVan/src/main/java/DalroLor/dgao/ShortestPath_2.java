/*
 * Checks a claimed list of single-source shortest distances in a digraph with Int edge weights.
 * Check unpacks the input pair into the graph and the source node. It casts each element of the
 * output vector to a Pair and hands that list to subSet, together with the (node, distance) pairs
 * that shortPath computes by Bellman-Ford. Every failure surfaces as a thrown exception rather
 * than a false result: a bad cast, a negative cycle, or a pair missing from the computed list.
 */
package DalroLor.dgao;

import DorbeVan.CL.Edge;
import DorbeVan.CL.Map;
import DorbeVan.CL.Node;
import DorbeVan.CL.container.Vector;
import DorbeVan.CL.container.vector.Pair;
import DorbeVan.CL.linked.Digraph;
import DorbeVan.CL.primitive.number.Int;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

import java.util.HashSet;
import java.util.Hashtable;

public class ShortestPath_2 extends Checklet
{
	public boolean Check(final DorbeVan.CL.Object obj) throws Throwable
	{
		try
		{			
			DorbeVan.CL.Object i = ((Map)obj).GetInput();
			DorbeVan.CL.Object o = ((Map)obj).GetOutput();
			Vector.assertType(o);
			DorbeVan.CL.Object g = ((Pair)i).GetFirst();
			Node source = (Node)((Pair)i).GetSecond();
			Digraph graph = (Digraph) g;
			DorbeVan.CL.Object[] elements = ((Vector)o).GetElmts();
			Pair[] listPair = new Pair[elements.length];
			for (int j=0;j<elements.length;j++) listPair[j] = (Pair)elements[j];
			// Only membership is tested: every claimed pair must occur among the computed ones,
			// but a pair may repeat or be left out.
			subSet(listPair,shortPath(graph,source));
			return true;
		}
		catch(Exception e)
		{
			throw e;
		}
	}
 
	public String Description()
	{
		return "Single source shortest path";
	}
 
	public String[] ProtoExamples()
	{
		String[] examples = {"(([a,b,c],[a->/1b,a->/2c,b->/3c]),a)==>[(a,0),(b,1),(c,2)]"};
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
		return "Map(Pair(Digraph(A:Any,Int),Node),Vector(Pair(Node,Int)))";
	}
  
	// Bellman-Ford from s; returns (node, distance) for every reachable node
	private Pair[] shortPath(final Digraph g, final Node s) throws Exception
	{
		Node[] nodes = g.GetNodes();
	
		Edge[] edges = g.GetEdges();
		Hashtable dist = new Hashtable(nodes.length);
		Hashtable parent = new Hashtable(nodes.length);
 
    // Long.MAX_VALUE marks a node as not yet reached; only the source starts at distance 0.
    for(int i = 0; i < nodes.length; i++)
			dist.put(nodes[i],new Int(Long.MAX_VALUE));
    dist.put(s, new Int(0L));
		
    // Running nodes.length-1 rounds over every edge is enough for any shortest path without a
    // cycle. In the prototype example, round one sets b to 1 and c to 2, and the edge b->c offers
    // 4, which changes nothing.
    for(int i = 1; i < nodes.length; i++)
      for(int j = 0; j < edges.length; j++)
      {
      	Node u = (Node)(edges[j]).GetFrom();

      	Node v = (Node)(edges[j]).GetTo();
       	Int w  = (Int)(edges[j]).GetData();
       	Int du = (Int)dist.get(u);       
				// Edges leaving an unreached node are skipped, so Long.MAX_VALUE is never added to
				// a weight.
				if (du.GetInt()!=Long.MAX_VALUE) 
				{  			
					Int dv = (Int)dist.get(v);
					if (dv.GetInt()==Long.MAX_VALUE||dv.GetInt() > du.GetInt()+w.GetInt()) 
	       {
 					dv = new Int(du.GetInt()+w.GetInt());
					dist.put(v,	dv);
					// The parent entry is read only to tell which nodes were reached.
					parent.put(v, u);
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
      int j=0;
      for(int i = 0; i < nodes.length; i++)
			{
				// Counting first sizes the result array; the fill loop below uses the same test.
				if (nodes[i].compare(s)==0||parent.containsKey(nodes[i])) j++;
      }
			Pair[] sp = new Pair[j];
      j = 0;
      for(int i = 0; i < nodes.length; i++)
			{
				if (nodes[i].compare(s)==0||parent.containsKey(nodes[i]))
				{
					sp[j]= new Pair(nodes[i],(DorbeVan.CL.Object)dist.get(nodes[i]));
					j++;
				}
      }
		return sp;
	}

	private void subSet(Pair[] a, Pair[] b) throws Exception
	{
		HashSet bs = new HashSet();
		// Membership goes through HashSet, so it depends on Pair's equals and hashCode.
		for  (int i = 0; i < b.length; i++) bs.add(b[i]);
		for (int i = 0; i < a.length; i++)
			if (!bs.contains(a[i])) throw new Exception();
	}
}
