/*
 * Describes the directed linked list type for the checklet database: a description, one chain
 * example, a reference and the signature "List".
 */
package DalroLor.collberg;

import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

public class List extends Checklet {
	public boolean Check (DorbeVan.CL.Object obj) throws Throwable {
	// Only the cast tests the object: anything that is not this List type throws
	// ClassCastException; otherwise the result is true.
	DorbeVan.CL.linked.digraph.dag.tree.List g = (DorbeVan.CL.linked.digraph.dag.tree.List) obj;
	return true;
	}
	public String Description () {
		return "Directed Linked List";
	}
	public String[] ProtoExamples () {
		String[] example = { "([a,b,c],[a->b,b->c])" };
		return example;
	}
	public Reference[] References () {
		Reference[] example = { new Reference("CRC Dictionary Entry","http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/linklist.html") };
		return example;
	}
	public String Signature() {
		return "List";
	}
}
