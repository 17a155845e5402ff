/*
 * Models a tree as a DAG subtype, using the same pattern: a type name, compatibility limited to
 * Tree instances, exact-class checks through a Class loaded lazily, and a Transformer seeded only
 * with Id. Tree2List turns a Tree into a List once every node has at most one outgoing edge,
 * passing the node and edge arrays from GetNodes and GetEdges to the List constructor unchanged.
 */
package DorbeVan.CL.linked.digraph.dag;

import DorbeVan.CL.Edge;
import DorbeVan.CL.Id;
import DorbeVan.CL.Mutator;
import DorbeVan.CL.Node;
import DorbeVan.CL.linked.digraph.DAG;
import DorbeVan.CL.linked.digraph.dag.tree.List;

public class Tree extends DAG {

	static private Class treeClass;

	public String graphType() {
		return "Tree";
	}

	public boolean compatible(DorbeVan.CL.Object o) {
		// Accepts List instances as well, since List extends Tree.
		if(!(o instanceof Tree)) return false;
		return super.compatible(o);
	}

	static public void assertType(DorbeVan.CL.Object o)
		throws Exception {
		// A List instance fails this exact-class test although it is a Tree.
		if(o.getClass() != ((treeClass != null) ? treeClass : (treeClass = loadClass("DorbeVan.CL.linked.digraph.dag.Tree")))) throw new Exception();
	}

	static public boolean isType(DorbeVan.CL.Object o) {
		return (o.getClass() == ((treeClass != null) ? treeClass : (treeClass = loadClass("DorbeVan.CL.linked.digraph.dag.Tree"))));
	}

	// interface Transformer implementation

	public Mutator[] transformations() {
		// Tree2List is not offered here; only Id is.
		return new Mutator[]{ new Id() };
	}

	private static class Transformer extends DorbeVan.CL.Transformer {

		private final Tree tree;

		public DorbeVan.CL.Object construct(DorbeVan.CL.Object current,DorbeVan.CL.Object[] subs) {
			DorbeVan.CL.Linked target = (DorbeVan.CL.Linked)current;
			// Builds a Tree from any Linked object's nodes and edges without checking its shape.
			return new Tree(
				target.GetNodes(),
				target.GetEdges());
		}

		public Transformer(Tree graph,DorbeVan.CL.Object current,DorbeVan.CL.Object[] subs,Mutator[] trans,int mLevel) {
			super(current,subs,trans,mLevel);
			tree = graph;
		}
	}

	/**
	 * Only the Id mutator is offered, with no extra values, up to mutation level mLevel.
	 */
	public java.util.Enumeration mutations(int mLevel) {

		return new Transformer(this, this, new DorbeVan.CL.Object[] { }, this.transformations(), mLevel);
	}

	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch(java.lang.ClassNotFoundException x) {
			throw new NoClassDefFoundError(x.getMessage());
		}
	}

	public Tree(Node[] n, Edge[] e) {
		super(n, e);
	}

	public Tree(Node n, Edge e) {
		super(n, e);
	}

	public Tree(DAG G) {
		super(G);
	}

	public Tree(Tree g, Node[] n, Edge[] e) {
		super(g, n, e);
	}

	// embedded mutators

	public class Tree2List implements Mutator {

		public String toSignature() {
			return "Mutate(Tree(A:Any,B:Any),List(A:Any,B:Any))";
		}

		public DorbeVan.CL.Object mutate(DorbeVan.CL.Object target)
		throws Exception {
			Tree from = (Tree)target;
			Node[] nodes = from.GetNodes();
			Edge[] edges = from.GetEdges();
			for(int i = 0; i < nodes.length; i++) {
				// A node with children b and c has out-degree 2, so it cannot belong to a chain
				// and the conversion throws.
				if(from.outDegree(nodes[i]) > 1) throw new Exception();
			}
			return new List(nodes, edges);
		}
	}
}
