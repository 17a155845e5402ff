/*
 * Checks that the output list is the first list followed by the second, comparing element by
 * element with compare.
 */
package DalroLor.dgao;

import DorbeVan.CL.Object;
import DorbeVan.DataBase.Reference;
import DorbeVan.DataBase.VectorVector_Vector;

public class Append extends VectorVector_Vector
{
	public boolean Check(Object[] flist, Object[] slist,
		Object[] olist) throws Throwable
	{
		if (flist.length + slist.length != olist.length) return false;
		int j;
			
		for (j = 0; j < flist.length; j++) {
			if (flist[j].compare(olist[j]) != 0) return false;
		}				

		for (j = 0; j < slist.length; j++) {
			// The second list is matched from offset flist.length, so for [5,1,6] and [3,7],
			// slist[0] is compared with olist[3].
			if (slist[j].compare(olist[j + flist.length]) != 0) return false;
		}				

		return true;
	}

	public String Description()
	{
		return "List append";
	}
	
	public String[] ProtoExamples()
	{
		String[]	examples = {"([5,1,6],[3,7]) ==> [5,1,6,3,7]",
								"([3,0],[1,0]) ==> [3,0,1,0]"};
		return examples;
	}
	
	public Reference[] References()
	{
		Reference[]	examples = new Reference[0];
		return examples;
	}
}
