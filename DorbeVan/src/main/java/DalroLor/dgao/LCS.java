/*
 * Checks a claimed longest common subsequence of two lists. A dynamic-programming table gives the
 * required length. Then two greedy scans confirm that olist appears in order in flist and in
 * slist. Items match when compare returns 0.
 */
package DalroLor.dgao;

import DorbeVan.CL.Object;
import DorbeVan.DataBase.Reference;
import DorbeVan.DataBase.VectorVector_Vector;

public class LCS extends VectorVector_Vector
{

    public boolean Check (Object[] flist, Object[] slist, Object[] olist) throws java.lang.Throwable 
    {

	int flength = flist.length;
	int slength = slist.length;

	// c[k][j] holds the longest common subsequence length of the first k items of flist and the
	// first j of slist. Row 0 and column 0 stand for empty prefixes.
	int c[][] = new int[flength+1][slength+1];
	

	int j, k;
	
	for(k=1;k<=flength;k++)
	    c[k][0] = 0;
	
	for(j=0;j<=slength;j++)
	    c[0][j] = 0;

	for(k=1;k<=flength;k++)
	{
	    for(j=1;j<=slength;j++)
	    {
		// Equal items extend the diagonal value by one. Otherwise the cell keeps the larger of
		// dropping an item from either list. For [5,-11,6] and [1,2,5,6] the table ends at 2.
		if(flist[k-1].compare(slist[j-1]) == 0)
		    c[k][j] = c[k-1][j-1] + 1;
		else
		{
		    if(c[k-1][j] >= c[k][j-1])
			c[k][j] = c[k-1][j];
		    else
			c[k][j] = c[k][j-1];
		}
	    }
	}
	
	//Checking whether olist has correct length
	int length = c[flength][slength];

	// Only the length comes from the table. Any common subsequence of that length passes, so ties
	// between different answers are all accepted.
	if(length != olist.length)
	    return false;

	//The empty sequence is a subsequence of both lists
	if(olist.length == 0)
	    return true;

	//Checking whether olist is a subsequence of flist
	k=0;
	boolean match = false;
	
	// Each flist item equal to the next olist item advances k, which is enough to show order. The
	// break stops k before it can index past the end of olist.
	for(j=0;j<flength;j++)
	{
	    if(flist[j].compare(olist[k]) == 0)  k++;

	    if(k == olist.length)
	    {
		match = true;
		break;
	    }
	}

	if(match == false)
	    return false;

	//Checking whether olist is a subsequence of slist
	k=0;
	match = false;

	// The same greedy scan, run against slist.
	for(j=0;j<slength;j++)
	{
	    if(slist[j].compare(olist[k])  == 0)  k++;

	    if(k == olist.length)
	    {
		match = true;
		break;
	    }
	}

	if(match == false)
	    return false;

	return true;
	
    }

    
    public String Description() 
    {
        return "Longest common subsequence";
    }

    public String[] ProtoExamples()
    {
        String[] examples={"([5,-11,6],[1,2,5,6]) ==> [5,6]"};
        return examples;
    }


    public Reference[] References()
    {
        Reference[] examples={
            new Reference("CRC Dictionary", "http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/longestcommn.html"),
            new Reference("The Algorithm Design Manual", "http://evo.apm.tuwien.ac.at/AlgDesignManual/BOOK/BOOK5/NODE208.HTM#SECTION03178000000000000000")
        };

        return examples;
    }

}
