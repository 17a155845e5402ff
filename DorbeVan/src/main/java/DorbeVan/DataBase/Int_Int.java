/*
 * Adapter for checklets on an input/output map from an Int to an Int: input and output become
 * longs passed to the abstract Check(l, r).
 */
package DorbeVan.DataBase;

import DorbeVan.CL.Map;
import DorbeVan.CL.primitive.number.Int;

public abstract
class Int_Int extends Checklet {

  public 
  String Signature() {
    return "Map(Int,Int)";
  }

  public abstract 
  boolean Check(long l, long r) throws Throwable;

  public 
  boolean Check(DorbeVan.CL.Object obj) throws Throwable {
    DorbeVan.CL.Object i  = ((Map)obj).GetInput();
    DorbeVan.CL.Object o = ((Map)obj).GetOutput();
    Int L = ((Int)i);
    Int R = ((Int)o);
    long l = L.GetInt();
    long r = R.GetInt();
    return Check(l, r);
  }
}
