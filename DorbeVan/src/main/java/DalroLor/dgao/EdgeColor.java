/*
 * Verifies a claimed proper edge coloring. The Map's input is a graph, and its output is a vector
 * of color classes, each a vector of undirected edges. Check walks every class and requires each
 * edge to belong to the graph and no two edges in the same class to share an endpoint. It then
 * requires the classes together to list each edge only once and to cover the graph. A broken rule
 * or a wrong element type ends in a thrown exception, so true comes back only when every test
 * passes.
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

public class EdgeColor extends Checklet {

    public boolean Check(DorbeVan.CL.Object obj) throws Throwable {

        try {
            DorbeVan.CL.Object input = ((Map)obj).GetInput();
            DorbeVan.CL.Object output = ((Map)obj).GetOutput();

            Vector.assertType(output);

            Graph g = (Graph) input;

            DorbeVan.CL.Object[] list = ((Vector) output).GetElmts();

            // The graph's edges are read once here and reused as the reference set for every color
            // class.
            Edge[] edges = g.GetEdges();

            for (int k=0; k<list.length; k++){
                DorbeVan.CL.Object[] elements = ((Vector) list[k]).GetElmts();
                Edge[] listEdges = new UEdge[elements.length];
                for(int j=0; j<elements.length; ++j) {
                    listEdges[j] = (UEdge)elements[j];
                }
                // Membership in the graph is checked before the matching test, so an edge from
                // outside the graph fails here first.
                subSet(listEdges, edges);
                matching(g, listEdges);
            }
            partition(g, list);

            return true;
        }
        catch(Exception e)
            {
                // The exception is rethrown unchanged, so a failed check reaches the caller as an
                // exception rather than as false.
                throw e;
            }
    }

    public String Description() {
        return "Proper edge coloring";
    }

    public String[] ProtoExamples() {
        String[] examples = {"([a,b,c,d],[a--b,a--c,c--d])==>[[a--b,c--d],[a--c]]"};
        return examples;
    }

    public Reference[] References() {
        Reference[] examples = {new Reference("CRC Dictionary Entry", "http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/edgecoloring.html")};
        return examples;
    }

    public String Signature() {
        return "Map(Graph,Vector(Vector(UEdge)))";
    }

    /**
     * A class is a matching when all its endpoints are distinct, so each from and to node goes
     * into one set and a repeat means two edges meet. Example: [a--b,c--d] adds a, b, c, d with no
     * clash, while [a--b,a--c] fails on the second a.
     */
    private HashSet matching(Graph g, Edge[] list)
        throws Exception {
        Edge[] edges = g.GetEdges();
        HashSet nodes = new HashSet(list.length * 2);
        for(int i=0; i<list.length; ++i) {
            Node from = (Node)list[i].GetFrom();
            Node to = (Node)list[i].GetTo();
            if(! nodes.add(from) )
                throw new Exception();
            if(! nodes.add(to))
                throw new Exception();
        }
        return nodes;
    }

    private void partition(Graph g, DorbeVan.CL.Object[] list) throws Exception {
        HashSet edgeSet = new HashSet();

        for(int k=0; k<list.length; k++) {
            DorbeVan.CL.Object[] listEdges = ((Vector) list[k]).GetElmts();
            for(int j=0; j<listEdges.length; j++) {
                // An edge listed in two classes, or twice in one class, fails here.
                if (! edgeSet.add((Edge)listEdges[j]))
                    throw new Exception();
            }
        }

        // The cover test requires the graph's edge array to hold exactly twice as many entries as
        // there are distinct listed edges. The example's three edges need six entries.
        if ( 2*edgeSet.size() != g.GetEdges().length) throw new Exception();

    }

    private void subSet(Edge[]te, Edge[] ge) throws Exception{
        HashSet ges = new HashSet();

        for(int i=0; i<ge.length; ++i) {
            ges.add(ge[i]);
        }

        for(int i=0; i<te.length; ++i)
            if( ! ges.contains(te[i]) ) throw new Exception();

    }

}
