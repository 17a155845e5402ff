/*
 * Checks that a graph is bipartite by running a breadth-first search from each node not yet
 * reached, so that every component is covered. The distance and parent tables are shared by all
 * the searches. An edge that joins two nodes at the same distance marks an odd cycle and throws,
 * so Check returns true or throws.
 */
package DalroLor.dgao;

import DorbeVan.CL.Edge;
import DorbeVan.CL.Node;
import DorbeVan.CL.Object;
import DorbeVan.CL.linked.Graph;
import DorbeVan.CL.primitive.number.Int;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

import java.util.Hashtable;
import java.util.Vector;

public class Bipartite extends Checklet {
	// throws if an edge joins two nodes of equal BFS distance
	private void BFS(Graph g, Node s, Hashtable distance, Hashtable parent) throws Exception { 
	    Node[] nodes = g.GetNodes();
		distance.put(s,new Int(0L));
		Vector queue = new Vector(nodes.length);
		queue.addElement(s);
		while(queue.size() != 0) {
			Node u = (Node)queue.firstElement();
			Edge[] edges = g.outgoingEdges(u);
			for (int e = 0; e < edges.length; ++e) {			
				Node v = (Node)edges[e].GetTo();
				// On first sight, v is recorded one level below u with u as its parent; a v
				// already seen is tested unless it is u's own parent.
				if (!distance.containsKey(v)) {
					Int du = (Int)distance.get(u);
					distance.put(v,new Int(du.GetInt()+1));
					parent.put(v,u);
					queue.addElement(v);
				} else if (!parent.containsKey(u) || 
					v.compare((Object)parent.get(u)) != 0) {
					Int du = (Int)distance.get(u);
					Int dv = (Int)distance.get(v);
					// In the triangle a,b,c searched from a, both b and c get distance 1, so edge
					// b--c throws.
					if (du.GetInt() - dv.GetInt() == 0L)
						throw new Exception();
				}
			}
			// u is the front element, so this takes it off the queue once all its edges are
			// handled.
			queue.removeElement(u);
		}
	} 
	
	public boolean Check(Object obj) throws Throwable {
		try {
			bipart((Graph)obj);
			return true;
		} catch (Exception e) {
			throw e;
		}
	}

	public String Description() {
		return "Bipartite Graph";
	}

	public String[] ProtoExamples() {
		String[] examples = {"([a,b,c],[a--b,a--c])"};
		return examples;
	}

	public Reference[] References() {
		Reference[] examples = {new Reference("CRC Dictionary Entry",
					"http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/bipartgraph.html")};					
		return examples;
	}
	
	public String Signature() {
		return "Graph";
	}

	private void bipart(Graph g) throws Exception { 
	    Node[] nodes = g.GetNodes();
		Hashtable distance = new Hashtable(nodes.length);
		Hashtable parent = new Hashtable(nodes.length);
		for (int i = 0; i < nodes.length; ++i) {
			if (!distance.containsKey(nodes[i])) 
				BFS(g,nodes[i],distance,parent);
		}
	}
}
