/*
 * Describes the directed acyclic graph type for the checklet database: a description, one example,
 * a reference and the signature "DAG".
 */
package DalroLor.collberg;

import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

public class DAG extends Checklet {
	public boolean Check (DorbeVan.CL.Object obj) throws Throwable {
	// The cast is the only test: an object that is not this DAG type throws ClassCastException;
	// otherwise the result is true.
	DorbeVan.CL.linked.digraph.DAG g = (DorbeVan.CL.linked.digraph.DAG) obj;
	return true;
	}
	public String Description () {
		return "Directed Acyclic Graph (DAG)";
	}
	public String[] ProtoExamples () {
		String[] example = { "([a,b,c],[a->b,a->c])" };
		return example;
	}
	public Reference[] References () {
		Reference[] example = { new Reference("CRC Dictionary Entry","http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/diracygraf.html") };
		return example;
	}
	public String Signature() {
		return "DAG";
	}
}
