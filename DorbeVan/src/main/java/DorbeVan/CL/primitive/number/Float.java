/*
 * Holds a double together with a precision, the number of decimal digits that count when
 * comparing. Comparison scales both values by a power of ten using the smaller precision, rounds
 * them and orders the results, so values that differ only past that digit compare EQUAL; every
 * static predicate wraps this one routine. The type checks match the exact class through a cached
 * reflective lookup. Unless Options.castratedMutations is set, mutation offers identity plus two
 * conversions to Int, and the Transformer builds copies that keep both value and precision.
 */
package DorbeVan.CL.primitive.number;

import DorbeVan.CL.Any;
import DorbeVan.CL.Id;
import DorbeVan.CL.Mutator;
import DorbeVan.Etc.Options;
import DorbeVan.Log.log;

import java.util.Enumeration;

public class Float extends DorbeVan.CL.primitive.Number {
  private double Flt;
  private int precision; //stores the precision desired post-decimal point
  private static Class floatClass;

  public double GetFloat(){
      return this.Flt;
  }
  
  public int GetPrecision(){return this.precision;}
  
  public String toString(){
    return (new Double(Flt)).toString();
  }
  
  public String toSignature(){
    return "Float()";
  }
  
  public boolean compatible(DorbeVan.CL.Object o){
    if (o instanceof Any){return true;}
    else{
      return (o instanceof Float);
    }
  }
  
  public static void assertType(DorbeVan.CL.Object obj) throws Exception{
    if (obj.getClass() != (floatClass != null ? floatClass : (floatClass = classForName("DorbeVan.CL.primitive.number.Float")))) {
      throw new Exception();
    }
  }
  
  public static boolean isType(DorbeVan.CL.Object obj){
    return (obj.getClass() == (floatClass != null ? floatClass : (floatClass = classForName("DorbeVan.CL.primitive.number.Float"))));
  }
  
  // scales by 10^precision and rounds; the result is only meant for comparison
  public static double round(double val,int precision){
    double exp = Math.pow(10,precision);
    // Math.rint sends .5 ties to the even integer, so 2.5 becomes 2.0 and 3.5 becomes 4.0.
    return Math.rint(val*exp);
  }
  
  public static int compare(double left, double right, int leftPrecision, int rightPrecision){
    log.log("Float","compare",1,"left",left);
    log.log("Float","compare",1,"right",right);
    log.log("Float","compare",1,"leftPrecision",leftPrecision);
    log.log("Float","compare",1,"rightPrecision",rightPrecision);
    // The coarser side wins. For example, with left 1.23456 at precision 4 and right 1.23461 at
    // precision 10, prec is 4; scaling gives 12345.6 and 12346.1, both round to 12346, and the
    // result is EQUAL.
    int prec = Math.min(leftPrecision,rightPrecision);
    log.log("Float","compare",2,"prec",prec);
    double leftT = round(left,prec);
    log.log("Float","compare",3,"leftT",leftT);
    double rightT = round(right,prec);
    log.log("Float","compare",4,"rightT",rightT);
    int result=EQUAL;
    if(leftT==rightT){result=EQUAL;}
    else{if(leftT<rightT){result=LESS;}else{result=GREATER;}}
    log.log("Float","compare",5,"result",result);
    return result;
  }
  
  /**
   * Each predicate runs compare again and tests its result code, so the same rounding rules apply
   * to all of them.
   */
  public static boolean equals(double left, double right, int leftPrecision, int rightPrecision){return compare(left,right,leftPrecision,rightPrecision) == EQUAL;}
  public static boolean notEquals(double left, double right, int leftPrecision, int rightPrecision){return compare(left,right,leftPrecision,rightPrecision) != EQUAL;}
  public static boolean less(double left, double right, int leftPrecision, int rightPrecision){return compare(left,right,leftPrecision,rightPrecision) == LESS;}
  public static boolean greater(double left, double right, int leftPrecision, int rightPrecision){return compare(left,right,leftPrecision,rightPrecision) == GREATER;}
  public static boolean lessOrEqual(double left, double right, int leftPrecision, int rightPrecision){
    int r = compare(left,right,leftPrecision,rightPrecision); return r==LESS||r==EQUAL;
  }
  public static boolean greaterOrEqual(double left, double right, int leftPrecision, int rightPrecision){
    int r = compare(left,right,leftPrecision,rightPrecision); return r==GREATER||r==EQUAL;
  }
  
  public int compare(DorbeVan.CL.Object obj,int precision){
    // The argument must be exactly a Float, and the caller's precision is used for both sides in
    // place of the stored precisions.
    if (obj.getClass() != (floatClass != null ? floatClass : (floatClass = classForName("DorbeVan.CL.primitive.number.Float")))){return DIFF;}
    Float m = (Float)obj;
    double left = this.Flt;
    double right = m.GetFloat();
    return compare(left,right,precision,precision);
  }
  public int compare(DorbeVan.CL.Object obj){
    // Each side keeps its own precision. Comparing 1.24 at precision 1 with 1.2 at precision 5
    // rounds at one digit, giving 12 and 12, so the result is EQUAL.
    if (this.getClass() != obj.getClass()){return DIFF;}
    Float m = (Float)obj;

    int leftPrecision = this.precision;
    int rightPrecision = m.GetPrecision();
    double left = this.Flt;
    double right = m.GetFloat();
    return compare(left,right,leftPrecision,rightPrecision);
  }
  
  public int[] subHashCode(){
    // The 64-bit IEEE bit pattern is folded into an int by XOR of its high and low halves, as
    // Double.hashCode does; precision is not part of the hash.
    long v = Double.doubleToLongBits(this.Flt);
    return new int[]{((int)(v^(v>>>32)))};
  }
  
  public Mutator[] transformations(){
    Mutator[] transforms;
    // With castratedMutations set, only identity is offered; otherwise identity and the two
    // conversions to Int are offered.
    if(Options.castratedMutations){
      transforms = new Mutator[]{new Id()};
    }
    else{
      transforms = new Mutator[]{new Id(), new Float2IntCeil(), new Float2IntTrunc()};
    }
    return transforms;
  }
  
  public Enumeration mutations(int mLevel){
    return new Float.Transformer(this,this,new Float[]{},this.transformations(),mLevel);
  }
  
  public class Float2IntCeil implements Mutator{
    public String toSignature(){
      return "Mutate(Float,Int)";
    }
    
    public DorbeVan.CL.Object mutate(DorbeVan.CL.Object c) throws Exception{
      Float n = (Float)c;
      double f = n.GetFloat();
      // Rounds up before narrowing to long, so 2.1 becomes 3 and -2.1 becomes -2.
      return new Int((long)Math.ceil(f));
    }
  }
  
  public class Float2IntTrunc implements Mutator{
    public String toSignature(){
      return "Mutate(Float,Int)";
    }
    
    public DorbeVan.CL.Object mutate(DorbeVan.CL.Object c) throws Exception{
      Float n = (Float)c;
      double f = n.GetFloat();
      return new Int((long)Math.floor(f));
    }
  }
  
  public static class Transformer extends DorbeVan.CL.Transformer{
    
    private final Float owner;

    public DorbeVan.CL.Object construct(DorbeVan.CL.Object current, DorbeVan.CL.Object[] subs){
      // Copies both value and precision from the owner; current and subs are not read.
      return new Float(owner.Flt,owner.precision);
    }
    
    public Transformer(Float f, DorbeVan.CL.Object current, DorbeVan.CL.Object[] subs, Mutator[] transforms, int mLevel){
      super(current,subs,transforms,mLevel);
      owner = f;
    }
  }
  
  static Class classForName(String s){
    try{
      return Class.forName(s);
    }catch (ClassNotFoundException e){
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  public Float(double f){
    this.Flt = f;
    // A Float built from a bare double gets a default precision of ten decimal digits.
    precision = 10;
  }
  
  public Float(Float orig){
    Flt = orig.GetFloat();
    precision = orig.GetPrecision();
  }
  
  public Float(double f, int p){
    this.Flt = f;
    precision = p;
  }

}
