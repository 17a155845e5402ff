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
	/**
	 * The index must agree with the type of o. A wrong pairing throws ClassCastException, and a
	 * null o throws NullPointerException when the inner object is created. Each call returns a new
	 * Mutator bound to o. Indices outside 0 to 22 return null, so callers must check for it.
	 */
	public static Mutator mutatorObject(int i, DorbeVan.CL.Object o) {
		switch (i) {
		case 0:
			Digraph nullD = (Digraph) o;
			return nullD.new Digraph2VectorB();
		case 1:
			Graph nullG = (Graph) o;
			return nullG.new Graph2MatrixA();
		case 2:
			Digraph nullDi = (Digraph) o;
			return nullDi.new Digraph2MatrixA();
		case 3:
			Pair nullP = (Pair) o;
			return nullP.new Pair2Vector();
		case 4:
			Int nullI = (Int) o;
			return nullI.new Int2Float();
		case 5:
			Digraph nullDig = (Digraph) o;
			return nullDig.new Digraph2DAG();
		case 6:
			Digraph nullDg = (Digraph) o;
			return nullDg.new Digraph2MatrixB();
		case 7:
			Pair nullPw = (Pair) o;
			return nullPw.new VectorPair2Graph();
		case 8:
			DorbeVan.CL.primitive.number.Float nullF = (DorbeVan.CL.primitive.number.Float) o;
			return nullF.new Float2IntCeil();
		case 9:
			Vector nullV = (Vector) o;
			return nullV.new Vector2Pair();
		case 10:
			Digraph nullDpg = (Digraph) o;
			return nullDpg.new Digraph2List();
		case 11:
			Pair nullpwg = (Pair) o;
			return nullpwg.new VectorPair2Digraph();
		case 12:
			Digraph nullDiago = (Digraph) o;
			return nullDiago.new Digraph2Tree();
		case 13:
			Set nullSet = (Set) o;
			return nullSet.new Set2Vector();
		case 14:
			Vector nullVec = (Vector) o;
			return nullVec.new Vector2Graph();
		case 15:
			Bool nullBool = (Bool) o;
			return nullBool.new Bool2Int();
		case 16:
			Graph nullGra = (Graph) o;
			return nullGra.new Graph2MatrixB();
		case 17:
			Vector nullVecd = (Vector) o;
			return nullVecd.new Vector2Digraph();
		case 18:
			Digraph nullDipa = (Digraph) o;
			return nullDipa.new Digraph2VectorC();
		case 19:
			DorbeVan.CL.primitive.number.Float nullFloat = (DorbeVan.CL.primitive.number.Float) o;
			return nullFloat.new Float2IntTrunc();
		case 20:
			Pair nullPa = (Pair) o;
			return nullPa.new FlipPair();
		case 21:
			Digraph nullDi2 = (Digraph) o;
			return nullDi2.new Digraph2VectorA();
		case 22:
			Vector nullVect = (Vector) o;
			return nullVect.new Vector2Set();
		default:
			return null;
		}
	}
}
