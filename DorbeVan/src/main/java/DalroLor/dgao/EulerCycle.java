/*
 * Verifies a claimed Euler cycle. The Map's input is a graph, and its output is a vector of
 * undirected edges in walking order. Check casts the output into an edge array and passes it with
 * the graph to eulerCycle, which throws at the first broken rule. A return of true means every
 * rule held.
 */
package DalroLor.dgao;

import DorbeVan.CL.Edge;
import DorbeVan.CL.Map;
import DorbeVan.CL.Node;
import DorbeVan.CL.UEdge;
import DorbeVan.CL.container.Vector;
import DorbeVan.CL.linked.Graph;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

import java.util.Hashtable;

public class EulerCycle
    extends Checklet {

    public boolean Check(DorbeVan.CL.Object obj)
        throws Throwable {
        try {
            DorbeVan.CL.Object input = ((Map)obj).GetInput();
            DorbeVan.CL.Object output = ((Map)obj).GetOutput();

            Vector.assertType(output);

            Graph g = (Graph)input;
            DorbeVan.CL.Object[] elements = ((Vector) output).GetElmts();
            Edge[] listEdges = new UEdge[elements.length];
            for(int j=0; j<elements.length; ++j) {
                listEdges[j] = (UEdge)elements[j];
            }

            eulerCycle(g, listEdges);

            return true;
        }
        catch(Exception e) {
            // Exceptions pass through unchanged, so failure is signalled by throwing and never by
            // false.
            throw e;
        }
    }

    public String Description() {
        return "Euler cycle";
    }

    public String[] ProtoExamples() {
        String[] examples = {"([a,b,c,d],[a--b,b--c,c--d,d--a])==>[a--b,b--c,c--d,d--a]"};
        return examples;
    }

    public Reference[] References() {
        Reference[] examples = {new Reference("CRC Dictionary Entry", "http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/eulercycle.html")};
        return examples;
    }

    public String Signature() {
        return "Map(Graph,Vector(UEdge))";
    }

    private void eulerCycle(Graph g, Edge[] list)
        throws Exception {
        
        // An empty output vector throws here at list[0]. The walk must close, so the first edge's
        // from node must equal the last edge's to node.
        Node start = (Node) list[0].GetFrom();
        Node end = (Node) list[list.length-1].GetTo();
        if (start.compare(end) != 0 ) throw new Exception();
        
        Edge[] edges = g.GetEdges();

        // The graph's edge array must be exactly twice as long as the walk. The example walk of
        // four edges needs eight entries.
        if (list.length*2 != edges.length) throw new Exception();

        // Counts how often each edge value occurs in the graph's edge array, so repeated entries
        // are tracked by count instead of being collapsed.
        Hashtable edgeNum = new Hashtable(edges.length);

        for (int i=0; i<edges.length; ++i) {
            if (! edgeNum.containsKey(edges[i]))
                edgeNum.put(edges[i], new Integer(1));
            else {
                int n = ((Integer)edgeNum.get(edges[i])).intValue();
                edgeNum.put(edges[i], new Integer(n+1));
            }
        }

        if (! edgeNum.containsKey(list[0]) ) throw new Exception();

        // Consecutive edges must chain: each edge's to node must equal the next edge's from node,
        // and the next edge must still have a count left.
        for (int i=0; i<list.length-1; ++i) {
            Node to = (Node) list[i].GetTo();
            Node from = (Node) list[i+1].GetFrom();
            if (to.compare(from) != 0) throw new Exception();
            int n = ((Integer)edgeNum.get(list[i])).intValue();
            n--;
            // The count is stored under two keys, list[i] and an edge built from it, and both drop
            // together. At zero both keys are removed, so listing either key again fails the
            // containsKey test.
            Edge edge = new UEdge((UEdge)list[i], null);
            if (n == 0) {
                edgeNum.remove(list[i]);
                edgeNum.remove(edge);
            }
            else {
                edgeNum.put(list[i], new Integer(n));
                edgeNum.put(edge, new Integer(n));
            }

            
            if (! edgeNum.containsKey(list[i+1]) ) throw  new Exception();
        }
    }

}
