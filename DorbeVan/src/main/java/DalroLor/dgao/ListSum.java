/*
 * Checks the sum of a list of integers by adding the elements and comparing with res.
 */
package DalroLor.dgao;

import DorbeVan.CL.Object;
import DorbeVan.CL.primitive.number.Int;
import DorbeVan.DataBase.Reference;
import DorbeVan.DataBase.Vector_Int;

public class ListSum extends Vector_Int
{
    public boolean Check (Object[] ilist, long res) throws java.lang.Throwable 
    {
        // Starts at 0, so an empty list expects res = 0. For [5,-11,6] the sum goes 5, -6, 0.
        long sum = 0;
        
        for(int j=0; j<ilist.length; j++)
	    sum += ((Int) ilist[j]).GetInt();
       
        return sum == res;
    }

    public String Description() 
    {
        return "Sum of a list of integers. Vector reduction.";
    }

    public String[] ProtoExamples()
    {
        String[] examples={"[5,-11,6] ==> 0", "[-3,-1] ==> -4"};
        return examples;
    }


    public Reference[] References()
    {
        Reference[] examples={
        };

        return examples;
    }

}
