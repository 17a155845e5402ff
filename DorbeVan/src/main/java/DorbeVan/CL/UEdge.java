/*
 * Models an undirected edge that joins two endpoint objects and carries a data object, using the
 * From, To and Data fields it inherits. Comparison, hashing and compatibility all check From, To
 * and Data position by position. Endpoints are therefore matched by role, not as an unordered
 * pair. mutations() enumerates mutants of the three parts and rebuilds a UEdge from them.
 */
package DorbeVan.CL;

import DorbeVan.CL.primitive.Null;

import java.util.Enumeration;

// An UEdge is an undirected edge with three components. The edge carries data and connects two Nodes.
public class UEdge extends Edge
  {
public boolean GetDirected() { return false; }

public java.lang.String toString()
  {
  return From.toString() + "--" +
    (Data instanceof Null ? "" : "/" + Data.toString() + " ")
      + To.toString();
  }


public java.lang.String toSignature()
  {
  return "UEdge(" + Data.toSignature() + ")";
  }

public boolean compatible(Object o)
  {
  if (o instanceof Any)   return true;

  if (!(o instanceof UEdge))
    return false;
  UEdge U2 = (UEdge) o;
  // Any matches; otherwise another UEdge is compatible only if its data and both endpoints are
  // compatible in turn.
  return Data.compatible(U2.GetData()) && To.compatible(U2.GetTo()) && From.compatible(U2.GetFrom());
  }

private static Class uEdgeClass;
static public void assertType(Object v) throws Exception
  { 
  if (v.getClass() == (uEdgeClass != null ? uEdgeClass : (uEdgeClass = loadClass("DorbeVan.CL.UEdge"))))
    return;
 throw new Exception();
 }
static public boolean isType(Object v)
  {
  return (v.getClass() == (uEdgeClass != null ? uEdgeClass : (uEdgeClass = loadClass("DorbeVan.CL.UEdge"))));
  }

public int compare(Object obj)
  {
  if (getClass() != obj.getClass())
    return DIFF;
  UEdge U = (UEdge) obj;
  int de1 = From.compare(U.GetFrom());
  int de2 = To.compare(U.GetTo());
  int de3 = Data.compare(U.GetData());
  // From LESS, To EQUAL and Data EQUAL gives LESS; From LESS with To GREATER gives DIFF.
  return compareResult(new int[]{de1,de2,de3});
  }


public int[] subHashCode()
  {
  int F = From.hashCode();
  int T = To.hashCode();
  int D = Data.hashCode();
  // A fixed fourth part added to the endpoint and data hashes.
  int B = 1237;
  return new int[]{F,T,D,B};
  }

public Mutator[] transformations()
  {
  return new Mutator[]{ new Id() };
  }

public Enumeration mutations(int mLevel)
  {
  // The order From, To, Data must match the indexes that construct reads back.
  Object[] subs = {From,To,Data};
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

public UEdge(Object from,Object to,Object data)
  {
  From = from;
  To = to;
  Data = data;
  }
/**
 * Each null argument keeps the matching part of old, so new UEdge(e,null,null,d) replaces only the
 * data.
 */
public UEdge(Edge old,Object f,Object t,Object d)
  {
  From = (f == null ? old.GetFrom() : f);
  To = (t == null ? old.GetTo() : t);
  Data = (d == null ? old.GetData() : d);
  }
public UEdge(UEdge old,Object d)
  {
  From = old.GetFrom();
  To = old.GetTo();
  Data = (d == null ? old.GetData() : d);
  }

private static class Transformer extends DorbeVan.CL.Transformer
  {
private final UEdge owner;
public Object construct(Object currentObject, Object[] subObjects)
  {
  return new UEdge(subObjects[0],subObjects[1],subObjects[2]);
  }
public Transformer(UEdge u, Object current, Object[] subs, Mutator[] trans, int mLevel)
  {
  super(current,subs,trans,mLevel);
  owner = u;
  }
}
  }
