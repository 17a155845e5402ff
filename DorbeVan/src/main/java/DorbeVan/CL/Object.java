package DorbeVan.CL;

import DorbeVan.Etc.Options;
import DorbeVan.Log.log;

import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

// This is the abstract base class.
// All other containers are derived
// from this class.
// Two objects are equal when their hash codes match
// and compare() reports them as EQUAL.
public  abstract class Object implements Cloneable, Comparator
{
  // Comparison Operators
  public static final int LESS = -1; // Less than
  public static final int EQUAL = 0; // Equal to
  public static final int GREATER = 1; // Greater than
  public static final int DIFF = 2; // Difference: cannot be compared using Comparator

  // Cache of the computed mutations of each object
  private static HashMap mutationCache = new HashMap(2000);

public abstract java.lang.String toSignature();

// By default only the identical object compares EQUAL
public  int compare(Object obj)
{
  return (this == obj) ? EQUAL : DIFF;
}

/**
 * Both arguments must be DorbeVan.CL.Object, otherwise the cast throws ClassCastException.
 */
public int compare(java.lang.Object o1, java.lang.Object o2)
{
  return ((DorbeVan.CL.Object) o1).compare((DorbeVan.CL.Object) o2);
}

public boolean equals(java.lang.Object o)
  {
  // Passing a non-CL object here throws ClassCastException rather than returning false.
  return equals((Object)o);
  }

// Return true iff this and target are compatible in the
// context of the current object.
// This means the target can be attached to the
// current object, without a semantic error.
public abstract boolean compatible(Object o);

/** 
This method returns true, iff the hashcodes are the same and compare yields EQUAL */
public  boolean equals(Object obj)
{
  if (this == obj)
  {
    return true;
  }
  int h1 = hashCode();
  int h2 = obj.hashCode();
  // Checking hash codes first avoids a full compare when they differ.
  if (h1 != h2)
    return false;
  return (compare(obj) == EQUAL);
}

public  boolean less(Object obj)
{
  return (compare(obj) == LESS);
}

public  boolean greater(Object obj)
{
  return (compare(obj) == GREATER);
}

public  boolean lessOrEqual(Object obj)
{
  if (this == obj)
    return true;
  int res = compare(obj);
  return (res == LESS || res == EQUAL);
}

public boolean greaterOrEqual(Object obj)
{
  if (this == obj)
    return true;
  int res = compare(obj);
  return (res == GREATER || res == EQUAL);
}

/**
 * Combines the component results: any DIFF, or a mix of LESS and GREATER, gives DIFF; otherwise
 * LESS or GREATER wins over EQUAL. Example: {EQUAL,LESS} gives LESS and {LESS,GREATER} gives DIFF.
 */
protected int compareResult(int[] comps)
  {
  int[] counts = new int[4]; // +2:  DIFF,  +1: GREATER,  0: EQUAL,  -1: LESS

  for(int i = 0; i < comps.length; i++)
     {
     // The offset of 1 maps -1..2 onto slots 0..3; a value outside that range throws
     // ArrayIndexOutOfBoundsException.
     counts[1+comps[i]]++;
     }

  if(counts[1+DIFF] > 0 || (counts[1+LESS]> 0 && counts[1+GREATER] > 0))
       return DIFF;  // Not Comparable
  else
    if(counts[1+LESS] > 0)  return LESS;
    else
      if(counts[1+GREATER] > 0)  return GREATER;
      else  return EQUAL;
  }

static private Class objectClass;
static public void assertType(Object v) throws Exception
  {
  if (v.getClass() == (objectClass != null ? objectClass : (objectClass = loadClass("DorbeVan.CL.Object"))))
    return;
  throw new Exception();
  }

static public boolean isType(Object v)
  {
  return (v.getClass() == (objectClass != null ? objectClass : (objectClass = loadClass("DorbeVan.CL.Object"))));
  }

private int hashCodeCache; 

// Return the Hash Code for each of the subObjects.
// Each of these must be unique up to "equals" in order for this encoding to work.
public abstract int[] subHashCode();

/**
 * The hash is computed once and cached, so sub-objects must not change afterwards. A hash that
 * really comes out as 0 is recomputed on every call.
 */
public  int hashCode()
  {
  if (hashCodeCache == 0)
    {
    int[] subHashes = subHashCode();
    int classHash = getClass().hashCode();
    int partsHash = 1;
    for(int i = 0; i < subHashes.length; i++)
      partsHash = 31 * partsHash + subHashes[i];
    // XOR with the class hash keeps classes with equal parts apart. With parts {5,7}, partsHash is
    // 31*(31*1+5)+7 = 1123.
    hashCodeCache = (classHash ^ partsHash);
    }
  return hashCodeCache;
  }
/* Return an enumeration of all the mutations on this object */
public abstract Enumeration mutations(int mLevel);

/** Return an array of all the transformations on this object **/
public abstract Mutator[] transformations();


public static void flushCache()
  {
  mutationCache = new HashMap(2000);
  }


// If the cache has already been filled
// for this item, then return an enumeration over the cached mutations.
// Else
// Compute the mutations, put them into the cache and return an enumeration over them
public Enumeration transforms(int mLevel)
{
debug("transforms",0,"this",this);
debug("transforms",1,"size",mutationCache.size());
if (Options.cacheMutations)
{
  Vector buf = (Vector) mutationCache.get(this);
  if (buf == null)
    {
    debug("transforms",2,"cache","miss");
    buf = new Vector();
    // Drains the whole enumeration before caching it, which costs time and memory for large
    // mutation sets.
    for(Enumeration e = mutations(mLevel);e.hasMoreElements();)
      buf.addElement(e.nextElement());
    mutationCache.put(this,buf);
    }
  else 
    debug("transforms",3,"cache","hit");
  debug("transforms",-4);
  return buf.elements();
}
else
  {
  debug("transforms",-5);
  return mutations(mLevel);
  }
}

static void debug(java.lang.String msg)
  {
  log.log("Object",msg);
  }
static void debug(java.lang.String msg,int indent)
  {
  log.log("Object",msg,indent);
  }
static void debug(java.lang.String msg,int indent,java.lang.String label,java.lang.String value)
  {
  log.log("Object",msg,indent,label,value);
  }
static void debug(java.lang.String msg,int indent,java.lang.String label,int value)
  {
  log.log("Object",msg,indent, label,value);
  }

static void debug(java.lang.String msg,int indent,java.lang.String label,java.lang.Object value)
  {
  log.log("Object",msg,indent,label, value);
  }
static void debug(java.lang.String msg,int indent,java.lang.String label1,java.lang.Object value1,java.lang.String label2,java.lang.Object value2)
  {
  log.log("Object",msg,indent,label1, value1,label2,value2);
  }

static Class loadClass(java.lang.String className)
  {
  try
     {
     return Class.forName(className);
     }
  catch(ClassNotFoundException ex)
    {
    throw new NoClassDefFoundError(ex.getMessage());
    }
  }

}
