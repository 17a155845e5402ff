/*
 * Adapter for checklets on an input/output map from a Float to a Float: Check(Object) turns input
 * and output into doubles with their precisions and passes them, input first, to the abstract
 * four-argument Check.
 */
package DorbeVan.DataBase;

import DorbeVan.CL.Map;

public abstract
class Float_Float extends Checklet
{

  public 
  String Signature() {
    return "Map(Float,Float)";
  }

  public abstract 
  boolean Check(double l, double r, int lprecision, int rprecision) throws Throwable;

  public 
  boolean Check(DorbeVan.CL.Object obj) throws Throwable {
    DorbeVan.CL.Object i  = ((Map)obj).GetInput();
    DorbeVan.CL.Object o = ((Map)obj).GetOutput();
    DorbeVan.CL.primitive.number.Float L = ((DorbeVan.CL.primitive.number.Float)i);
    DorbeVan.CL.primitive.number.Float R = ((DorbeVan.CL.primitive.number.Float)o);
    double l = L.GetFloat();
    double r = R.GetFloat();
    int lprecision = L.GetPrecision();
    int rprecision = R.GetPrecision();
    return Check(l, r, lprecision, rprecision);
  }
}
