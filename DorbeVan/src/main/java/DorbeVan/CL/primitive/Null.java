/*
 * Represents the null value as a primitive with no state: every instance prints as null, hashes to
 * the same constant and compares EQUAL to any object of exactly this class. The type checks use a
 * class that is looked up by reflection and cached, compatible also accepts Any, and mutation
 * offers only the identity transformation, through a Transformer that builds new Null instances.
 */
package DorbeVan.CL.primitive;

import DorbeVan.CL.Any;
import DorbeVan.CL.Id;
import DorbeVan.CL.Mutator;
import DorbeVan.CL.Primitive;

import java.util.Enumeration;

public class Null extends Primitive {
  private static Class nullClass;
  
  public String toString(){
    return "null";
  }
  
  public String toSignature(){
    return "Null()";
  }
  
  public boolean compatible(DorbeVan.CL.Object o){
    if (o instanceof Any){return true;}
    else{
      return (o instanceof Null);
    }
  }
  
  public static void assertType(DorbeVan.CL.Object obj) throws Exception{
    // The match is on the exact class, resolved and cached in nullClass on the first call.
    if (obj.getClass() != (nullClass != null ? nullClass : (nullClass = classForName("DorbeVan.CL.primitive.Null")))) {
      throw new Exception();
    }
  }
  
  public static boolean isType(DorbeVan.CL.Object obj){
    return (obj.getClass() == (nullClass != null ? nullClass : (nullClass = classForName("DorbeVan.CL.primitive.Null"))));
  }
  
  public int compare(DorbeVan.CL.Object obj){
    // With no value to compare, the class alone decides the result, and order is never reported.
    if (this.getClass() == obj.getClass()){return EQUAL;}
    else{
      return DIFF;
    }
  }
  
  public int[] subHashCode(){
    // Because this value is fixed, all Null instances share one hash.
    return new int[]{9973};
  }
  
  public Mutator[] transformations(){
    return new Mutator[]{new Id()};
  }
  
  public Enumeration mutations(int mLevel){
    return new Transformer(this,this,new Null[]{},this.transformations(),mLevel);
  }
  
  public static class Transformer extends DorbeVan.CL.Transformer{
    
    private final Null owner;

    public DorbeVan.CL.Object construct(DorbeVan.CL.Object current, DorbeVan.CL.Object[] subs){
      // Null has no state, so a new instance is equivalent to the owner.
      return new Null();
    }
    
    public Transformer(Null n, DorbeVan.CL.Object current, DorbeVan.CL.Object[] subs, Mutator[] transforms, int mLevel){
      super(current,subs,transforms,mLevel);
      owner = n;
    }
  }
  
  static Class classForName(String s){
    try{
      return Class.forName(s);
    }catch (ClassNotFoundException e){
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  public Null(){
    
  }
  
  /**
   * This copy constructor has nothing to copy.
   */
  public Null(Null orig){
    
  }
}
