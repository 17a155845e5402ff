/*
 * Adapter for checklets on an input/output map from a pair of Vectors to a Vector. Check(Object)
 * takes the element arrays of the pair's first and second vectors and of the output vector, and
 * passes them in that order to the abstract Check.
 */
package DorbeVan.DataBase;

import DorbeVan.CL.Map;
import DorbeVan.CL.container.Vector;
import DorbeVan.CL.container.vector.Pair;

public abstract
class VectorVector_Vector extends Checklet {

  public 
  String Signature() {
    return "Map(Pair(Vector(A:Any),Vector(A:Any)),Vector(A:Any))";
  }

  public abstract 
  boolean Check(DorbeVan.CL.Object[] flist, DorbeVan.CL.Object[] slist, 
                                               DorbeVan.CL.Object[] olist) throws Throwable;

  public 
  boolean Check(DorbeVan.CL.Object obj) throws Throwable {
    DorbeVan.CL.Object i  = ((Map)obj).GetInput();
    DorbeVan.CL.Object o = ((Map)obj).GetOutput();
    DorbeVan.CL.Object f = ((Pair)i).GetFirst();
    DorbeVan.CL.Object s = ((Pair)i).GetSecond();
    // Element types are not checked here.
    DorbeVan.CL.Object[] flist = ((Vector)f).GetElmts();
    DorbeVan.CL.Object[] slist = ((Vector)s).GetElmts();
    DorbeVan.CL.Object[] olist = ((Vector)o).GetElmts();
    return Check(flist, slist, olist);
  }
}
