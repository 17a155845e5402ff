package DorbeVan.CL.linked.digraph.dag.tree;

import DorbeVan.CL.Edge;
import DorbeVan.CL.Id;
import DorbeVan.CL.Mutator;
import DorbeVan.CL.Node;
import DorbeVan.CL.container.Vector;
import DorbeVan.CL.linked.digraph.dag.Tree;
import DorbeVan.CL.primitive.Null;

public class List extends Tree {

	static private Class listClass;

	public String graphType() {
		return "List";
	}

	public boolean compatible(DorbeVan.CL.Object o) {
		if(!(o instanceof List)) return false;
		return super.compatible(o);
	}

	static public void assertType(DorbeVan.CL.Object o)
		throws Exception {
		// Exact class match, so subclasses of List fail this check.
		if(o.getClass() != ((listClass != null) ? listClass : (listClass = loadClass("DorbeVan.CL.linked.digraph.dag.tree.List")))) throw new Exception();
	}

	static public boolean isType(DorbeVan.CL.Object o) {
		return (o.getClass() == ((listClass != null) ? listClass : (listClass = loadClass("DorbeVan.CL.linked.digraph.dag.tree.List"))));
	}

	// interface Transformer implementation

	public Mutator[] transformations() {
		return new Mutator[]{ new Id() };
	}

	/**
	 * Rebuilds each transformed result as a List from the target's nodes and edges.
	 */
	private static class Transformer extends DorbeVan.CL.Transformer {

		private final List list;

		public DorbeVan.CL.Object construct(DorbeVan.CL.Object x,DorbeVan.CL.Object[] v) {
			DorbeVan.CL.Linked target = (DorbeVan.CL.Linked)x;
			return new List(
				target.GetNodes(),
				target.GetEdges());
		}

		public Transformer(List x,DorbeVan.CL.Object o,DorbeVan.CL.Object[] v,Mutator[] m,int f) {
			super(o,v,m,f);
			list = x;
		}
	}

	public java.util.Enumeration mutations(int maxTransformations) {

		return new Transformer(this, this, new DorbeVan.CL.Object[] { }, this.transformations(), maxTransformations);
	}

	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch(java.lang.ClassNotFoundException x) {
			throw new NoClassDefFoundError(x.getMessage());
		}
	}

	public List(Node[] n, Edge[] e) {
		super(n, e);
	}

	public List(Node n, Edge e) {
		super(n, e);
	}

	public List(Tree G) {
		super(G);
	}

	public List(List g, Node[] n, Edge[] e) {
		super(g, n, e);
	}

	// embedded mutators

	public class List2VectorA implements Mutator {

		public String toSignature() {
			return "Mutate(List(A:Any,Null),Vector(A:Any))";
		}

		/**
		 * Walks from the first root along the single outgoing edge of each node, collecting nodes
		 * in order; every edge label must be Null.
		 */
		public DorbeVan.CL.Object mutate(DorbeVan.CL.Object x)
		throws Exception {
			List from = (List)x;
			Node[] n = from.GetNodes();
			Edge[] e = from.GetEdges();
			Node[] r = from.rootNodes();
			DorbeVan.CL.Object[] v = new DorbeVan.CL.Object[n.length];
			Node u = r[0];
			// One step per edge: a chain of 3 nodes has 2 edges, filling v[0] and v[1], and the
			// last node goes to v[2] after the loop.
			for(int i = 0; i < e.length; i++) {
				v[i] = u;
				Edge[] out = from.outgoingEdges(u);
				Edge next = out[0];
				DorbeVan.CL.Object l = next.GetData();
				if(!(l instanceof Null)) throw new Exception();
				u = (Node)(next.GetTo());
			}
			// The node reached after the last edge has no outgoing edge to follow, so it is stored
			// outside the loop.
			v[n.length - 1] = u;
			return new Vector(v);
		}
	}

	public class List2VectorB implements Mutator {

		public String toSignature() {
			return "Mutate(List(Null,A:Any),Vector(A:Any))";
		}

		/**
		 * Collects edge labels in walk order, so the result has one slot per edge; a Null label
		 * throws.
		 */
		public DorbeVan.CL.Object mutate(DorbeVan.CL.Object x)
		throws Exception {
			List from = (List)x;
			// The returned nodes are not used; only the edges drive this walk.
			from.GetNodes();
			Edge[] e = from.GetEdges();
			Node[] r = from.rootNodes();
			DorbeVan.CL.Object[] v = new DorbeVan.CL.Object[e.length];
			Node u = r[0];
			for(int i = 0; i < e.length; i++) {
				Edge[] out = from.outgoingEdges(u);
				Edge next = out[0];
				DorbeVan.CL.Object l = next.GetData();
				if(l instanceof Null) throw new Exception();
				v[i] = l;
				u = (Node)(next.GetTo());
			}
			return new Vector(v);
		}
	}

	public class List2VectorC implements Mutator {

		public String toSignature() {
			return "Mutate(List(A:Any,Null),Vector(A:Any))";
		}

		/**
		 * Collects node data rather than nodes; node data must not be Null and edge labels must be
		 * Null, or it throws.
		 */
		public DorbeVan.CL.Object mutate(DorbeVan.CL.Object x)
		throws Exception {
			List from = (List)x;
			Node[] n = from.GetNodes();
			Edge[] e = from.GetEdges();
			Node[] r = from.rootNodes();
			DorbeVan.CL.Object[] v = new DorbeVan.CL.Object[n.length];
			Node u = r[0];
			for(int i = 0; i < e.length; i++) {
				DorbeVan.CL.Object l = u.GetData();
				if(l instanceof Null) throw new Exception();
				v[i] = l;
				Edge[] out = from.outgoingEdges(u);
				Edge next = out[0];
				l = next.GetData();
				if(!(l instanceof Null)) throw new Exception();
				u = (Node)(next.GetTo());
			}
			// The last node's data is checked and stored after the walk, because the loop only
			// visits nodes that have an outgoing edge.
			DorbeVan.CL.Object l = u.GetData();
			if(l instanceof Null) throw new Exception();
			v[n.length - 1] = l;
			return new Vector(v);
		}
	}
}
