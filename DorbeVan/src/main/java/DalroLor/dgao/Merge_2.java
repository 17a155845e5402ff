/*
 * Checks that the output list is the descending merge of two descending input lists. It tests the
 * lengths, then the order of each list, then replays a merge position by position, rejecting the
 * first mismatch.
 */
package DalroLor.dgao;

import DorbeVan.DataBase.Reference;
import DorbeVan.DataBase.VectorVector_Vector;

public class Merge_2 extends VectorVector_Vector
{
  public boolean Check(DorbeVan.CL.Object[] flist, DorbeVan.CL.Object[] slist,
                                                     DorbeVan.CL.Object[] olist)
                   throws Throwable
  {
    // Equal lengths also mean that, while k is in range, the last two branches below run only when
    // both inputs still have elements, so they never index past a list.
    if (flist.length + slist.length != olist.length)
      return false;
    // check for descending order
    for (int j = 0; j < flist.length - 1; j++)
      if (flist[j].compare(flist[j + 1]) == DorbeVan.CL.Object.LESS)
        return false;
    for (int j = 0; j < slist.length - 1; j++)
      if (slist[j].compare(slist[j + 1]) == DorbeVan.CL.Object.LESS)
        return false;
    for (int j = 0; j < olist.length - 1; j++)
      if (olist[j].compare(olist[j + 1]) == DorbeVan.CL.Object.LESS)
        return false;

    // merge process
    for (int j = 0, l = 0, k = 0; k < olist.length; k++)
      if(l == flist.length && j < slist.length) {
        if(olist[k].compare(slist[j]) != 0)
          return false;
        else
          j++;
      }
      else if(j == slist.length && l < flist.length) {
        if(olist[k].compare(flist[l]) != 0)
          return false;
        else
          l++;
      }
      else if(flist[l].compare(slist[j]) == DorbeVan.CL.Object.LESS) {
        if(slist[j].compare(olist[k]) != 0)
          return false;
        else
          j++;
      }
      else {
        if(flist[l].compare(olist[k]) != 0)
          return false;
        else
          l++;
      }
    return true;
  }
  public String Description()
  {
    return "Merge lists";
  }
  public String[] ProtoExamples()
  {
    String[] examples = {"([7,6,5],[5,1]) ==> [7,6,5,5,1]", "([2,0],[4,1]) ==> [4,2,1,0]"};
    return examples;
  }
  public Reference[] References()
  {
    Reference[] examples = {
        new Reference("CRC Dictionary",
                       "http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/merge.html")
    };
    return examples;
  }
}
