/*
 * Identity mutator: mutate returns its argument unchanged.
 */
package DorbeVan.CL;

public class Id implements Mutator{
  public java.lang.String toSignature(){
    return "Mutate(A:Any,A:Any)";
  }
  
  public Object mutate(Object o) throws Exception{
    return o;
  }
}
