/*
 * Checks that a tree under a given root has AVL shape: at most two children per node, and sibling
 * subtree heights that differ by at most one. Any violation is signalled by throwing, so Check
 * returns true or throws.
 */
package DalroLor.dgao;

import DorbeVan.CL.Edge;
import DorbeVan.CL.Node;
import DorbeVan.CL.Object;
import DorbeVan.CL.container.vector.Pair;
import DorbeVan.CL.linked.digraph.dag.Tree;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

public class AVLTree extends Checklet {
	/**
	 * The pair must hold the tree first and the root node second; a failed cast also throws.
	 */
	public boolean Check(Object obj) throws Throwable {
		try {
			Object g = ((Pair)obj).GetFirst();
			Node r = (Node)((Pair)obj).GetSecond();
			avlTree((Tree)g,r);
			return true;
		} catch (Exception e) {
			throw e;
		}
	}

	public String Description() {
		return "AVL Tree";
	}

	public String[] ProtoExamples() {
		String[] examples = {"(([a,b,c],[a->b,a->c]),a)"};
		return examples;
	}

	public Reference[] References() {
		Reference[] examples = {new Reference("CRC Dictionary Entry",
					"http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/avltree.html")};					
		return examples;
	}
	
	public String Signature() {
		return "Pair(Tree,Node)";
	}
	
	// returns the height of the subtree at r, throws if it is not balanced
	private int avlTree(Tree g, Node r) throws Exception {
		Edge[] edges = g.outgoingEdges(r);
		int high = 0;
		if (edges.length > 2)
			throw new Exception();
		if (edges.length > 0)
			high = avlTree(g,(Node)edges[0].GetTo()) + 1;
		// A missing subtree counts 0, so a lone child with children of its own is unbalanced.
		if (edges.length == 1 && high > 1)
			throw new Exception();
		if (edges.length == 2) {
			int rhigh = avlTree(g,(Node)edges[1].GetTo()) + 1;
			// A leaf child counts 1 and a child of height 2 counts 3, so that gap of 2 throws.
			if (Math.abs(high - rhigh) > 1)
				throw new Exception();
			if (high < rhigh)
				high = rhigh;
		}
		return high;
	}
}
