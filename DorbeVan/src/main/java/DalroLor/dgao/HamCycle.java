/*
 * Verifies a claimed Hamiltonian cycle. The Map's input is a graph, and its output is a vector of
 * undirected edges in walking order. Check first requires every listed edge to be in the graph,
 * then requires the edges to form a closed chain that visits each node once. The first broken rule
 * throws.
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

import java.util.HashSet;

public class HamCycle extends Checklet {

    public boolean Check(DorbeVan.CL.Object obj) throws Throwable {

        try {
            DorbeVan.CL.Object input = ((Map)obj).GetInput();
            DorbeVan.CL.Object output = ((Map)obj).GetOutput();

            Vector.assertType(output);

            Graph g = (Graph) input;

            DorbeVan.CL.Object[] elements = ((Vector) output).GetElmts();
            Edge[] listEdges = new UEdge[elements.length];
            for(int j=0; j<elements.length; ++j) {
                listEdges[j] = (UEdge)elements[j];
            }

            // Membership runs before the cycle test, so an edge from outside the graph fails here
            // first.
            subSet(listEdges, g.GetEdges());
            hamCycle(g, listEdges);

            return true;
        }
        catch(Exception e)
            {
                throw e;
            }
    }

    public String
    Description() {
        return "Hamiltonian cycle";
    }

    public String[]
    ProtoExamples() {
        String[] examples = {"([a,b,c,d],[a--b,b--c,c--d,d--a,a--c,d--b])==>[a--b,b--c,c--d,d--a]"};
        return examples;
    }

    public Reference[]
    References() {
        Reference[] examples = {new Reference("CRC Dictionary Entry", "http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/hamilcyc.html")};
        return examples;
    }

    public String Signature() {
        return "Map(Graph,Vector(UEdge))";
    }

    private void hamCycle(Graph g, Edge[] list)
        throws Exception {

        Node[] nodes = g.GetNodes();

        // A cycle has one edge per node, so the example's four nodes need four listed edges. An
        // empty list with an empty graph passes this test but then throws at list[0].
        if ( nodes.length != list.length) throw new Exception();

        Node start = (Node) list[0].GetFrom();
        Node end = (Node) list[list.length-1].GetTo();
        if (start.compare(end) != 0 ) throw new Exception();

        HashSet nodeSet = new HashSet(nodes.length);
        // The start node is added to the set first. The loop adds each edge's to node except the
        // last one, whose to node was already matched against start. For a--b,b--c,c--d,d--a the
        // set grows a, b, c, d.
        nodeSet.add(start);
        for (int i=0; i<list.length-1; ++i) {
            Node to = (Node) list[i].GetTo();
            Node from = (Node) list[i+1].GetFrom();
            if (to.compare(from) != 0) throw new Exception();

            // Reaching a node that is already in the set means the walk revisits it, and it fails
            // here.
            if (! nodeSet.add(to)) throw new Exception();
        }
    }

    /**
     * Collects the graph's edges into a set and requires each listed edge to be in it. Equality
     * follows the edge type's equals and hashCode.
     */
    private void subSet(Edge[]te, Edge[] ge)  throws Exception{
        HashSet ges = new HashSet();

        for(int i=0; i<ge.length; ++i) {
            ges.add(ge[i]);
        }

        for(int i=0; i<te.length; ++i) {
            if( ! ges.contains(te[i]) ) throw new Exception();
        }

    }

}
