/*
 * Verifies that a claimed output graph is a spanning tree of the input graph. Check requires both
 * graphs to have exactly the same node set and every output edge to be an input edge. The output
 * must also pass isTree, which combines an edge-count test with a depth-first walk that rejects
 * cycles and unreached nodes. Each helper signals failure by throwing, so Check only ever returns
 * true.
 */
package DalroLor.dgao;

import DorbeVan.CL.Edge;
import DorbeVan.CL.Map;
import DorbeVan.CL.Node;
import DorbeVan.CL.linked.Graph;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

import java.util.HashSet;
import java.util.Hashtable;

public class SpanTree extends Checklet {
    public boolean Check (DorbeVan.CL.Object obj) throws Throwable {
        try {
            DorbeVan.CL.Object i = ((Map)obj).GetInput();
            DorbeVan.CL.Object o = ((Map)obj).GetOutput();

            Graph.assertType(o);

            Graph g = (Graph)i;
            Graph t = (Graph)o;
            Node[] graphNodes = g.GetNodes();
            Edge[] graphEdges = g.GetEdges();
            Node[] treeNodes = t.GetNodes();
            Edge[] treeEdges = t.GetEdges();

            sameNodes(treeNodes, graphNodes);
            subSet(treeEdges, graphEdges);
            isTree(t);

            return true;
        } catch (Exception e) {
        throw e;
        }
    }

    private void isTree(Graph g) throws Exception {
        Node[] nodes = g.GetNodes();
        // The edge count must equal twice the node count minus one; for 3 nodes, edgeCount must be
        // 4.
        if (g.edgeCount() != (g.nodeCount()-1)*2)
            throw new Exception();
        HashSet visited = new HashSet(g.nodeCount());
        Hashtable parent = new Hashtable(g.nodeCount());
        // The walk starts at the first node; any later node it fails to reach means the tree is
        // disconnected.
        DFS(g, nodes[0], visited, parent);
        for(int i=1; i<nodes.length; i++)
                if(!visited.contains(nodes[i]))
                    throw new Exception();
    }

	private void sameNodes(Node[] a, Node[] b) throws Exception {
		if(a.length != b.length)
			throw new Exception();
		HashSet bs = new HashSet();
		HashSet as = new HashSet();
		for(int i=0; i<b.length; i++)
			bs.add(b[i]);
		for(int i=0; i<a.length; i++) {
			// A repeated tree node is rejected, so with the length test the two arrays must hold
			// the same distinct nodes.
			if(as.contains(a[i]))
				throw new Exception();
			else if(!bs.contains(a[i]))
				throw new Exception();
			else
				as.add(a[i]);
		}
	}

	private void subSet(Edge[] te, Edge[] ge) throws Exception {
    	HashSet ges = new HashSet();
		for(int i=0; i<ge.length; i++)
			ges.add(ge[i]);
		for(int i=0; i<te.length; i++) {
            if(!ges.contains(te[i]))
					throw new Exception();
		}
	}

    private void DFS(Graph g, Node n, HashSet visited, Hashtable parent) throws Exception {
        visited.add(n);
        Edge[] edges = g.outgoingEdges(n);
        for(int e=0; e<edges.length; e++) {
            Node to = (Node)edges[e].GetTo();
            // At the start node there is no parent edge to skip, so any edge to an already visited
            // node means a cycle.
            if (!parent.containsKey(n)) {
                if (visited.contains(to)) // a cycle appears
                    throw new Exception();
                parent.put(to, n);
                DFS(g, to, visited, parent);
            }
            else
                if (to.compare((DorbeVan.CL.Object)parent.get(n)) != 0) {
                    if (visited.contains(to)) // a cycle appears
                        throw new Exception();
                    parent.put(to, n);
                    DFS(g, to, visited, parent);
                }
        }
    }

    public String Description () {
        return "Spanning Tree";
    }
    public String[] ProtoExamples () {
        String[] examples = {
            "([a,b,c],[a--/1b,a--/2c,b--/3c])==>([a,b,c],[a--/1b,a--/2c])"
        };
        return examples;
    }
    public Reference[] References () {
        Reference[] examples = {
                new Reference ("CRC Dictionary Entry", 
                               "http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/spanningtree.html"),
                new Reference ("The Stony Brook Algorithm Repository", 
                               "http://www.cs.sunysb.edu/~algorith/files/minimum-spanning-tree.shtml"),
                new Reference ("The Algorithm Design Manual",
                               "http://evo.apm.tuwien.ac.at/AlgDesignManual/BOOK/BOOK2/NODE73.HTM#SECTION02470000000000000000"),
                new Reference ("Lee Morrow's Algorithm Archive",
   			               "http://algorithm-archive.example/alg/node92.html")
        };
        return examples;
    }
    public String Signature () {
        return "Map(Graph(A:Any,Int),Graph(A:Any,Int))"; }
}
