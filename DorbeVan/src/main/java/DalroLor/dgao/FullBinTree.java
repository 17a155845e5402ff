/*
 * Checks that a tree, given with a root node in a Pair, is a full binary tree. Every node reached
 * from the root must have either zero or two outgoing edges. The recursive helper throws at the
 * first node with any other count, so Check returns true only when all nodes pass.
 */
package DalroLor.dgao;

import DorbeVan.CL.Edge;
import DorbeVan.CL.Node;
import DorbeVan.CL.container.vector.Pair;
import DorbeVan.CL.linked.digraph.dag.Tree;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

public class FullBinTree extends Checklet {

    public boolean Check(DorbeVan.CL.Object obj) throws Throwable {
        try {
            DorbeVan.CL.Object g = ((Pair)obj).GetFirst();
            Node root = (Node) ((Pair)obj).GetSecond();

            fullBinTree((Tree) g, root);

            return true;
        }
        catch(Exception e) {
            throw e;
        }
    }

    public String Description() {
        return "Full binary tree";
    }

    public String[] ProtoExamples() {
        String[] examples = {"(([a,b,c,d,e],[a->b,a->c,b->d,b->e]),a)"};
        return examples;
    }

    public Reference[] References() {
        Reference[] examples = {new Reference("CRC Dictionary Entry", "http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/fullbintree.html")};
        return examples;
    }

    public String Signature() {
        return "Pair(Tree,Node)";
    }

    /**
     * Recurses into each child, so every node reachable from r is tested once. In the example, a
     * and b have two children each, and c, d and e have none. Nodes not reachable from r are never
     * examined.
     */
    private void fullBinTree(Tree g, Node r)
        throws Exception {

        Edge[] edges = g.outgoingEdges(r);

        if (edges.length !=2 && edges.length != 0) throw new Exception();

        if (edges.length == 2) {
            fullBinTree(g, (Node) edges[0].GetTo());
            fullBinTree(g, (Node) edges[1].GetTo());
        }

    }

}
