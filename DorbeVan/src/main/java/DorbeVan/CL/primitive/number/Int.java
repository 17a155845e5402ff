/*
 * Wraps a long as a numeric primitive that can be ordered against other Int values, hashed,
 * printed in decimal and mutated. The exact-class checks resolve the class on first use and cache
 * it, while compatible accepts Any or any Int. Unless Options.castratedMutations is set, mutation
 * offers identity plus a conversion to Float, and the Transformer builds copies from the owner's
 * value.
 */
package DorbeVan.CL.primitive.number;

import DorbeVan.CL.Any;
import DorbeVan.CL.Id;
import DorbeVan.CL.Mutator;
import DorbeVan.Etc.Options;

import java.util.Enumeration;

public class Int extends DorbeVan.CL.primitive.Number {
  private long val;
  private static Class intClass;

  public long GetInt(){
      return this.val;
  }
  
  public String toString(){
    return (new Long(val)).toString();
  }
  
  public String toSignature(){
    return "Int()";
  }
  
  public static boolean isType(DorbeVan.CL.Object obj){
    return (obj.getClass() == (intClass != null ? intClass : (intClass = classForName("DorbeVan.CL.primitive.number.Int"))));
  }
  
  public boolean compatible(DorbeVan.CL.Object o){
    if (o instanceof Any){return true;}
    else{
      return (o instanceof Int);
    }
  }
  
  public static void assertType(DorbeVan.CL.Object obj) throws Exception{
    if (obj.getClass() != (intClass != null ? intClass : (intClass = classForName("DorbeVan.CL.primitive.number.Int")))) {
      throw new Exception();
    }
  }
  
  public int compare(DorbeVan.CL.Object obj){
    // Only an object of exactly the same class is ordered; anything else, including a Float with
    // an equal value, gives DIFF.
    if (this.getClass() != obj.getClass()){return DIFF;}
    Int m = (Int)obj;
    if (this.val == m.GetInt()){return EQUAL;}
    else if(this.val<m.GetInt()){return LESS;}
    else{
      return GREATER;
    }
  }
  
  public int[] subHashCode(){
    // The 64 bits are folded into an int as Long.hashCode does; for example, 1L<<32 hashes to 1.
    return new int[]{((int)(this.val^(this.val>>>32)))};
  }
  
  public Mutator[] transformations(){
    Mutator[] transforms;
    // When castratedMutations is set, only identity is offered and the conversion to Float is left
    // out.
    if(Options.castratedMutations){
      transforms = new Mutator[]{new Id()};
    }
    else{
      transforms = new Mutator[]{new Id(), new Int2Float()};
    }
    return transforms;
  }
  
  public Enumeration mutations(int mLevel){
    return new Int.Transformer(this,this,new Int[]{},this.transformations(),mLevel);
  }
  
  public class Int2Float implements Mutator{
    public String toSignature(){
      return "Mutate(Int,Float)";
    }
    
    public DorbeVan.CL.Object mutate(DorbeVan.CL.Object c) throws Exception{
      Int n = (Int)c;
      long value = n.GetInt();
      // The new Float gets the default precision of ten, and a long beyond 2^53 in magnitude may
      // lose low digits when widened to double.
      return new Float(value);
    }
  }
  
  public static class Transformer extends DorbeVan.CL.Transformer{
    
    private final Int owner;

    public DorbeVan.CL.Object construct(DorbeVan.CL.Object current, DorbeVan.CL.Object[] subs){
      // Returns a new Int with the owner's value; current and subs are not read.
      return new Int(owner.val);
    }
    
    public Transformer(Int i, DorbeVan.CL.Object current, DorbeVan.CL.Object[] subs, Mutator[] transforms, int mLevel){
      super(current,subs,transforms,mLevel);
      owner = i;
    }
  }
  
  static Class classForName(String s){
    try{
      return Class.forName(s);
    }catch (ClassNotFoundException e){
      // Turns ClassNotFoundException into an unchecked error, so the static type checks can call
      // this without a throws clause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  public Int(long i){
    val = i;
  }
  
  public Int(Int orig){
    this.val = orig.GetInt();
  }

}
