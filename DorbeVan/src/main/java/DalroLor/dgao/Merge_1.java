/*
 * Checks that the output list is the ascending merge of two ascending input lists. After the
 * length test and the order tests it replays a merge. At each output position it takes the element
 * that a standard merge would pick and rejects the first position whose element compares unequal.
 */
package DalroLor.dgao;

import DorbeVan.DataBase.Reference;
import DorbeVan.DataBase.VectorVector_Vector;

public class Merge_1 extends VectorVector_Vector {
  public boolean Check(DorbeVan.CL.Object[] flist, DorbeVan.CL.Object[] slist, DorbeVan.CL.Object[] olist)
      throws Throwable {
    // Equal lengths also mean that, while k is in range, the last two branches below run only when
    // both inputs still have elements, so they never index past a list.
    if (flist.length + slist.length != olist.length)
      return false;

    //check for ascending order
    for (int j = 0; j < flist.length - 1; j++)
      if (flist[j].compare(flist[j + 1]) == DorbeVan.CL.Object.GREATER)
        return false;
    for (int j = 0; j < slist.length - 1; j++)
      if (slist[j].compare(slist[j + 1]) == DorbeVan.CL.Object.GREATER)
        return false;
    for (int j = 0; j < olist.length - 1; j++)
      if (olist[j].compare(olist[j + 1]) == DorbeVan.CL.Object.GREATER)
        return false;

    // merge process
    for (int j = 0, l = 0, k = 0; k < olist.length; k++)
      if (l == flist.length && j < slist.length) {
        if (olist[k].compare(slist[j]) != 0)
          return false;
        else
          j++;
      } else if (j == slist.length && l < flist.length) {
        if (olist[k].compare(flist[l]) != 0)
          return false;
        else
          l++;
      } else if (flist[l].compare(slist[j]) == DorbeVan.CL.Object.GREATER) {
        if (slist[j].compare(olist[k]) != 0) {
          return false;
        } else
          j++;
      } else {
        if (flist[l].compare(olist[k]) != 0) {
          return false;
        } else
          l++;
      }
    return true;
  }
  public String Description() {
    return "Merge lists";
  }
  public String[] ProtoExamples() {
    String[] examples = {"([5,6,7],[1,5]) ==> [1,5,5,6,7]",
                         "([0,2],[1,4]) ==> [0,1,2,4]"};
    return examples;
  }
  public Reference[] References() {
    Reference[] examples = {new Reference(
                                "CRC Dictionary",
                                "http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/merge.html")
                            };
    return examples;
  }
}
