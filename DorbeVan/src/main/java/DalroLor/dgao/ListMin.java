/*
 * Checks a claimed minimum in two passes. No element may be below min, and at least one element
 * must equal it.
 */
package DalroLor.dgao;

import DorbeVan.CL.Object;
import DorbeVan.CL.primitive.number.Int;
import DorbeVan.DataBase.Reference;
import DorbeVan.DataBase.Vector_Int;

public class ListMin extends Vector_Int
{
    public boolean Check (Object[] ilist, long min) throws java.lang.Throwable 
    {
          
        for(int j=0; j<ilist.length; j++)
	{
	    long v=((Int) ilist[j]).GetInt();

	    // Any smaller element settles the answer at once: [5,-11,6] with 5 fails on -11.
	    if(v < min)    return false;
	}
	
        for(int j=0; j<ilist.length; j++)
	{
	    long v=((Int) ilist[j]).GetInt();

	    // This pass confirms that min actually occurs. An empty list, or a min below every
	    // element, falls through to false.
	    if(v == min)    return true;
	}
       
	return false;
    }

    public String Description() 
    {
        return "Minimum element of a list";
    }

    public String[] ProtoExamples()
    {
        String[] examples={"[5,-11,6] ==> -11", "[-3,-1] ==> -3"};
        return examples;
    }


    public Reference[] References()
    {
        Reference[] examples={
        };

        return examples;
    }

}
