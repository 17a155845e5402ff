package DorbeVan.CL;

/**
 * Records one mutator class that applies to one object class, along with its parsed signature.
 */
public class MutatorSignature
  {
/**
 * Naming the field Class shadows the type name inside this class.
 */
private Class Class;
private Class mutator;
private Object sig;
public Class GetClass() { return Class; }
public Class getMutator(){ return mutator; }
public Object getSignature() { return sig; }
public MutatorSignature(Class c,Class m,Object s)
  { Class = c; mutator = m; sig = s; }
  }
