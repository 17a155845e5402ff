/*
 * Checks that an output list of Ints is a consecutive block of the input list whose sum is the
 * largest consecutive sum. One scan of the input finds that sum, and the output's sum must equal
 * it. A search driven by a KMP fallback table then confirms that the output occurs as a block.
 */
package DalroLor.dgao;

import DorbeVan.CL.primitive.number.Int;
import DorbeVan.DataBase.Reference;
import DorbeVan.DataBase.Vector_Vector;

public class MaxCS extends Vector_Vector {
  public boolean Check(DorbeVan.CL.Object[] ilist, DorbeVan.CL.Object[] olist) throws Throwable {
    long Global_Max = 0;
    long Suffix_Max = 0;
    int j;

    // find the real max
    for (j = 0; j < ilist.length; j++) {
      // Global_Max starts at 0, so the empty block counts; for [5,-11,6] it becomes 5, Suffix_Max
      // resets to 0 at -11, and 6 then raises Global_Max to 6.
      long a = ((Int) ilist[j]).GetInt();
      if (a + Suffix_Max > Global_Max)
        Global_Max = (Suffix_Max += a);
      else if (a + Suffix_Max > 0)
        Suffix_Max += a;
      else
        Suffix_Max = 0;
    }

    // sum of output list should equal to max
    long sum = 0;
    for (j = 0; j < olist.length; j++) {
      long a = ((Int) olist[j]).GetInt();
      sum += a;
    }
    if (sum != Global_Max) return false;

    // Global_Max has already matched here, so an empty output means the best sum is 0, as for
    // [-3,-1], and there is nothing to search for.
    if (sum == 0 && olist.length == 0) return true;

    // build the "next" array in KMP algorithm.
    int[] Next = new int[olist.length];
    // After a mismatch at j the search resumes at Next[j] + 1; -2 at position 0 gives -1, read
    // below as "advance in the input", and -1 at position 1 gives 0.
    if (olist.length > 0) Next[0] = -2;
    if (olist.length > 1) Next[1] = -1;
    for (j = 2; j < olist.length; j++) {
      int k = Next[j - 1] + 1;
      long a = ((Int) olist[j - 1]).GetInt();
      long b = ((Int) olist[k]).GetInt();
      while ((k >= 0) && (a != b)) {
        k = Next[k] + 1;
        if (k >= 0)
          b = ((Int) olist[k]).GetInt();
      }
      Next[j] = k;
    }

    // search olist in ilist.
    int k = 0;
    j = 0;
    do {
      // Running past the input's end means the output is not a consecutive block of it, even
      // though its sum matched.
      if (k >= ilist.length) return false; // fail

      if (ilist[k].compare(olist[j]) == 0) {
        j++;
        k++;
      } else {
        j = Next[j] + 1;
        if (j == -1) {
          j = 0;
          k++;
        }
      }
    } while (j != olist.length);

    return true;
  }
  public String Description() {
    return "Maximum consecutive subsequence";
  }
  public String[] ProtoExamples() {
    String[] examples = {"[5,-11,6] ==> [6]", "[-3,-1] ==> []"};
    return examples;
  }
  public Reference[] References() {
    Reference[] examples = {new Reference("Example Algorithm Archive",
                                          "http://algo-archive.example/alg/node99.html")};
    return examples;
  }
}
