/*
 * Checks that a node vector is a topological order of a directed acyclic graph taken from the map
 * input. sameNodes confirms that the vector holds each graph node exactly once. topOrder then
 * confirms that no edge runs from a later position to an earlier one. A failed check is signalled
 * by throwing.
 */
package DalroLor.collberg;

import DorbeVan.CL.Edge;
import DorbeVan.CL.Map;
import DorbeVan.CL.Node;
import DorbeVan.CL.container.Vector;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

import java.util.HashSet;
import java.util.Hashtable;

public class TopologicalSort extends Checklet {
  /**
   * When set, Check prints a numbered trace of each step, and of any exception, to standard
   * output.
   */
  static boolean debugOn = false;

	public boolean Check (DorbeVan.CL.Object obj) throws Throwable {
	try {
    if (debugOn) System.out.println("TopologicalSort.0:: "+obj.toString());
		if (debugOn) System.out.println("TopologicalSort.1");
		DorbeVan.CL.Object i = ((Map) obj).GetInput();
		if (debugOn) System.out.println("TopologicalSort.2:: i="+i.toString());
		DorbeVan.CL.Object o = ((Map) obj).GetOutput();
		Vector.assertType(o);
		if (debugOn) System.out.println("TopologicalSort.3:: o="+o.toString());
		DorbeVan.CL.linked.digraph.DAG g = (DorbeVan.CL.linked.digraph.DAG) i;
		if (debugOn) System.out.println("TopologicalSort.4:: g="+g.toString());
		Vector list = (Vector) o;
		if (debugOn) System.out.println("TopologicalSort.5:: list="+list.toString());
		// Each vector element must be a Node; any other element throws ClassCastException here.
		DorbeVan.CL.Object[] tmp = list.GetElmts();
		if (debugOn) System.out.println("TopologicalSort.6:: tmp="+tmp.toString());
		Node[] listNodes = new Node[tmp.length];
		for (int j=0; j < tmp.length; j++) {
			listNodes[j] = (Node) tmp[j];
		}
		if (debugOn) System.out.println("TopologicalSort.7:: listNodes="+listNodes.toString());
		Node[] graphNodes = g.GetNodes();
		if (debugOn) System.out.println("TopologicalSort.8:: graphNodes="+graphNodes.toString());
		Edge[] graphEdges = g.GetEdges();
		if (debugOn) System.out.println("TopologicalSort.9:: graphEdges="+graphEdges.toString());
		// sameNodes runs first so that each graph node has a position when topOrder looks up edge
		// endpoints.
		sameNodes(listNodes,graphNodes);
		if (debugOn) System.out.println("TopologicalSort.10");
		topOrder(graphEdges,listNodes);
		if (debugOn) System.out.println("TopologicalSort.11");
		return true;
	}
	catch (Exception e) {
		if (debugOn) System.out.println("TopologicalSort.12:: e="+e.toString());
		throw e;
	}
 }
	public String Description () {
		return "Topological Sort of Directed Acyclic Graph";
	}
	public String[] ProtoExamples () {
		String[] example = { "([a,b,c],[a->b,a->c])==>[a,b,c]" };
		return example;
	}
	public Reference[] References () {
		Reference[] example = { new Reference("LEDA","http://www.ag2.example/diplom/node59.html#SECTION00674000000000000000") };
		return example;
	}
	public String Signature() {
		return "Map(DAG,Vector(Node))";
	}
    /**
     * The lengths must match, and removing each list node from a set of graph nodes must succeed.
     * A repeated list node fails on its second removal, e.g. [a,a,b] against [a,b,c].
     */
    private void sameNodes (Node[] a, Node[] b) throws Exception {
        if (a.length != b.length) throw new Exception();
        HashSet bs = new HashSet();
        for (int i=0; i<b.length; i++) bs.add(b[i]);
        for (int i=0; i<a.length; i++) {
            if (!bs.remove(a[i])) throw new Exception(); // each graph node once
        }
    }
    /**
     * Maps each node to its list index, then rejects any edge whose source index exceeds its
     * target index. With [a,b,c], edge a->c gives 0<=2 and passes; with [b,a,c], edge a->b gives
     * 1>0 and throws.
     */
    private void topOrder (Edge[] edges, Node[] partialOrder) throws Exception {
        Hashtable pOrder = new Hashtable();
        for (int i=0; i<partialOrder.length; i++) {
            pOrder.put(partialOrder[i],new Integer(i));
        }
        for (int i=0; i<edges.length; i++) {
            Node from = (Node) edges[i].GetFrom();
            Node to  = (Node) edges[i].GetTo();
            int f = ((Integer) pOrder.get(from)).intValue();
            int t = ((Integer) pOrder.get(to)).intValue();
            if (f>t) throw new Exception();
        }
    }
}
