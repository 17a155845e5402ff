/*
 * Adapter for checklets on an input/output map from a Vector to an Int: the input vector's element
 * array and the output as a long go to the abstract Check(f, t).
 */
package DorbeVan.DataBase;

import DorbeVan.CL.Map;
import DorbeVan.CL.container.Vector;
import DorbeVan.CL.primitive.number.Int;

public abstract
class Vector_Int extends Checklet{

  public
  String Signature() {
    return "Map(Vector(A:Any),Int)";
  }

  public abstract
  boolean Check(DorbeVan.CL.Object[] f, long t) throws Throwable;

  public
  boolean Check(DorbeVan.CL.Object obj) throws Throwable {
    DorbeVan.CL.Object i  = ((Map)obj).GetInput();
    DorbeVan.CL.Object o = ((Map)obj).GetOutput();
    DorbeVan.CL.Object[] flist = ((Vector)i).GetElmts();
    long t = ((Int)o).GetInt();
    return Check(flist, t);
  }

}
