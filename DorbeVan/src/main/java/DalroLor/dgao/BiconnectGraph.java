/*
 * Decides whether a graph has no articulation points, using the downward-numbered depth-first
 * search that ArtPoint uses. Check returns true when the collected set is empty and false
 * otherwise. If the walk from the first node leaves any node unreached, or the graph has no nodes,
 * Check throws instead.
 */
package DalroLor.dgao;

import DorbeVan.CL.Edge;
import DorbeVan.CL.Node;
import DorbeVan.CL.Object;
import DorbeVan.CL.linked.Graph;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

import java.util.HashSet;
import java.util.Hashtable;

public class BiconnectGraph extends Checklet {
	/**
	 * Counter for the next DFS number; artPoints resets it to the node count, and it drops by one
	 * as each node is first visited.
	 */
	private int DFS_N;
	public boolean Check(Object obj) throws Throwable {
		try {
			if (artPoints((Graph)obj).size() == 0)
                return true;
			return false;
		} catch (Exception e) {
			throw e;
		}
	}

	private void DFS(Graph g, Node v, Hashtable DFS_Number, Hashtable High, Hashtable parent, 
		HashSet ap) throws Exception {
		int root_child = 0;
		Node[] nodes = g.GetNodes();
		Integer vDFS_Number = new Integer(DFS_N);
		DFS_Number.put(v,vDFS_Number);
		Integer vHigh = vDFS_Number;
		High.put(v,vHigh);
		DFS_N--;
		Edge[] edges = g.outgoingEdges(v);
		for (int e = 0; e < edges.length; ++e) {			
			Node to = (Node)edges[e].GetTo();
			if (parent.containsKey(v) && to.compare((Object)parent.get(v)) == 0) 
				continue;
			Integer toDFS_Number = (Integer)DFS_Number.get(to);
			if (toDFS_Number.intValue() == 0) { // unvisited: tree edge v->to
				parent.put(to,v);
				if (v.compare(nodes[0]) == 0) 
					root_child++;
				if (root_child > 1) 
					ap.add(nodes[0]);
				DFS(g,to,DFS_Number,High,parent,ap);
				Integer toHigh = (Integer)High.get(to);
				// Re-reads v's number from the table; it equals the value stored on entry, since
				// each node is numbered once.
				vDFS_Number = (Integer)DFS_Number.get(v);
				if (toHigh.intValue() <= vDFS_Number.intValue() && // root might not have 2 children
					v.compare(nodes[0]) != 0) 
					ap.add(v);
				vHigh = (Integer)High.get(v);
				vHigh = new Integer(Math.max(vHigh.intValue(),toHigh.intValue()));
				High.put(v,vHigh);
			} else {
				// backedge
				vHigh = (Integer)High.get(v);
				vHigh = new Integer(Math.max(vHigh.intValue(),toDFS_Number.intValue()));
				High.put(v,vHigh);
			}
		}
	}
		
	public String Description() {
		return "Biconnected Graph";
	}

	public String[] ProtoExamples() {
		String[] examples = {"([a,b,c],[a--b,a--c,b--c])"};
		return examples;
	}

	public Reference[] References() {
		Reference[] examples = {new Reference("CRC Dictionary Entry",
					"http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/bicnnctdgrph.html")};					
		return examples;
	}
	
	public String Signature() {
		return "Graph";
	} 

	private HashSet artPoints(Graph g) throws Exception {
		Node[] nodes = g.GetNodes();
		Hashtable DFS_Number = new Hashtable(nodes.length); // vertex to DFS_Number
		for (int i = 0; i < nodes.length; ++i) 
			DFS_Number.put(nodes[i], new Integer(0));
		DFS_N = nodes.length;
		Hashtable High = new Hashtable(nodes.length); // vertex to highest reachable vertex
		Hashtable parent = new Hashtable(nodes.length); // vertex to parent
		HashSet ap = new HashSet(nodes.length); // for articulation points

		DFS(g,nodes[0],DFS_Number,High,parent,ap);

		// The root has no parent entry, so n-1 entries mean every node was reached; for two nodes
		// a--b, b gets parent a and no cut node is found, so Check returns true.
		if (parent.size() != nodes.length - 1) 
			throw new Exception();
		return ap;
	}
}
