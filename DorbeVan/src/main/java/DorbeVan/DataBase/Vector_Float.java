/*
 * Adapter for checklets on an input/output map from a Vector to a Float: the input vector's
 * element array and the output's double value and precision go to the abstract three-argument
 * Check.
 */
package DorbeVan.DataBase;

import DorbeVan.CL.Map;
import DorbeVan.CL.container.Vector;

public abstract
class Vector_Float extends Checklet{

  public
  String Signature() {
    return "Map(Vector(A:Any),Float)";
  }

  public abstract
  boolean Check(DorbeVan.CL.Object[] f, double t, int tprecision) throws Throwable;

  public
  boolean Check(DorbeVan.CL.Object obj) throws Throwable {
    DorbeVan.CL.Object i  = ((Map)obj).GetInput();
    DorbeVan.CL.Object o = ((Map)obj).GetOutput();
    DorbeVan.CL.Object[] flist = ((Vector)i).GetElmts();
    double t = ((DorbeVan.CL.primitive.number.Float)o).GetFloat();
    int tprecision = ((DorbeVan.CL.primitive.number.Float)o).GetPrecision();
    return Check(flist, t, tprecision);
  }
}
