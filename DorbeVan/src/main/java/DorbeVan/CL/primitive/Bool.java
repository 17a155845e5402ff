/*
 * Wraps a single boolean as a language primitive that can report its type, test equality, hash and
 * list its mutations. The static type checks match the exact runtime class, which is looked up by
 * reflection once and then cached, while compatible accepts Any or any Bool instance. mutations
 * builds a Transformer over the transformation list, which here is identity plus a conversion to
 * Int, and that Transformer builds copies from the owning Bool's value.
 */
package DorbeVan.CL.primitive;

import DorbeVan.CL.Any;
import DorbeVan.CL.Id;
import DorbeVan.CL.Mutator;
import DorbeVan.CL.Primitive;
import DorbeVan.CL.primitive.number.Int;

import java.util.Enumeration;

public class Bool extends Primitive {
  boolean val;
  private static Class boolClass;

  public boolean GetBool(){
    return val;
  }
  
  public String toString(){
    return val ? "true" : "false";
  }
  
  public String toSignature(){
    return "Bool()";
  }
  
  public boolean compatible(DorbeVan.CL.Object o){
    if (o instanceof Any){return true;}
    else{
      return (o instanceof Bool);
    }
  }
  
  public static void assertType(DorbeVan.CL.Object obj) throws Exception{
    // The class is resolved once and kept in boolClass; the match is exact, so a subclass instance
    // fails here even though compatible would accept it.
    if (obj.getClass() != (boolClass != null ? boolClass : (boolClass = classForName("DorbeVan.CL.primitive.Bool")))) {
      throw new Exception();
    }
  }
  
  public static boolean isType(DorbeVan.CL.Object obj){
    return (obj.getClass() == (boolClass != null ? boolClass : (boolClass = classForName("DorbeVan.CL.primitive.Bool"))));
  }
  
  public int compare(DorbeVan.CL.Object obj){
    // Booleans have no order here, so the result is only EQUAL or DIFF, never LESS or GREATER.
    if (this.getClass() != obj.getClass()){return DIFF;}
    Bool m = (Bool)obj;
    if (this.val == m.GetBool()){return EQUAL;}
    else{
      return DIFF;
    }
  }
  
  public int[] subHashCode(){
    // These are the same constants Boolean.hashCode uses: 1231 for true and 1237 for false.
    return new int[]{(val ? 1231 : 1237)};
  }
  
  public Mutator[] transformations(){
    return new Mutator[]{new Id(), new Bool2Int()};
  }
  
  public Enumeration mutations(int mLevel){
    // The Bool passes itself as both owner and current value, together with an empty sub-object
    // array.
    return new Transformer(this,this,new Bool[]{},this.transformations(),mLevel);
  }
  
  public class Bool2Int implements Mutator{
    public String toSignature(){
      return "Mutate(Bool,Int)";
    }
    
    /**
     * Maps true to Int 1 and false to Int 0; an argument that is not a Bool fails the cast with
     * ClassCastException.
     */
    public DorbeVan.CL.Object mutate(DorbeVan.CL.Object c) throws Exception{
      Bool n = (Bool)c;
      boolean b = n.GetBool();
      return new Int(b ? 1 : 0);
    }
  }
  
  public static class Transformer extends DorbeVan.CL.Transformer{
    
    private final Bool owner;

    public DorbeVan.CL.Object construct(DorbeVan.CL.Object current, DorbeVan.CL.Object[] subs){
      // Ignores current and subs and returns a new Bool holding the owner's value.
      return new Bool(owner.val);
    }
    
    public Transformer(Bool bool, DorbeVan.CL.Object current, DorbeVan.CL.Object[] subs, Mutator[] transforms, int mLevel){
      super(current,subs,transforms,mLevel);
      owner = bool;
    }
  }
  
  static Class classForName(String s){
    try{
      return Class.forName(s);
    }catch (ClassNotFoundException e){
      // A missing class becomes NoClassDefFoundError, which is unchecked, so the static type
      // checks need not declare ClassNotFoundException.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  public Bool(boolean b){
    val = b;
  }
  
  public Bool(Bool orig){
    val = orig.GetBool();
  }
}
