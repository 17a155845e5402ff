/*
 * Checks a claimed less-than result: the input is a pair of values and the output a boolean. The
 * check passes when the boolean agrees with whether the first value compares LESS than the second.
 */
package DalroLor.collberg;

import DorbeVan.CL.Map;
import DorbeVan.CL.container.vector.Pair;
import DorbeVan.CL.primitive.Bool;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

public class CompareLT extends Checklet {
	public boolean Check (DorbeVan.CL.Object obj) throws Throwable {
	DorbeVan.CL.Object i = ((Map) obj).GetInput();
	DorbeVan.CL.Object o = ((Map) obj).GetOutput();
	DorbeVan.CL.Object f = ((Pair) i).GetFirst();
	DorbeVan.CL.Object s = ((Pair) i).GetSecond();
	boolean t = ((Bool) o).GetBool();
	// E.g. (8.9,4.6) ==> false: compare does not give LESS, and false == false, so the check
	// returns true.
	return ( ( f.compare(s) == DorbeVan.CL.Object.LESS ) == t);
	}
	public String Description () {
		return "Compare less-than";
	}
	public String[] ProtoExamples () {
		String[] example = {
			"(5,6) ==> true",
			"(8.9,4.6) ==> false"
		};
		return example;
	}
	public Reference[] References () {
		Reference[] example = { new Reference("The Java Language Specification","http://java.sun.com/docs/books/jls/html/15.doc.html#40641") };
		return example;
	}
	public String Signature() {
		return "Map(Pair(A:Any,A:Any),Bool)";
	}
}
