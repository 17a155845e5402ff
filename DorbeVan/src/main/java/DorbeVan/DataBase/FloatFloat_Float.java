/*
 * Adapter for checklets on an input/output map from a pair of Floats to a Float. Check(Object)
 * unwraps the input pair's first and second values and the output into doubles, each with its
 * Float's precision, and passes them to the abstract six-argument Check that subclasses implement.
 */
package DorbeVan.DataBase;

import DorbeVan.CL.Map;
import DorbeVan.CL.container.vector.Pair;

public abstract
class FloatFloat_Float extends Checklet {

  public 
  String Signature() {
    return "Map(Pair(Float,Float),Float)";
  }

  public abstract 
  boolean Check(double l, double r, double t, int lprecision, int rprecision, int tprecision) throws Throwable;

  public 
  boolean Check(DorbeVan.CL.Object obj) throws Throwable {
    // An object of any other shape fails a cast with ClassCastException, which reaches the caller
    // because Check declares Throwable.
    DorbeVan.CL.Object i  = ((Map)obj).GetInput();
    DorbeVan.CL.Object o = ((Map)obj).GetOutput();
    DorbeVan.CL.Object f = ((Pair)i).GetFirst();
    DorbeVan.CL.Object s = ((Pair)i).GetSecond();
    DorbeVan.CL.primitive.number.Float L = ((DorbeVan.CL.primitive.number.Float)f);
    DorbeVan.CL.primitive.number.Float R = ((DorbeVan.CL.primitive.number.Float)s);
    DorbeVan.CL.primitive.number.Float T = ((DorbeVan.CL.primitive.number.Float)o);
    double l = L.GetFloat();
    double r = R.GetFloat();
    double t = T.GetFloat();
    int lprecision = L.GetPrecision();
    int rprecision = R.GetPrecision();
    int tprecision = T.GetPrecision();
    return Check(l, r, t, lprecision, rprecision, tprecision);
  }
  
}
