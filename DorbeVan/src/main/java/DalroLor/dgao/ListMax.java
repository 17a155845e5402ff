/*
 * Checks a claimed maximum in two passes. No element may exceed max, and at least one element must
 * equal it.
 */
package DalroLor.dgao;

import DorbeVan.CL.Object;
import DorbeVan.CL.primitive.number.Int;
import DorbeVan.DataBase.Reference;
import DorbeVan.DataBase.Vector_Int;

public class ListMax extends Vector_Int
{
    public boolean Check (Object[] ilist, long max) throws java.lang.Throwable 
    {
          
        for(int j=0; j<ilist.length; j++)
	{
	    long v=((Int) ilist[j]).GetInt();

	    // Any larger element settles the answer at once: [5,-11,6] with 5 fails on 6.
	    if(v > max)    return false;
	}
	
        for(int j=0; j<ilist.length; j++)
	{
	    long v=((Int) ilist[j]).GetInt();

	    // This pass confirms that max actually occurs. An empty list, or a max above every
	    // element, falls through to false.
	    if(v == max)    return true;
	}
       
	return false;
    }

    public String Description() 
    {
        return "Maximum element of a list";
    }

    public String[] ProtoExamples()
    {
        String[] examples={"[5,-11,6] ==> 6", "[-3,-1] ==> -1"};
        return examples;
    }


    public Reference[] References()
    {
        Reference[] examples={
        };

        return examples;
    }

}
