/*
 * Confirms that the claimed node is a sink of the digraph: it must have no outgoing edges and an
 * in-degree of one less than the node count. For [a,b,c] with a->b and c->b, b has out-degree 0
 * and in-degree 2 = 3-1, so Check returns true.
 */
package DalroLor.dgao;

import DorbeVan.CL.Map;
import DorbeVan.CL.Node;
import DorbeVan.CL.linked.Digraph;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

public class Sink extends Checklet {
    public boolean Check (DorbeVan.CL.Object obj) throws Throwable {
        try {
            DorbeVan.CL.Object i = ((Map)obj).GetInput();
            DorbeVan.CL.Object o = ((Map)obj).GetOutput();

            Digraph g = (Digraph)i;
            Node s = (Node)o;
            // A failed degree test returns false rather than throwing; a wrongly typed input or
            // output still throws from the casts.
            if ((g.outDegree(s) == 0) && (g.inDegree(s) == g.nodeCount()-1))
                    return true;
            else
                    return false;
        } catch (Exception e) {
        throw e;
        }
    }
    public String Description () {
        return "Sink";
    }
    public String[] ProtoExamples () {
        String[] examples = {
            "([a,b,c],[a->b,c->b])==>b"
        };
        return examples;
    }
    public Reference[] References () {
            Reference[] examples = {
                new Reference ("CRC Dictionary Entry", 
                               "http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/sink.html")
            };
            return examples;
    }
    public String Signature () {
        return "Map(Digraph,Node)"; }
}
