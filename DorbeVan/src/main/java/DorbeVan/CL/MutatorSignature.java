package DorbeVan.CL;

/**
 * Records one mutator class that applies to one object class, along with its parsed signature.
 */
public class MutatorSignature
  {
/**
 * The class of the sample object that the mutator applies to.
 */
private Class objectClass;
private Class mutator;
private Object sig;
public Class GetClass() { return objectClass; }
public Class getMutator(){ return mutator; }
public Object getSignature() { return sig; }
public MutatorSignature(Class c,Class m,Object s)
  { objectClass = c; mutator = m; sig = s; }
  }
