/*
 * Checks that a graph is complete. The edge count must match, and every pair of distinct nodes
 * must appear among the edges, compared as UEdge values sharing one Null label. Any failure
 * throws, so Check returns true or throws.
 */
package DalroLor.dgao;

import DorbeVan.CL.Edge;
import DorbeVan.CL.Node;
import DorbeVan.CL.Object;
import DorbeVan.CL.UEdge;
import DorbeVan.CL.linked.Graph;
import DorbeVan.CL.primitive.Null;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

import java.util.HashSet;

public class CompleteGraph extends Checklet {
	public boolean Check(Object obj) throws Throwable {
		try {
			complete((Graph)obj);			
			return true;
		} catch (Exception e) {
			throw e;
		}
	}

	public String Description() {
		return "Complete graph";
	}

	public String[] ProtoExamples() {
		String[] examples = {"([a,b,c],[a--b,a--c,c--b])"};
		return examples;
	}

	public Reference[] References() {
		Reference[] examples = {new Reference("CRC Dictionary Entry",
					"http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/completgraph.html")};					
		return examples;
	}

	public String Signature() {
		return "Graph";
	}

	private void complete(Graph g) throws Exception {
		Edge[] edges = g.GetEdges();
		Node[] nodes = g.GetNodes();
		// The required count is n(n-1), so three nodes need exactly six entries from GetEdges; an
		// empty graph needs none and passes.
		if (nodes.length*(nodes.length-1) != edges.length)
			throw new Exception();
		Null data = new Null();
		HashSet edgeSet = new HashSet(edges.length);
		int i;
		for (i = 0; i < edges.length; ++i) {
			Node from = (Node)edges[i].GetFrom();
			Node to = (Node)edges[i].GetTo();
			edgeSet.add(new UEdge(from,to,data));
		}
		// Only pairs with i below j are looked up, each once.
		for (i = 0; i < nodes.length - 1; ++i) {
			for (int j = i + 1; j < nodes.length; ++j) {
				if (edgeSet.contains(new UEdge(nodes[i],nodes[j],data)) == false)  
					throw new Exception();
			}
		}
	}
}
