/*
 * Adapter for checklets on an input/output map from a pair of Ints to an Int: Check(Object) turns
 * the pair's first and second values and the output into longs, in that order, for the abstract
 * Check(l, r, t).
 */
package DorbeVan.DataBase;

import DorbeVan.CL.Map;
import DorbeVan.CL.container.vector.Pair;
import DorbeVan.CL.primitive.number.Int;

public abstract
class IntInt_Int extends Checklet {

  public 
  String Signature() {
    return "Map(Pair(Int,Int),Int)";
  }

  public abstract 
  boolean Check(long l, long r, long t) throws Throwable;

  public 
  boolean Check(DorbeVan.CL.Object obj) throws Throwable {
    DorbeVan.CL.Object i  = ((Map)obj).GetInput();
    DorbeVan.CL.Object o = ((Map)obj).GetOutput();
    DorbeVan.CL.Object f = ((Pair)i).GetFirst();
    DorbeVan.CL.Object s = ((Pair)i).GetSecond();
    long l = ((Int)f).GetInt();
    long r = ((Int)s).GetInt();
    long t = ((Int)o).GetInt();
    return Check(l, r, t);
  }
}
