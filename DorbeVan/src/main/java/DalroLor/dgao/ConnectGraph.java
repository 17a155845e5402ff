/*
 * Checks that a graph is connected by a recursive depth-first walk from its first node, then
 * requires every other node to be in the visited set. An unreached node throws, so Check returns
 * true or throws.
 */
package DalroLor.dgao;

import DorbeVan.CL.Edge;
import DorbeVan.CL.Node;
import DorbeVan.CL.Object;
import DorbeVan.CL.linked.Graph;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

import java.util.HashSet;

public class ConnectGraph extends Checklet {
	public boolean Check(Object obj) throws Throwable {
		try {
			Graph g = (Graph)obj;
			Node[] nodes = g.GetNodes();
			HashSet visited = new HashSet(nodes.length);
			// A graph with no nodes fails here, since nodes[0] is out of range and that exception
			// propagates.
			DFS(g,nodes[0],visited);
			for (int i = 1; i < nodes.length; ++i) {
				if (visited.contains(nodes[i]) == false)
					throw new Exception();
			}
			return true;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * u is marked before its neighbours are visited, so a cycle stops when it reaches a visited
	 * node.
	 */
	private void DFS(Graph g, Node u, HashSet visited) throws Exception {
		visited.add(u);
		Edge[] edges = g.outgoingEdges(u);
		for (int i = 0; i < edges.length; ++i) {
			Node v = (Node)edges[i].GetTo();
			if (!visited.contains(v)) 
				DFS(g,v,visited);
		}
	} 

	public String Description() {
		return "Connected graph";
	}

	public String[] ProtoExamples() {
		String[] examples = {"([a,b,c,d],[a--b,c--b,c--d,b--d])"};
		return examples;
	}

	public Reference[] References() {
		Reference[] examples = {new Reference("CRC Dictionary Entry",
					"http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/connectdgraf.html")};					
		return examples;
	}

	public String Signature() {
		return "Graph";
	}
}
