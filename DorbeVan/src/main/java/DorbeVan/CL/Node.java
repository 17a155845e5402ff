/*
 * Represents a graph node as a char label plus a data object, and takes part in the CL comparison,
 * hashing and mutation scheme. mutations() treats the data as the only sub-object. Each mutant
 * therefore keeps the label and carries a mutated data value built by the nested Transformer.
 */
package DorbeVan.CL;

import DorbeVan.CL.primitive.Null;

import java.util.Enumeration;

public  class Node extends Object
  {
private char label;
private Object Data;

public char GetNode() { return label; }
public Object GetData() { return Data; }

public java.lang.String toString()
  {
  // Null data is left out, so a node labelled c with Null prints as c; any other data appends a
  // slash and its text.
  return label + (Data instanceof Null ? "" : "/" + Data.toString());
  }

public java.lang.String toSignature()
  {
  return "Node(" + Data.toSignature() + ")";
  }

public boolean compatible(Object o)
  {
  if (o instanceof Any) return true;
  // Any accepts every node; otherwise only nodes are compatible, and the labels are not checked.
  if (!(o instanceof Node))
    return false;
  Node o2 = (Node) o;
  return Data.compatible(o2.GetData());
  }

private static Class nodeClass;
static public void assertType(Object v) throws Exception
  {
  // Requires the exact Node class, so subclasses fail; the Class is looked up once and then
  // cached.
  if (v.getClass() == (nodeClass != null ? nodeClass : (nodeClass = loadClass("DorbeVan.CL.Node"))))
    return;
  throw new Exception();
  }

static public boolean isType(Object v)
  {
  return (v.getClass() == (nodeClass != null ? nodeClass : (nodeClass = loadClass("DorbeVan.CL.Node"))));
  }

public int compare(Object obj)
  {
  if (getClass() != obj.getClass())
    return DIFF;
  Node n = (Node) obj;

  // The label and data results are merged by compareResult: labels 'a' against 'b' with EQUAL data
  // give LESS, while a LESS label with GREATER data gives DIFF.
  int labelResult = (label == n.GetNode() ? EQUAL : (label < n.GetNode() ? LESS : GREATER));

  int dataResult = Data.compare(n.GetData());
  return compareResult(new int[]{labelResult,dataResult});
  }


public int[] subHashCode()
  {
  int dataHash = Data.hashCode();
  int labelCode = label;
  return new int[]{dataHash,labelCode};
  }

public Mutator[] transformations()
  {
  return new Mutator[]{ new Id() };
  }

public Enumeration mutations(int mLevel)
  {
  Object[] subs = { Data };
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


public Node(char n, Object d) { label = n; Data = d; }
/**
 * A null d keeps the old node's data.
 */
public Node(Node old,Object d)
  { label = old.GetNode(); Data = (d == null ? old.GetData() : d);
  }

  static private class Transformer extends DorbeVan.CL.Transformer
  {
/**
 * Assigned only after the base constructor returns; that constructor just enumerates the
 * sub-objects, so construct first runs later, when owner is already set.
 */
private final Node owner;
public Object construct(Object currentObject, Object[] subObjects)
  {
  return new Node(owner.label,subObjects[0]);
  }
public Transformer(Node n,Object current, Object[] subs, Mutator[] trans, int mLevel)
  {
  super(current,subs,trans,mLevel);
  owner = n;
  }
  }
  }
