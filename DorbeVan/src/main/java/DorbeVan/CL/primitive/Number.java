/*
 * Base primitive for numeric values, extended by Float and Int; on its own it holds no value,
 * prints as an empty string and hashes to 0. Its isType and assertType match only the exact Number
 * class, so a Float or Int fails them. compatible uses instanceof instead, so it accepts both
 * subclasses as well as Any.
 */
package DorbeVan.CL.primitive;

import DorbeVan.CL.Any;
import DorbeVan.CL.Id;
import DorbeVan.CL.Mutator;
import DorbeVan.CL.Primitive;

import java.util.Enumeration;

public class Number extends Primitive {
  private static Class numberClass;
  
  public String toString(){
    return "";
  }
  
  public String toSignature(){
    return "Number()";
  }
  
  public boolean compatible(DorbeVan.CL.Object o){
    if (o instanceof Any){return true;}
    else{
      return (o instanceof Number);
    }
  }
  
  public static void assertType(DorbeVan.CL.Object obj) throws Exception{
    // The class is looked up once through classForName and cached in numberClass for later calls.
    if (obj.getClass() != (numberClass != null ? numberClass : (numberClass = classForName("DorbeVan.CL.primitive.Number")))) {
      throw new Exception();
    }
  }
  
  public static boolean isType(DorbeVan.CL.Object obj){
    return (obj.getClass() == (numberClass != null ? numberClass : (numberClass = classForName("DorbeVan.CL.primitive.Number"))));
  }
  
  public int compare(DorbeVan.CL.Object obj){
    // Two plain Numbers are always EQUAL because they carry no value, and an object of any other
    // class gives DIFF.
    if (this.getClass() == obj.getClass()){return EQUAL;}
    else{
      return DIFF;
    }
  }
  
  public int[] subHashCode(){
    return new int[]{0};
  }
  
  public Mutator[] transformations(){
    return new Mutator[]{new Id()};
  }
  
  public Enumeration mutations(int mLevel){
    return new Transformer(this,this,new Null[]{},this.transformations(),mLevel);
  }
  
  public static class Transformer extends DorbeVan.CL.Transformer{
    
    private final Number owner;

    public DorbeVan.CL.Object construct(DorbeVan.CL.Object current, DorbeVan.CL.Object[] subs){
      // The copy is built through the copy constructor, which reads nothing from the owner.
      return new Number(owner);
    }
    
    public Transformer(Number n, DorbeVan.CL.Object current, DorbeVan.CL.Object[] subs, Mutator[] transforms, int mLevel){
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
  
  public Number(){
    
  }
  
  public Number(Number orig){
    
  }
}
