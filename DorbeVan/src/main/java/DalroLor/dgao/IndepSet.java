/*
 * Verifies a claimed independent set. The Map's input is a graph, and its output is a vector of
 * nodes. Check requires each listed node to belong to the graph. It also requires that no graph
 * edge has both endpoints among the listed nodes. The first failure throws; otherwise the result
 * is true.
 */
package DalroLor.dgao;

import DorbeVan.CL.Edge;
import DorbeVan.CL.Map;
import DorbeVan.CL.Node;
import DorbeVan.CL.container.Vector;
import DorbeVan.CL.linked.Graph;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

import java.util.HashSet;

public class IndepSet extends Checklet {

    public boolean Check(DorbeVan.CL.Object obj) throws Throwable{

        try {
            DorbeVan.CL.Object input = ((Map)obj).GetInput();
            DorbeVan.CL.Object output = ((Map)obj).GetOutput();

            Vector.assertType(output);

            Graph g = (Graph) input;

            DorbeVan.CL.Object[] elements = ((Vector) output).GetElmts();
            Node[] listNodes = new Node[elements.length];
            for(int j=0; j<elements.length; ++j) {
                listNodes[j] = (Node)elements[j];
            }

            // Node membership is checked before independence, so an unknown node fails first.
            subSet(listNodes, g.GetNodes());
            independent(g, listNodes);

            return true;
        }
        catch(Exception e)
            {
                // Rethrown unchanged, so failure reaches the caller as an exception.
                throw e;
            }
    }

    public String Description() {
        return "Independent set";
    }

    public String[] ProtoExamples() {
        String[] examples = {"([a,b,c],[a--b,a--c])==>[c,b]"};
        return examples;
    }

    public Reference[] References() {
        Reference[] examples = {new Reference("CRC Dictionary Entry", "http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/ndependntst.html")};
        return examples;
    }

    public String Signature() {
        return "Map(Graph,Vector(Node))";
    }

    /**
     * Loads the listed nodes into a set, where duplicates collapse, then scans every graph edge.
     * Example: [c,b] with a--b and a--c passes, because each edge has a outside the set. Listing
     * [a,b] would fail on a--b.
     */
    private void independent(Graph g, Node[] list)
        throws Exception {

        Edge[] edges = g.GetEdges();

        HashSet nodeSet = new HashSet( list.length);
        for( int i=0; i<list.length; ++i)
            nodeSet.add( list[i] );

        for (int i=0; i<edges.length; i++) {
            Node from = (Node) edges[i].GetFrom();
            Node to = (Node) edges[i].GetTo();
            if (nodeSet.contains(from) && nodeSet.contains(to))
                throw new Exception();
        }
    }

    /**
     * Builds a set of the graph's nodes and throws on the first listed node that is absent. An
     * empty list passes.
     */
    private void subSet(Node[]te, Node[] ge) throws Exception{
        HashSet ges = new HashSet();

        for(int i=0; i<ge.length; ++i) {
            ges.add(ge[i]);
        }

        for(int i=0; i<te.length; ++i)
            if( ! ges.contains(te[i]) ) throw new Exception();

    }

}
