/*
 * Checks that a list of nodes forms a clique in a graph: each listed node must be a graph node,
 * and each pair of listed nodes must be joined by an edge. clique copies every edge into a set of
 * UEdge values sharing one Null label. It then looks up one UEdge for each pair of list positions.
 */
package DalroLor.dgao;

import DorbeVan.CL.Edge;
import DorbeVan.CL.Map;
import DorbeVan.CL.Node;
import DorbeVan.CL.Object;
import DorbeVan.CL.UEdge;
import DorbeVan.CL.container.Vector;
import DorbeVan.CL.linked.Graph;
import DorbeVan.CL.primitive.Null;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

import java.util.Arrays;
import java.util.HashSet;

public class Clique extends Checklet {
	/**
	 * Never returns false: a failed cast, a listed node not in the graph or a missing edge between
	 * listed nodes throws.
	 */
	public boolean Check(Object obj) throws Throwable {
		try {
			Object i = ((Map)obj).GetInput();
			Object o = ((Map)obj).GetOutput();
			Vector.assertType(o);
			Graph g = (Graph)i; 
			Object[] elements = ((Vector)o).GetElmts();
			Node[] listNodes = new Node[elements.length];
			for (int j = 0; j < elements.length; ++j) 
				listNodes[j] = (Node)elements[j];
			clique(g,listNodes);			
			return true;
		} catch (Exception e) {
			throw e;
		}
	}

	public String Description() {
		return "Clique";
	}

	public String[] ProtoExamples() {
		String[] examples = {"([a,b,c],[a--b,a--c])==>[a,b]"};
		return examples;
	}

	public Reference[] References() {
		Reference[] examples = {new Reference("CRC Dictionary Entry",
					"http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/clique.html")};					
		return examples;
	} 	
	
	public String Signature() {
		return "Map(Graph,Vector(Node))";
	}


	/**
	 * A list of zero or one node passes once it is in the graph, since the pair loop never runs; a
	 * node listed twice is looked up as an edge to itself.
	 */
	private void clique(Graph g, Node[] list) throws Exception {
		Edge[] edges = g.GetEdges();
		Null data = new Null();
		HashSet edgeSet = new HashSet(edges.length);
		int i;
		for (i = 0; i < edges.length; ++i) {
			Node from = (Node)edges[i].GetFrom();
			Node to = (Node)edges[i].GetTo();
			edgeSet.add(new UEdge(from,to,data));
		}
		// Listed nodes must be graph nodes.
		if (!Arrays.asList(g.GetNodes()).containsAll(Arrays.asList(list)))
			throw new Exception();
		// Pairs are taken with i below j, so each pair of positions is tested once.
		for (i = 0; i < list.length - 1; ++i) {
			for (int j = i + 1; j < list.length; ++j) {
				if (edgeSet.contains(new UEdge(list[i],list[j],data)) == false)  
					throw new Exception();
			}
		}
	}
}
