/*
 * Describes the directed tree type for the checklet database: a description, one example, a
 * reference and the signature "Tree".
 */
package DalroLor.collberg;

import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

public class Tree extends Checklet {
	public boolean Check (DorbeVan.CL.Object obj) throws Throwable {
	// Only the cast tests the object: anything that is not this Tree type throws
	// ClassCastException; otherwise the result is true.
	DorbeVan.CL.linked.digraph.dag.Tree g = (DorbeVan.CL.linked.digraph.dag.Tree) obj;
	return true;
	}
	public String Description () {
		return "Directed Tree";
	}
	public String[] ProtoExamples () {
		String[] example = { "([a,b,c],[a->b,a->c])" };
		return example;
	}
	public Reference[] References () {
		Reference[] example = { new Reference("CRC Dictionary Entry","http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/tree.html") };
		return example;
	}
	public String Signature() {
		return "Tree";
	}
}
