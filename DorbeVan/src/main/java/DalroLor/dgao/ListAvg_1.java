/*
 * Checks an integer average without dividing: the list's sum must equal avg times its length.
 */
package DalroLor.dgao;

import DorbeVan.CL.Object;
import DorbeVan.CL.primitive.number.Int;
import DorbeVan.DataBase.Reference;
import DorbeVan.DataBase.Vector_Int;

public class ListAvg_1 extends Vector_Int
{
    public boolean Check (Object[] ilist, long avg) throws java.lang.Throwable 
    {
        long res = 0;
        
        for(int j=0; j<ilist.length; j++)
            res += ((Int) ilist[j]).GetInt();
        
        // [5,-11,6] sums to 0 = 0*3, and [-3,-1] sums to -4 = -2*2. No rounding takes place, so
        // only an exact average passes. An empty list accepts any avg, since 0 == avg*0.
        return res == avg * ilist.length;
    }

    public String Description() 
    {
        return "Average number of a list of integers";
    }

    public String[] ProtoExamples()
    {
        String[] examples={"[5,-11,6] ==> 0", "[-3,-1] ==> -2"};
        return examples;
    }


    public Reference[] References()
    {
        Reference[] examples={
        };

        return examples;
    }

}
