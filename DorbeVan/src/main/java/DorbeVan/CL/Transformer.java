package DorbeVan.CL;

import DorbeVan.Log.log;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

// A Transformer enumerates all possible transformations of a given object.
// The principle here is as follows. If at each level, we can obtain an enumerator for
// each subobject, then we retain the most recently selected object,
// as the current object.
// At the next level, we generate all mutants of the sub object, which have not yet been generated, producing
// the next extant mutation of the current object.
public abstract class Transformer implements Enumeration
{
  protected  Enumeration[] enumerators; // The next index may be fetched from the enumerator
  protected Object currentObject;
  protected Object[] subObjects; // There is an object corresponding to each enumerator
  protected Object[] current; // The current mutant of each sub object
  protected Mutator[] mutators;
  protected int currentTrans; // Index of the next mutator to apply
  protected Vector buffer; // A buffer of objects which have not yet been returned
   protected  int mutationLevel;


/*
This is the set of mutations used when there is no mutation level
*/
Mutator[] nullTransforms()
  {
  return new Mutator[]{ new Id() };
  }

  static void debug(java.lang.String msg)
    {
    log.log("Transformer",msg);
    }
  static void debug(java.lang.String msg,int indent)
    {
    log.log("Transformer",msg,indent);
    }
  static void debug(java.lang.String msg,int indent,java.lang.String label,java.lang.String value)
    {
    log.log("Transformer",msg,indent,label,value);
    }
  static void debug(java.lang.String msg,int indent,java.lang.String label,int value)
    {
    log.log("Transformer",msg,indent, label,value);
    }

  static void debug(java.lang.String msg,int indent,java.lang.String label,java.lang.Object value)
    {
    log.log("Transformer",msg,indent,label, value);
    }
  static void debug(java.lang.String msg,int indent,java.lang.String label1,java.lang.Object value1,java.lang.String label2,java.lang.Object value2)
    {
    log.log("Transformer",msg,indent,label1, value1,label2,value2);
    }


  /**
   * At a level of 0 or below only Id is applied, which cuts off recursion. Child parts are
   * enumerated at one level lower.
   */
  public Transformer(Object currentObject, Object[] subObjects, Mutator[] trans, int mLevel)
  {
  this.subObjects = subObjects;
  mutationLevel = mLevel;
  if(mutationLevel > 0)
    mutators = trans;
  else
    mutators = nullTransforms();
  currentTrans = 0;
  this.currentObject = currentObject;
  enumerators = new Enumeration[subObjects.length];
  current = new Object[subObjects.length];
  buffer = new Vector();
  // Primes every part with its first mutant before any output is produced.
  init(0);
}


  protected abstract Object construct(Object currentObject, Object[] subObjects);

  /**
   Place one element into the output buffer **/
  public void put(Object v)
  {
  buffer.addElement(v);
  }
  /** 
  Try to ensure that at least one element is present in
  the buffer, by fetching an element from the enumeration source **/
  public void fill()
  {
  try
    {
    if(buffer.isEmpty())
      {
      put(nextMutant());
      }
    }
    catch(Throwable t)
      {
      // Any failure, including running out of combinations, is reported as NoSuchElementException.
      throw new java.util.NoSuchElementException();
      }
  }
  /** Return the first element from the buffer, filling the buffer **/
  public Object get()
  {
  try
  {
  fill();
  return (Object) buffer.remove(0);
  }
  catch(Throwable t)
    {
    throw new java.util.NoSuchElementException();
    }
  }
  
  /** Determine whether the enumeration source is exhausted. This method does important caching of results. **/
  public boolean isEmpty()
  {
  try {
  fill();
  return buffer.isEmpty();
  }
  catch(Throwable t)
    {
    return true;
    }
  }
  public boolean hasMoreElements()
  {
  return !isEmpty();
  }

  public java.lang.Object nextElement()
    {
    return get();
    }
  /**
   * Restarts the enumerators from level onwards and takes the first mutant of each. A part with no
   * mutants leaves its later slots unset, because non-runtime failures are swallowed here.
   */
  private void init(int level)
  {
  try
    {
    debug("init",0,"level",level);
    for (int i = level; i < enumerators.length; i++)
      {
      enumerators[i] = subObjects[i].transforms(mutationLevel - 1);
      current[i] = ( Object) enumerators[i].nextElement();
      }
    debug("init",-1);
    }
  catch(RuntimeException e)
    {
    debug("init",-2,"exception",e);
    throw e;
    }
  catch(Throwable t)
    {
    debug("init",-3,"exception",t);
    }
  debug("init",-4);
  }
  /**
   * Works like an odometer: it advances the rightmost part that still has mutants and resets every
   * part to its right.
   */
  public void advanceSubObject()
{
debug("advanceSubObject",0,"current.length",current.length);
// An object with no parts has only its initial combination, so once its mutators are used up the
// enumeration ends.
if (current.length == 0)
{
debug("advanceSubObject",-1,"exception","NoSuchElementException");
  throw new NoSuchElementException();
}
/* We need to find the highest enumerator */
int level = -1;
for (int i = enumerators.length - 1; i >= 0; i--)
  if (enumerators[i].hasMoreElements())
    {
    level = i;
    break;
    }
debug("advanceSubObject",2,"level",level);
/* And no other enumerator contains more */
if (level < 0)
  {
debug("advanceSubObject",-1,"exception","NoSuchElementException");
  throw new NoSuchElementException();
  }
/* We will re-initialize each of the enumerators after this level */
init(level + 1);
current[level] =  (Object) enumerators[level].nextElement();
debug("advanceSubObject",-1,"current[level]",current[level]);
}
  public Object applyMutation()
    {
    Object res;
    // Builds the object from the current combination of part mutants before applying the mutator.
    Object mutatee = construct(currentObject,current);
debug("applyMutation",0,"mutatee", mutatee);
    try
    {
      Mutator m = mutators[currentTrans];
debug("applyMutation",1,"mutator", m.getClass().getName());
      res = m.mutate(mutatee);
      currentTrans++;
debug("applyMutation",-1,"res", res);
      return res;
    }
     catch (Exception e)
    {
    currentTrans++;
debug("applyMutation",-1,"exception",e);
    return null;
    }
    }
/**
 * Tries each mutator on the current combination, then advances the parts. It loops past mutators
 * that do not apply, and stops with NoSuchElementException from advanceSubObject.
 */
public Object nextMutant()
{
debug("nextMutant",0);
Object res;
do
  {
if (currentTrans >= mutators.length)
  {
  advanceSubObject();
  currentTrans = 0;
  }
res = applyMutation();
} while(res == null);
   debug("nextMutant",-1,"res", res);
   return res;
  }
}
