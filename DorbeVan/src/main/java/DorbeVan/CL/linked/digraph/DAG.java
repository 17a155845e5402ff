/*
 * Models a directed acyclic graph as a Digraph subtype. It names its graph type, limits
 * compatible() to DAG instances, and checks an object's exact class through a Class that is loaded
 * lazily. mutations() wraps the graph in a private Transformer seeded only with the Id mutator.
 * DAG2Tree turns a DAG into a Tree after checking in-degrees and the number of roots.
 */
package DorbeVan.CL.linked.digraph;

import DorbeVan.CL.Edge;
import DorbeVan.CL.Id;
import DorbeVan.CL.Mutator;
import DorbeVan.CL.Node;
import DorbeVan.CL.linked.Digraph;
import DorbeVan.CL.linked.digraph.dag.Tree;

public class DAG extends DorbeVan.CL.linked.Digraph {

	/**
	 * Filled by the first assertType or isType call, then reused.
	 */
	static private Class dagClass;

	public String graphType() {
		return "DAG";
	}

	public boolean compatible(DorbeVan.CL.Object o) {
		// instanceof also admits subclasses such as Tree, unlike isType's exact class test.
		if(!(o instanceof DAG)) return false;
		return super.compatible(o);
	}

	static public void assertType(DorbeVan.CL.Object o)
		throws Exception {
		// Exact class comparison, so a Tree instance throws here even though it extends DAG.
		if(o.getClass() != ((dagClass != null) ? dagClass : (dagClass = loadClass("DorbeVan.CL.linked.digraph.DAG")))) throw new Exception();
	}

	static public boolean isType(DorbeVan.CL.Object o) {
		return (o.getClass() == ((dagClass != null) ? dagClass : (dagClass = loadClass("DorbeVan.CL.linked.digraph.DAG"))));
	}

	// interface Transformer implementation

	public Mutator[] transformations() {
		return new Mutator[]{ new Id() };
	}

	private static class Transformer extends DorbeVan.CL.Transformer {

		private final DAG dag;

		public DorbeVan.CL.Object construct(DorbeVan.CL.Object current,DorbeVan.CL.Object[] subs) {
			DorbeVan.CL.Linked target = (DorbeVan.CL.Linked)current;
			// Rebuilds a DAG from current's nodes and edges; subs is not consulted.
			return new DAG(
				target.GetNodes(),
				target.GetEdges());
		}

		public Transformer(DAG graph,DorbeVan.CL.Object current,DorbeVan.CL.Object[] subs,Mutator[] trans,int mLevel) {
			super(current,subs,trans,mLevel);
			dag = graph;
		}
	}

	/**
	 * No extra values are passed; only the Id mutator from transformations() is offered, up to
	 * mutation level mLevel.
	 */
	public java.util.Enumeration mutations(int mLevel) {

		return new Transformer(this, this, new DorbeVan.CL.Object[] { }, this.transformations(), mLevel);
	}

	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch(java.lang.ClassNotFoundException x) {
			// Turns the checked exception into an Error, so the static type checks declare nothing
			// for it.
			throw new NoClassDefFoundError(x.getMessage());
		}
	}

	public DAG(Node[] n, Edge[] e) {
		super(n, e);
	}

	public DAG(Node n, Edge e) {
		super(n, e);
	}

	public DAG(Digraph G) {
		super(G);
	}

	public DAG(DAG g, Node[] n, Edge[] e) {
		super(g, n, e);
	}

	// embedded mutators

	public class DAG2Tree implements Mutator {

		public String toSignature() {
			return "Mutate(DAG(A:Any,B:Any),Tree(A:Any,B:Any))";
		}

		public DorbeVan.CL.Object mutate(DorbeVan.CL.Object target)
		throws Exception {
			DAG from = (DAG)target;
			Node[] nodes = from.GetNodes();
			Edge[] edges = from.GetEdges();
			for(int i = 0; i < nodes.length; i++) {
				// Edges a→c and b→c give c in-degree 2, so c has two parents and the conversion
				// throws.
				if(from.inDegree(nodes[i]) > 1) throw new Exception();
			}
			Node[] root = from.rootNodes();
			// More than one root is rejected; an empty rootNodes() result passes this check.
			if(root.length > 1) throw new Exception();
			return new Tree(nodes, edges);
		}
	}
}
