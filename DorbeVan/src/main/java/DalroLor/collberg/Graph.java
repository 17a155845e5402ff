/*
 * Describes the undirected graph type for the checklet database: a description, one example, a
 * reference and the signature "Graph".
 */
package DalroLor.collberg;

import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

public class Graph extends Checklet {
	public boolean Check (DorbeVan.CL.Object obj) throws Throwable {
	// The cast is the whole check: a non-Graph object throws ClassCastException; any Graph yields
	// true.
	DorbeVan.CL.linked.Graph g = (DorbeVan.CL.linked.Graph) obj;
	return true;
	}
	public String Description () {
		return "Undirected Graph";
	}
	public String[] ProtoExamples () {
		String[] example = { "([a,b,c],[a--b,a--c,b--c])" };
		return example;
	}
	public Reference[] References () {
		Reference[] example = { new Reference("CRC Dictionary Entry","http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/undirectgraf.html") };
		return example;
	}
	public String Signature() {
		return "Graph";
	}
}
