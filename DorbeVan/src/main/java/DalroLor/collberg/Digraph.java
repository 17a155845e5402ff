/*
 * Describes the directed graph type for the checklet database: a description, one example that
 * contains a cycle, a reference and the signature "Digraph".
 */
package DalroLor.collberg;

import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

public class Digraph extends Checklet {
	public boolean Check (DorbeVan.CL.Object obj) throws Throwable {
	// Only the cast tests the object: anything that is not a Digraph throws ClassCastException;
	// otherwise the result is true.
	DorbeVan.CL.linked.Digraph g = (DorbeVan.CL.linked.Digraph) obj;
	return true;
	}
	public String Description () {
		return "Directed Graph";
	}
	public String[] ProtoExamples () {
		String[] example = { "([a,b,c],[a->b,a->c,c->a])" };
		return example;
	}
	public Reference[] References () {
		Reference[] example = { new Reference("CRC Dictionary Entry","http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/digraph.html") };
		return example;
	}
	public String Signature() {
		return "Digraph";
	}
}
