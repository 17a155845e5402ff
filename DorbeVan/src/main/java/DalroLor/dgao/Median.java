/*
 * Accepts r as a median of the Int list when r occurs in it and the counts of elements below and
 * above r differ by no more than the number of elements equal to r.
 */
package DalroLor.dgao;

import DorbeVan.CL.primitive.number.Int;
import DorbeVan.DataBase.Reference;
import DorbeVan.DataBase.Vector_Int;

public class Median extends Vector_Int
{
  public boolean Check(DorbeVan.CL.Object[] ilist, long r) throws Throwable
  {
    int less = 0;
    int greater = 0;
    int equal = 0;
    int find = 0;
    for (int j = 0; j < ilist.length; j ++) {
      long v = ((Int) ilist[j]).GetInt();
      if (v < r) {
        less++;
      } else if (v == r) {
        equal++; find = 1;
      } else {
        greater++ ;
      }
    }
    // For [5,-11,6] and r=5, less, equal and greater are all 1, so 0 <= 1 holds; for [1,2] both 1
    // and 2 pass, with a difference of 1 against one equal element.
    return (find == 1 && Math.abs(less - greater) <= equal) ;
  }
  public String Description()
  {
    return "Median element of a list of integers.";
  }
  public String[] ProtoExamples()
  {
    String[] examples = { "[5,-11,6] ==> 5", "[-3,-1,0] ==> -1"};
    return examples;
  }
  public Reference[] References()
  {
    Reference[] examples = {
        new Reference("CRC Dictionary",
                       "http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/median.html"),
        new Reference("MathWorld",
                       "http://mathworld.wolfram.com/MedianStatistics.html"),
        new Reference("The Algorithm Design Manual",
                       "http://evo.apm.tuwien.ac.at/AlgDesignManual/BOOK/BOOK4/NODE150.HTM")
    };
    return examples;
  }

}
