/*
 * Turns a numeric mutator code into a Mutator created as an inner-class instance of the given
 * object. The code alone fixes which conversion is made and which type the object must have.
 */
package DorbeVan.Launch;

import DorbeVan.CL.Mutator;
import DorbeVan.CL.container.Vector;
import DorbeVan.CL.container.vector.Pair;
import DorbeVan.CL.container.vector.Set;
import DorbeVan.CL.linked.Digraph;
import DorbeVan.CL.linked.Graph;
import DorbeVan.CL.primitive.Bool;
import DorbeVan.CL.primitive.number.Int;

/**
 * Maps a mutator index to the matching Mutator of the given object.
 */
class mutationClass {
	public static Mutator mutatorObject(int i, DorbeVan.CL.Object o) {
		// Each case casts o to the type that owns the inner class, so an o of another type makes
		// the cast throw ClassCastException, and a null o makes the qualified new throw
		// NullPointerException. For example, code 4 requires an Int and yields its Int2Float.
		switch (i) {
		case 0:
			return ((Digraph) o).new Digraph2VectorB();
		case 1:
			return ((Graph) o).new Graph2MatrixA();
		case 2:
			return ((Digraph) o).new Digraph2MatrixA();
		case 3:
			return ((Pair) o).new Pair2Vector();
		case 4:
			return ((Int) o).new Int2Float();
		case 5:
			return ((Digraph) o).new Digraph2DAG();
		case 6:
			return ((Digraph) o).new Digraph2MatrixB();
		case 7:
			return ((Pair) o).new VectorPair2Graph();
		case 8:
			return ((DorbeVan.CL.primitive.number.Float) o).new Float2IntCeil();
		case 9:
			return ((Vector) o).new Vector2Pair();
		case 10:
			return ((Digraph) o).new Digraph2List();
		case 11:
			return ((Pair) o).new VectorPair2Digraph();
		case 12:
			return ((Digraph) o).new Digraph2Tree();
		case 13:
			return ((Set) o).new Set2Vector();
		case 14:
			return ((Vector) o).new Vector2Graph();
		case 15:
			return ((Bool) o).new Bool2Int();
		case 16:
			return ((Graph) o).new Graph2MatrixB();
		case 17:
			return ((Vector) o).new Vector2Digraph();
		case 18:
			return ((Digraph) o).new Digraph2VectorC();
		case 19:
			return ((DorbeVan.CL.primitive.number.Float) o).new Float2IntTrunc();
		case 20:
			return ((Pair) o).new FlipPair();
		case 21:
			return ((Digraph) o).new Digraph2VectorA();
		case 22:
			return ((Vector) o).new Vector2Set();
		default:
			// Codes outside 0 to 22 give null rather than an exception.
			return null;
		}
	}
}
