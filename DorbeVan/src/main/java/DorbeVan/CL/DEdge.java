/*
 * Models a directed edge over the From, To and Data fields inherited from Edge. Printing,
 * signatures, compatibility, comparison and hashing each work part by part. mutations passes the
 * three parts, in the order From, To, Data, to a nested Transformer, whose construct builds a new
 * DEdge from the subs it receives in that same order.
 */
package DorbeVan.CL;

import DorbeVan.CL.primitive.Null;

import java.util.Enumeration;

public class DEdge extends Edge{
  
  public boolean GetDirected(){return true;}
  
  public java.lang.String toString(){
    // A Null payload prints nothing, giving "a->b"; a payload x gives "a->/x b".
    return From.toString()+"->"+(Data instanceof Null ? "" : "/"+ Data.toString()+" " )+To.toString();
  }
  
  public java.lang.String toSignature(){
    return "DEdge("+Data.toSignature()+")";
  }

  public boolean compatible(Object o){
    // An Any argument is compatible with any edge; otherwise a DEdge needs Data, To and From each
    // compatible.
    if (o instanceof Any) return true;
    if (!(o instanceof DEdge)) return false;
    DEdge n=(DEdge)o;
    return Data.compatible(n.GetData()) && 
           To.compatible(n.GetTo()) &&
           From.compatible(n.GetFrom());
  }
  
  private static Class dEdgeClass;
  
  public static void assertType(Object o) throws Exception{
    // The class is looked up once and cached; the test is exact, so a subclass instance throws.
    if (o.getClass()!=(null!=dEdgeClass ? dEdgeClass : (dEdgeClass= classForName("DorbeVan.CL.DEdge")))) {
      throw new Exception();
    }
  }
  
  public static boolean isType(Object o){
    return o.getClass()==(null!=dEdgeClass ? dEdgeClass : (dEdgeClass= classForName("DorbeVan.CL.DEdge")));   
  }
  
  public int compare(Object o){
    if (getClass()!=o.getClass()) {
      return DIFF;
    } else {
      DEdge m=(DEdge)o;
      // All three parts are compared before compareResult folds them into one result.
      int f = From.compare(m.GetFrom()), t = To.compare(m.GetTo()), d = Data.compare(m.GetData());
      return compareResult(new int[]{f,t,d});
    }
  }

  public int[] subHashCode(){
    // 1237 is a fixed fourth entry alongside the three part hashes.
    int f=From.hashCode(), t=To.hashCode(), d=Data.hashCode(), h=1237;
    return new int[]{f,t,d,h};
  }
  
  //!! write an algoritm for each field that requires mutation
  // return a list of mutators those differ from the generic 
  public Mutator[] transformations(){return new Mutator[]{new Id()};}
        
  //!! write an algoritm for each field that requires mutation
  public Enumeration mutations(int mLevel){     
    return new Transformer(
             this,
             this,
             new Object[]{From,To,Data},    
             transformations(),
             mLevel);
  }
  private static class Transformer extends DorbeVan.CL.Transformer
  {
    // own class
    private final DEdge owner;

    //!! for each field an own mutator needs a replacement
    public Object construct(Object current, Object[] subs){
      // subs[0], subs[1] and subs[2] arrive in the order mutations gave them; owner is not read
      // here.
      return new DEdge(subs[0],subs[1],subs[2]);
    }

    public Transformer(DEdge de, 
                       Object current,
                       Object[] subs,
                       Mutator[] trans, 
                       int mLevel)
    {
      super(current,
            subs,
            trans, 
            mLevel);
      owner=de;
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

  public DEdge(Object f, Object t, Object d){
    From=f;To=t;Data=d;
  }
  /**
   * A null argument keeps the original edge's value for that field.
   */
  public DEdge(Edge orig, Object f, Object t, Object d){
    From=(f==null ? orig.GetFrom() : f);
    To=(t==null ? orig.GetTo() : t);
    Data=(d==null ? orig.GetData() : d);
  }
  public DEdge(DEdge orig, Object d){
    From=orig.GetFrom();
    To=orig.GetTo();
    Data=(d==null ? orig.GetData() : d);
  }
}
