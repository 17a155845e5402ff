/*
 * Checks the product of a list of integers by multiplying the elements and comparing with res.
 */
package DalroLor.dgao;

import DorbeVan.CL.Object;
import DorbeVan.CL.primitive.number.Int;
import DorbeVan.DataBase.Reference;
import DorbeVan.DataBase.Vector_Int;

public class ListMul extends Vector_Int
{
    public boolean Check (Object[] ilist, long res) throws java.lang.Throwable 
    {
        // Starts at 1, the empty product, so an empty list expects res = 1. For [5,-11,6] the
        // product goes 5, -55, -330.
        long mul = 1;
        
        for(int j=0; j<ilist.length; j++)
	    mul *= ((Int) ilist[j]).GetInt();
       
        return mul == res;
    }

    public String Description() 
    {
        return "Product of a list of integers. Vector reduction.";
    }

    public String[] ProtoExamples()
    {
        String[] examples={"[5,-11,6] ==> -330", "[-3,-1] ==> 3"};
        return examples;
    }


    public Reference[] References()
    {
        Reference[] examples={
        };

        return examples;
    }

}
