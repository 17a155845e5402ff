/*
 * Checks that the output list is the input list reversed, comparing elements with their compare
 * method.
 */
package DalroLor.dgao;

import DorbeVan.DataBase.Reference;
import DorbeVan.DataBase.Vector_Vector;

public class Reverse extends Vector_Vector
{
  public boolean Check(final DorbeVan.CL.Object[] ilist,final DorbeVan.CL.Object[] olist)
	throws Throwable
  {
		// Unequal lengths fail here, which keeps the mirrored index in range; two empty lists
		// pass.
		if (ilist.length!=olist.length) return false;
		for (int j = 0; j < olist.length; ++j) 
			if (ilist[j].compare(olist[olist.length-j-1])!=0)
				return false;
		return true;
	}
	public String Description()
	{
		return "List reverse";
	}
  public String[] ProtoExamples()
  {
		String[] examples = {"[5,1,6] ==> [6,1,5]","[3,0,1,0] ==> [0,1,0,3]"};
		return examples;
	}
  public Reference[] References()
  {
		Reference[] examples = {};
		return examples;
	}
}
