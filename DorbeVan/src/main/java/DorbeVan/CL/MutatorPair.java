/*
 * Couples a sample CL object with the mutators its transformations() returned, as built by
 * Mutations.Mutators().
 */
package DorbeVan.CL;

public class MutatorPair
  {
private Object object;
private Mutator[] mutators;
public Object getObject()    { return object; }
public Mutator[] getMutators() { return mutators; }
public MutatorPair(Object object,Mutator[] mutators)
  { this.object = object; this.mutators = mutators; }
  }
