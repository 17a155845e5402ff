/*
 * Checks an average held as a double. It sums the elements, divides by the count, and compares
 * with avg through Float.equals using the given precision.
 */
package DalroLor.dgao;

import DorbeVan.CL.Object;
import DorbeVan.CL.primitive.number.Float;
import DorbeVan.CL.primitive.number.Int;
import DorbeVan.DataBase.Reference;
import DorbeVan.DataBase.Vector_Float;

public class ListAvg_2 extends Vector_Float
{
    public boolean Check (Object[] ilist, double avg, int precision) throws java.lang.Throwable 
    {
        double res = 0;
        
        // The elements are read as Int values and summed in a double.
        for(int j=0; j<ilist.length; j++)
            res += ((Int) ilist[j]).GetInt();
        
	// For [5,-11,6,3] the sum 3 divided by 4 gives 0.75. An empty list divides 0.0 by 0 and yields
	// NaN.
	res /= ilist.length;

        return Float.equals(res, avg, precision, precision);
    }

    public String Description() 
    {
        return "Average number of a list of floating point numbers";
    }

    public String[] ProtoExamples()
    {
        String[] examples={"[5,-11,6,3] ==> 0.75", "[-3,-1,3] ==> -0.3"};
        return examples;
    }


    public Reference[] References()
    {
        Reference[] examples={
        };

        return examples;
    }

}
