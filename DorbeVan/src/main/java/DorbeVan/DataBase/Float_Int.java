/*
 * Adapter for checklets on an input/output map from a Float to an Int: the input becomes a double
 * with its precision, the output becomes a long, and both go to the abstract three-argument Check.
 */
package DorbeVan.DataBase;

import DorbeVan.CL.Map;
import DorbeVan.CL.primitive.number.Int;

public abstract
class Float_Int extends Checklet {

  public 
  String Signature() {
    return "Map(Float,Int)";
  }

  public abstract 
  boolean Check(double l, long r, int lprecision) throws Throwable;

  public 
  boolean Check(DorbeVan.CL.Object obj) throws Throwable {
    DorbeVan.CL.Object i  = ((Map)obj).GetInput();
    DorbeVan.CL.Object o = ((Map)obj).GetOutput();
    DorbeVan.CL.primitive.number.Float L = ((DorbeVan.CL.primitive.number.Float)i);
    Int R = ((Int)o);
    double l = L.GetFloat();
    long r = R.GetInt();
    int lprecision = L.GetPrecision();
    return Check(l, r, lprecision);
  }
}
