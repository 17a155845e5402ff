package DorbeVan.CL;

import java.util.Enumeration;

public class Ident extends Object{

  private java.lang.String id;
  private boolean isArray;
  
  public java.lang.String GetId(){return id;}
  public boolean GetIsArray(){return isArray;}
  
  /**
   * The array flag only adds "[]"; for example "x" with the flag prints "x[]".
   */
  public java.lang.String toString(){return id+(isArray? "[]" : "");}
  
  /**
   * The array flag is not part of the signature.
   */
  public java.lang.String toSignature(){return "\""+id+"\"";}
  
  public boolean compatible(Object o){return true;}
  
  private static Class identClass;
  
  public static void assertType(Object o) throws Exception{
    if (o.getClass()!=(null!=identClass ? identClass : (identClass= classForName("DorbeVan.CL.Ident")))) {
      throw new Exception();
    }
  }
  
  // Comparing on the ids
  public int compare(Object o){
    if (getClass()!=o.getClass()) {
      return DIFF;
    } else {
      java.lang.String other=((Ident)o).GetId();
      // Equality uses only the id; two Idents that differ only in the array flag still compare as
      // 0.
      if(id==null ? other==null : id.equals(other)) return EQUAL; else return DIFF;
    }
  }

  //!! write an algorithm for each tag that needs a hashcode
  public int[] subHashCode(){
    // Only the id is hashed, so a null id throws NullPointerException.
    return new int[]{id.hashCode()};
  }
  
  //!! write an algoritm for each field that requires a mutation
  // return a list of mutators those differ from the generic 
  public Mutator[] transformations(){return new Mutator[]{new Id()};}
        
  //!! write an algoritm for each field that requires mutation
  public Enumeration mutations(int mLevel){     
    return new Transformer(
             this,
             this,
             new Object[0],    
             transformations(),
             mLevel);
  }
  private static class Transformer extends DorbeVan.CL.Transformer
  {
    // own class
    private final Ident owner;

    //!! for each field an own mutator needs a replacement
    public Object construct(Object current, Object[] subs){
      // Rebuilds from the owner's id and array flag.
      return new Ident(owner.id, owner.isArray);
    }

    public Transformer(Ident ident, 
                       Object current,
                       Object[] subs,
                       Mutator[] trans, 
                       int mLevel)
    {
      super(current,
            subs,
            trans, 
            mLevel);
      owner=ident;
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

  /**
   * Defaults to a non-array identifier.
   */
  public Ident(java.lang.String Id){id=Id;isArray=false;}
  public Ident(java.lang.String Id, boolean array){id=Id;isArray=array;}
  
}
