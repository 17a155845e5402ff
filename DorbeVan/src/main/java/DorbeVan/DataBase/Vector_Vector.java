/*
 * Adapts a checklet for maps from one vector to another: Check(Object) casts the object to Map,
 * casts its input and output to Vector, and passes both element arrays to the subclass's two-array
 * Check.
 */
package DorbeVan.DataBase;

import DorbeVan.CL.Map;
import DorbeVan.CL.container.Vector;

public abstract class Vector_Vector extends Checklet {
    public String Signature() {
        return "Map(Vector(A:Any),Vector(A:Any))";
    }

    public abstract boolean Check(DorbeVan.CL.Object[] flist, DorbeVan.CL.Object[] olist) throws Throwable;

    public boolean Check(DorbeVan.CL.Object obj) throws Throwable {
        DorbeVan.CL.Object input = ((Map)obj).GetInput();
        DorbeVan.CL.Object output = ((Map)obj).GetOutput();
        DorbeVan.CL.Object[] flist = ((Vector)input).GetElmts();
        DorbeVan.CL.Object[] olist = ((Vector)output).GetElmts();
        return Check(flist,olist);
    }
}
