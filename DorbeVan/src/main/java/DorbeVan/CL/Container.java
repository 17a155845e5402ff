package DorbeVan.CL;

import DorbeVan.CL.primitive.Null;

import java.util.Enumeration;

public class Container extends Object{

  protected Object[] Elmts;
   
  public Object[] GetElmts(){return Elmts;}
  public Object GetElmt(int N){return Elmts[N];}
  public int size(){return Elmts.length;}
  
  public java.lang.String toSignature(){
    // Only the first element defines the signature; an empty container throws
    // ArrayIndexOutOfBoundsException.
    return "Container("+Elmts[0].toSignature()+")";
  }
  
  public boolean compatible(Object o){
    // Any matches every container, before any element is looked at.
    if (o instanceof Any) return true;
    if (!(o instanceof Container)) return false;
    // Compatibility is judged on the first element of each side only.
    return Elmts[0].compatible(((Container)o).GetElmts()[0]); 
  }
  
  private static Class containerClass;
  
  public static void assertType(Object o) throws Exception{
    // Exact class match only, so subclasses of Container fail.
    if (o.getClass()!=(null!=containerClass ? containerClass : (containerClass= classForName("DorbeVan.CL.Container")))) {
      throw new Exception();
    }
  }

  public static boolean isType(Object o){
    // Same exact-class rule as assertType, returning false instead of throwing.
    return o.getClass()==(null!=containerClass ? containerClass : (containerClass= classForName("DorbeVan.CL.Container")));   
  }
  
  public int compare(Object o){
    if (getClass()!=o.getClass()) {
      return DIFF;
    } else {
      Container m=(Container)o;
      // Containers of different lengths cannot be compared.
      if (m.size()!=Elmts.length) return DIFF;
      int[] r=new int[Elmts.length];
      for(int i=0; i<Elmts.length; i++)
        r[i]=Elmts[i].compare(m.GetElmt(i));
      // The per-element results are folded by compareResult into one value.
      return compareResult(r);
    }
  }

  public int[] subHashCode(){
    int[] h=new int[Elmts.length];
    for(int i=0; i<Elmts.length; i++)
      h[i]=Elmts[i].hashCode();
    return h;
  }
  
  //!! write an algoritm for each field that requires mutation
  // return a list of mutators those differ from the generic 
  public Mutator[] transformations(){return new Mutator[]{new Id()};}
        
  //!! write an algoritm for each field that requires mutation
  public Enumeration mutations(int mLevel){     
    return new Transformer(
             this,
             this,
             new Null[0],    
             transformations(),
             mLevel);
  }
  public static class Transformer extends DorbeVan.CL.Transformer
  {
    // own class
    private final Container owner;

    //!! for each field an own mutator needs a replacement
    public Object construct(Object current, Object[] subs){
      // Rebuilds a Container over the owner's elements; there are no parts.
      return new Container(owner.Elmts);
    }

    public Transformer(Container container, 
                       Object current,
                       Object[] subs,
                       Mutator[] transf, 
                       int mLevel)
    {
      super(current,
            subs,
            transf, 
            mLevel);
      owner=container;
    }
  }

  /**
   * @param clazz java.lang.String
   */
  static Class classForName(java.lang.String clazz) 
  {
    try {
      return Class.forName(clazz); 
    } catch (ClassNotFoundException x) {
      throw new java.lang.NoClassDefFoundError(x.getMessage());
    }
  }

  public Container(Object[] E){
    // The array is kept as given, not copied, so the caller's later writes show through.
    Elmts=E;
  }
  
  public Container(Object E){
    Elmts=new Object[]{E};
  }

}
