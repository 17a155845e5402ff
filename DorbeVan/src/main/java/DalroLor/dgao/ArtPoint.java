/*
 * Checks that a listed set of nodes is exactly the graph's articulation points. artPoints numbers
 * the nodes in a depth-first walk from the first node. DFS records, for each node, the highest
 * number its subtree reaches by back edges, and collects cut nodes. sameNodes then requires a
 * one-to-one match with the list. The counter and the three tables are shared by every recursive
 * call. An incomplete walk or a mismatch throws, so Check returns true or throws.
 */
package DalroLor.dgao;

import DorbeVan.CL.Edge;
import DorbeVan.CL.Map;
import DorbeVan.CL.Node;
import DorbeVan.CL.Object;
import DorbeVan.CL.container.Vector;
import DorbeVan.CL.linked.Graph;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

import java.util.HashSet;
import java.util.Hashtable;

public class ArtPoint extends Checklet {
	/**
	 * Next DFS number to hand out; it counts down from the node count, so earlier-visited nodes
	 * get larger numbers, and 0 means unvisited.
	 */
	private int DFS_N;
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
			sameNodes(listNodes, artPoints(g));			
			return true;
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
				// The root is a cut node only once it has two tree children; for a--b, a--c, c is
				// a's second child, so a is added.
				if (root_child > 1) 
					ap.add(nodes[0]);
				DFS(g,to,DFS_Number,High,parent,ap);
				Integer toHigh = (Integer)High.get(to);
				// With downward numbering, a child whose subtree reaches no number above v's own
				// cannot get around v, so a non-root v is a cut node; for path a-b-c walked from
				// a, c gets 1, which is at most b's 2, so b is added.
				if (toHigh.intValue() <= vDFS_Number.intValue() &&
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
		return "Articulation points";
	}

	public String[] ProtoExamples() {
		String[] examples = {"([a,b,c],[a--b,a--c])==>[a]"};
		return examples;
	}

	public Reference[] References() {
		Reference[] examples = {new Reference("CRC Dictionary Entry",
					"http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/articultnpnt.html")};					
		return examples;
	}
	
	public String Signature() {
		return "Map(Graph,Vector(Node))";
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

		if (parent.size() != nodes.length - 1)
			throw new Exception();
		return ap;
	}

	// one-to-one mapping between array and HashSet
	private void sameNodes(Node[] nodes, HashSet ap) throws Exception {
			// Counts must match and every listed node must be in the set; each is taken out when
			// found, so a repeat fails.
			if (nodes.length != ap.size())
					throw new Exception();
			for (int i = 0; i < nodes.length; ++i) {
				if (ap.remove(nodes[i]) == false)
					throw new Exception();
			}
	}
}
