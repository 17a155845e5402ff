/*
 * Models a chain as a Tree subtype and flattens it into a Vector through three mutators. Each
 * mutator walks from rootNodes()[0] along the first outgoing edge, one step per edge. List2VectorA
 * collects the nodes themselves and requires every edge label to be Null. List2VectorB collects
 * the edge labels and requires them to be non-Null. List2VectorC collects node data, requiring
 * non-Null node data and Null edge labels. The type checks and Transformer follow the same pattern
 * as the parent types.
 */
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
		// Only List instances pass, then the Tree and DAG checks run through super.
		if(!(o instanceof List)) return false;
		return super.compatible(o);
	}

	static public void assertType(DorbeVan.CL.Object o)
		throws Exception {
		// Exact class match on List; subclasses would fail.
		if(o.getClass() != ((listClass != null) ? listClass : (listClass = loadClass("DorbeVan.CL.linked.digraph.dag.tree.List")))) throw new Exception();
	}

	static public boolean isType(DorbeVan.CL.Object o) {
		return (o.getClass() == ((listClass != null) ? listClass : (listClass = loadClass("DorbeVan.CL.linked.digraph.dag.tree.List"))));
	}

	// interface Transformer implementation

	public Mutator[] transformations() {
		return new Mutator[]{ new Id() };
	}

	private static class Transformer extends DorbeVan.CL.Transformer {

		private final List list;

		public DorbeVan.CL.Object construct(DorbeVan.CL.Object current,DorbeVan.CL.Object[] subs) {
			DorbeVan.CL.Linked target = (DorbeVan.CL.Linked)current;
			// Rebuilds a List from current's nodes and edges without checking that they form a
			// chain.
			return new List(
				target.GetNodes(),
				target.GetEdges());
		}

		public Transformer(List graph,DorbeVan.CL.Object current,DorbeVan.CL.Object[] subs,Mutator[] trans,int mLevel) {
			super(current,subs,trans,mLevel);
			list = graph;
		}
	}

	public java.util.Enumeration mutations(int mLevel) {

		// No extra values are passed; Id is the only mutator offered, up to mutation level mLevel.
		return new Transformer(this, this, new DorbeVan.CL.Object[] { }, this.transformations(), mLevel);
	}

	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch(java.lang.ClassNotFoundException x) {
			// The checked exception becomes an Error, so isType and assertType need not declare
			// it.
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

		public DorbeVan.CL.Object mutate(DorbeVan.CL.Object target)
		throws Exception {
			List from = (List)target;
			Node[] nodes = from.GetNodes();
			Edge[] edges = from.GetEdges();
			Node[] roots = from.rootNodes();
			DorbeVan.CL.Object[] elements = new DorbeVan.CL.Object[nodes.length];
			// Requires at least one root: with none, roots[0] throws
			// ArrayIndexOutOfBoundsException.
			Node node = roots[0];
			// One step per edge: a chain of 3 nodes has 2 edges, filling elements[0] and elements[1],
			// and the last node goes to elements[2] after the loop.
			for(int i = 0; i < edges.length; i++) {
				elements[i] = node;
				Edge[] out = from.outgoingEdges(node);
				// Only out[0] is followed, so the walk depends on each visited node having an
				// outgoing edge.
				Edge next = out[0];
				DorbeVan.CL.Object label = next.GetData();
				// Edges here must carry no data, because this variant keeps the nodes and would
				// otherwise drop the labels.
				if(!(label instanceof Null)) throw new Exception();
				node = (Node)(next.GetTo());
			}
			elements[nodes.length - 1] = node;
			return new Vector(elements);
		}
	}

	public class List2VectorB implements Mutator {

		public String toSignature() {
			return "Mutate(List(Null,A:Any),Vector(A:Any))";
		}

		public DorbeVan.CL.Object mutate(DorbeVan.CL.Object target)
		throws Exception {
			List from = (List)target;
			from.GetNodes();
			Edge[] edges = from.GetEdges();
			Node[] roots = from.rootNodes();
			// Sized by edges, not nodes: 3 nodes joined by edges labelled x and y give the vector
			// [x, y]. Node data is never read.
			DorbeVan.CL.Object[] elements = new DorbeVan.CL.Object[edges.length];
			Node node = roots[0];
			for(int i = 0; i < edges.length; i++) {
				Edge[] out = from.outgoingEdges(node);
				Edge next = out[0];
				DorbeVan.CL.Object label = next.GetData();
				// A Null label would leave an empty slot in the vector, so it is rejected.
				if(label instanceof Null) throw new Exception();
				elements[i] = label;
				node = (Node)(next.GetTo());
			}
			return new Vector(elements);
		}
	}

	public class List2VectorC implements Mutator {

		public String toSignature() {
			// The signature text is the same as List2VectorA's, but this variant stores node data
			// rather than Node objects.
			return "Mutate(List(A:Any,Null),Vector(A:Any))";
		}

		public DorbeVan.CL.Object mutate(DorbeVan.CL.Object target)
		throws Exception {
			List from = (List)target;
			Node[] nodes = from.GetNodes();
			Edge[] edges = from.GetEdges();
			Node[] roots = from.rootNodes();
			DorbeVan.CL.Object[] elements = new DorbeVan.CL.Object[nodes.length];
			Node node = roots[0];
			for(int i = 0; i < edges.length; i++) {
				DorbeVan.CL.Object data = node.GetData();
				// Nodes p, q and r with data 1, 2 and 3, joined by Null edges, yield [1, 2, 3].
				// Any Null node data throws.
				if(data instanceof Null) throw new Exception();
				elements[i] = data;
				Edge[] out = from.outgoingEdges(node);
				Edge next = out[0];
				data = next.GetData();
				if(!(data instanceof Null)) throw new Exception();
				node = (Node)(next.GetTo());
			}
			// The loop ends on the last node without reading it, so its data is checked and stored
			// here at index nodes.length - 1.
			DorbeVan.CL.Object data = node.GetData();
			if(data instanceof Null) throw new Exception();
			elements[nodes.length - 1] = data;
			return new Vector(elements);
		}
	}
}
