/*
 * Represents a wildcard value shown as ?, compatible with everything and equal to every other One.
 * With no sub-objects, its Transformer yields one result per transformation and then ends.
 */
package DorbeVan.CL;

import java.util.Enumeration;

public  class One extends Object
  {
public java.lang.String toString()
  {
  return "?";
  }


public java.lang.String toSignature()
  {
  return "?";
  }


public boolean compatible(Object o)
  {
  return true;
  }

private static Class oneClass;
static public void assertType(Object v) throws Exception
  {
  if (v.getClass() == (oneClass != null ? oneClass : (oneClass = loadClass("DorbeVan.CL.One"))))
    return;
  throw new Exception();
  }



/**
 * Any two One instances compare EQUAL; objects of other classes give DIFF.
 */
public int compare(Object obj)
  {
  if (getClass() != obj.getClass())
    return DIFF;
  return EQUAL;
  }


/**
 * A fixed part, so every One gets the same hash code, which agrees with compare.
 */
public int[] subHashCode()
  {
  return new int[]{ 997547 };
  }

public Mutator[] transformations()
  {
  return new Mutator[]{ new Id() };
  }

public Enumeration mutations(int mLevel)
  {
  Object[] subs = new Object[0];
  return new Transformer(this,this,subs,transformations(),mLevel);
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

static private class Transformer extends DorbeVan.CL.Transformer
  {

private final One owner;
public Object construct(Object currentObject, Object[] subObjects)
  {
  return new One();
  }
public Transformer(One t, Object current, Object[] subs, Mutator[] trans, int mLevel)
  {
  super(current,subs,trans,mLevel);
  owner = t;
  }

  }
  }
