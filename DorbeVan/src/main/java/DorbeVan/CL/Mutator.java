package DorbeVan.CL;

/**
 * A single transformation that can be applied to a CL object.
 */
public interface Mutator
  {
/**
 * The string must be accepted by Parse.parse, otherwise Mutations.MutatorSignatures drops it.
 */
public java.lang.String toSignature();

// Return the mutated form of target;
// throw an exception if the mutation does not apply to target
public Object mutate(Object target) throws Exception;
  }
