/*
 * Wraps a Java string as a CL object whose identity is its text. It has no sub-objects, so its
 * mutations are only the transformations applied to a fresh copy of the same text.
 */
package DorbeVan.CL;

import java.util.Enumeration;

public class String extends Object
  {
private java.lang.String id;

public String(java.lang.String Id) { id = Id; }
public java.lang.String GetString() { return id; }

static Class stringClass;
static public void assertType(Object v) throws Exception
  {
  if (v.getClass() == (stringClass != null ? stringClass : (stringClass = loadClass("DorbeVan.CL.String"))))
    return;
  throw new Exception();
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

/**
 * Strings are never ordered: equal text gives EQUAL and differing text gives DIFF, never LESS or
 * GREATER.
 */
public int compare(Object obj)
  {
  if (getClass() != obj.getClass())
    return DIFF;
  String S = (String) obj;

  if(id.equals(S.GetString()))
    return EQUAL;
  else
    return DIFF;
  }

public boolean compatible(Object o)
  {
  return true;
  }

public Enumeration mutations(int mLevel)
  {
  Object[] subs = new Object[0];
  return new Transformer(this,this,subs,transformations(),mLevel);
  }
public int[] subHashCode()
  {
  return new int[]{ id.hashCode() };
  }

/**
 * Wraps the text in double quotes, so abc becomes "abc".
 */
public java.lang.String toSignature()
  {
  return "\"" + id + "\"";
  }

public java.lang.String toString()
  {
  return id;
  }

public Mutator[] transformations()
  {
  return new Mutator[]{ new Id() };
  }

private static class Transformer extends DorbeVan.CL.Transformer
  {
private final String owner; public Transformer(String c, Object current, Object[] subs, Mutator[] trans, int mLevel)
{
  super(current, subs, trans, mLevel);
  owner = c;
}
/**
 * subObjects is empty for a String, so the copy is built from the owner's text.
 */
public Object construct(Object currentObject, Object[] subObjects)
  {
  return new String(owner.id);
  }
}

  }
