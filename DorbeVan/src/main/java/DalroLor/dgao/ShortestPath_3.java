/*
 * Checks a claimed single-pair shortest distance in a digraph with Int edge weights. Check reads
 * the input as a graph paired with a (source, destination) pair and casts the output to Int. It
 * compares that Int with the distance shortPath finds by Bellman-Ford from the source. A wrong
 * distance returns false, while a failed cast or a negative cycle throws.
 */
package DalroLor.dgao;

import DorbeVan.CL.Edge;
import DorbeVan.CL.Map;
import DorbeVan.CL.Node;
import DorbeVan.CL.container.vector.Pair;
import DorbeVan.CL.linked.Digraph;
import DorbeVan.CL.primitive.number.Int;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

import java.util.Hashtable;

public class ShortestPath_3 extends Checklet
{
	public boolean Check(final DorbeVan.CL.Object obj) throws Throwable
	{
		try
		{		
			DorbeVan.CL.Object i = ((Map)obj).GetInput();
			DorbeVan.CL.Object o = ((Map)obj).GetOutput();
			Int distance = (Int)o;
			DorbeVan.CL.Object g = ((Pair)i).GetFirst();
			DorbeVan.CL.Object p= ((Pair)i).GetSecond();
			Digraph graph = (Digraph) g;
			DorbeVan.CL.Object f = ((Pair)p).GetFirst();
			DorbeVan.CL.Object s= ((Pair)p).GetSecond();
			Node source = (Node)f;
			Node destination = (Node)s;
			// In the prototype example the edge a->b gives b distance 1, so a claimed 1 compares
			// equal and passes.
			if (distance.compare(shortPath(graph,source,destination))!=0) return false;	
			return true;
		}
		catch(Exception e)
		{
			throw e;
		}
	}
 
	public String Description()
	{
		return "Single pair shortest path";
	}
 
	public String[] ProtoExamples()
	{
		String[] examples = {"(([a,b,c],[a->/1b,a->/2c,b->/3c]),(a,b))==>1"};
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
		return "Map(Pair(Digraph(A:Any,Int),Pair(Node,Node)),Int)";
	}
  
// Bellman-Ford from s; returns the distance recorded for d
private DorbeVan.CL.Object shortPath(final Digraph g,final Node s, final Node d) throws Exception
{
	Node[] nodes = g.GetNodes();
	Edge[] edges = g.GetEdges();
	Hashtable dist = new Hashtable(nodes.length);
	Hashtable parent = new Hashtable(nodes.length);

	// Every node starts at Long.MAX_VALUE, the mark for unreached, and the source at 0; a
	// destination with no path keeps that mark as its result.
	for(int i = 0; i < nodes.length; i++)
		dist.put(nodes[i],new Int(Long.MAX_VALUE));
	dist.put(s, new Int(0L));

	// nodes.length-1 rounds of relaxing every edge settle any shortest path without a cycle.
	for(int i = 1; i < nodes.length; i++)
		for(int j = 0; j < edges.length; j++)
		{
			Node u = (Node)(edges[j]).GetFrom();
			Node v = (Node)(edges[j]).GetTo();
			Int w  = (Int)(edges[j]).GetData();
			Int du = (Int)dist.get(u);       
			// Skipping edges from unreached nodes keeps Long.MAX_VALUE out of the sum.
			if (du.GetInt()!=Long.MAX_VALUE) 
			{  			
				Int dv = (Int)dist.get(v);
				if (dv.GetInt()==Long.MAX_VALUE||dv.GetInt() > du.GetInt()+w.GetInt()) 
				 {
					dv = new Int(du.GetInt()+w.GetInt());
				dist.put(v,	dv);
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
				// After the rounds, only a reachable cycle of negative weight can still lower a
				// distance, so this throws instead of returning a distance.
				if (dv.GetInt()==Long.MAX_VALUE||dv.GetInt() > du.GetInt()+w.GetInt()) 
					throw new Exception();
			}
		}		
		// The result is the stored Int itself, which Check compares through Int.compare.
		return (DorbeVan.CL.Object)dist.get(d);
		
	}
}
