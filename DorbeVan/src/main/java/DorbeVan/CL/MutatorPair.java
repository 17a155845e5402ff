package DorbeVan.CL;

/**
 * Holds a sample object together with the mutators that apply to it.
 */
public class MutatorPair
  {
private Object o;
private Mutator[] m;
public Object getObject()    { return o; }
public Mutator[] getMutators() { return m; }
public MutatorPair(Object O,Mutator[] M)
  { o = O; m = M; }
  }
