package DorbeVan.CL;

import java.util.Enumeration;

public class Any extends Object{

  static private int counter=0;
  
  private java.lang.String id;
  
  public java.lang.String GetId(){return id;}
  
  public java.lang.String toString(){return "Any:"+id;}
  
  public java.lang.String toSignature(){return "\""+id+"\"";}
  
  public boolean compatible(Object o){return true;}
  
  // cached class object, resolved on first use
  private static Class anyClass;
  
  public static void assertType(Object o) throws Exception{
    // The class is looked up by name once and cached, and only an exact Any passes; a subclass
    // throws. A null argument throws NullPointerException.
    if (o.getClass()!=(null!=anyClass ? anyClass : (anyClass= classForName("DorbeVan.CL.Any")))) {
      throw new Exception();
    }
  }
  
  // Comparing on the ids
  public int compare(Object o){
    if (getClass()!=o.getClass()) {
      return DIFF;
    } else {
      java.lang.String other=((Any)o).GetId();
      // Returns 0 for equal ids, including two null ids, and 2 for anything else.
      if(id==null ? other==null : id.equals(other)) return EQUAL; else return DIFF;
    }
  }

  //!! write an algorithm for each tag that needs a hashcode
  public int[] subHashCode(){
    // A single slot from the id, so a null id throws NullPointerException here.
    return new int[]{id.hashCode()};
  }
  
  //!! write an algoritm for each field that requires a mutation
  // return a list of mutators those differ from the generic 
  public Mutator[] transformations(){return new Mutator[]{new Id()};}
        
  //!! write an algoritm for each field that requires mutation
  public Enumeration mutations(int mLevel){     
    // No sub-objects are passed, so only the Id mutator and the level drive the enumeration.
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
    private final Any owner;

    //!! for each field an own mutator needs a replacement
    public Object construct(Object current, Object[] subs){
      // Rebuilds from the owner's id, ignoring current and subs.
      return new Any(owner.id);
    }

    public Transformer(Any any, 
                       Object current,
                       Object[] subs,
                       Mutator[] trans, 
                       int mLevel)
    {
      super(current,
            subs,
            trans, 
            mLevel);
      owner=any;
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
      // A missing class becomes an Error, so assertType callers need not declare
      // ClassNotFoundException.
      throw new java.lang.NoClassDefFoundError(x.getMessage());
    }
  }

  //!! constructor expects all field values as arguments 
  public Any(java.lang.String Id){
    id=Id;
  }

  public Any(){
    // Ids come from a static counter shared by all instances, for example "$0", then "$1"; the
    // counter is not synchronized.
    id="$"+counter;counter++;
  }  
  
  public Any(Any orig, java.lang.String Id){
    // A null Id keeps the original's id.
    id=(Id==null? orig.GetId() : Id);
  }
}
