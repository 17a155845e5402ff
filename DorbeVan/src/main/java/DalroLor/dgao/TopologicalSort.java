package DalroLor.dgao;

import DorbeVan.CL.Edge;
import DorbeVan.CL.Map;
import DorbeVan.CL.Node;
import DorbeVan.CL.container.Vector;
import DorbeVan.CL.linked.digraph.DAG;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

import java.util.HashSet;
import java.util.Hashtable;

    /** [Problem]
     *  extending a partial order to a total order: put the nodes
     *  in a suitable optimal order so that the destinations of all
     *  edges are in order.
     *
     *  Suppose that we were to quicksort a tournament, that is, a
     *  collection of teams with a defined winner for each match.
     *  What ordering would result after sorting? The intuition
     *  here is that a vertex with larger out-degree (more wins)
     *  would be left of a team with smaller out-degree (fewer
     *  wins). Suppose team x beat team y team who beat team z.
     *  Does x have to beat z in any sorted order? If so, what 
     *  would result from a quicksort of such a tournament?
     */

public class TopologicalSort extends Checklet {
  static boolean debugOn = false;
  
  /**
   * Returns true or rethrows. Any broken rule surfaces as an exception, never as false.
   */
  public boolean Check(DorbeVan.CL.Object c) throws Throwable {
    try {
      // assuming map only
      DorbeVan.CL.Object i = ((Map)c).GetInput();
      DorbeVan.CL.Object o = ((Map)c).GetOutput();

      Vector.assertType(o);

      DAG g = (DAG)i;
      DorbeVan.CL.Object[] elements = ((Vector)o).GetElmts();
      Node[] listNodes = new Node[elements.length];
      for (int j=0; j<elements.length; j++) {
	listNodes[j] = (Node)elements[j];
      }

      Node[] graphNodes = g.GetNodes();
      Edge[] graphEdges = g.GetEdges();

      // Must run before topOrder. It guarantees every edge endpoint has a position there, so those
      // lookups never come back null.
      sameNodes(listNodes,graphNodes);
      topOrder(graphEdges,listNodes);

      return true;
    }
    catch (Exception e) {
      throw e;
    }
  }
  public String Description() {
    return "Topological Sort of Directed Acyclic Graph";
  }
  public String[] ProtoExamples() {
    String[] examples = {
      "([a,b,c],[a->b,a->c])==>[a,b,c]"
    };
    return examples;
  }
  public Reference[] References() {
    Reference[] examples = {
      new Reference("CRC Dictionary Entry",
		    "http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/topologcsort.html"),
      new Reference("The Stony Brook Algorithm Repository",
		    "http://www.cs.sunysb.edu/~algorith/files/"
		    +"topological-sorting.shtml"),
      new Reference("The Algorithm Design Manual",
		    "http://evo.apm.tuwien.ac.at/AlgDesignManual/BOOK/"
		    +"BOOK2/NODE70.HTM"+
		    "#SECTION02454000000000000000")};
    
    return examples;
  }

  public String Signature() {
    return "Map(DAG,Vector(Node))";
  }

  /**
   * Passes only if a is a permutation of b: equal length, no repeats in a, and every element of a
   * found in b.
   */
  private void sameNodes(Node[] a, Node[] b) throws Exception {
    if (a.length != b.length) {
      throw new Exception();
    }

    HashSet bs = new HashSet();
    HashSet as = new HashSet();

    for (int i=0; i<b.length; i++) {
      bs.add(b[i]);
    }

    for (int i=0; i<a.length; i++) {
      if (as.contains(a[i])) {
	throw new Exception();
      } else if (!bs.contains(a[i])) {
	throw new Exception();
      } else {
	as.add(a[i]);
      }
    }
  }

  private void topOrder(Edge[] edges, Node[] partialOrder) 
    throws Exception {
    Hashtable pOrder = new Hashtable();
    for (int i=0; i<partialOrder.length; i++) {
      pOrder.put(partialOrder[i],new Integer(i));
    }
    
    for (int i=0; i<edges.length; i++) {
      Node from = (Node)edges[i].GetFrom();
      Node to = (Node)edges[i].GetTo();
      // Positions are indices in the candidate list, e.g. [a,b,c] gives a=0, b=1, c=2.
      int f = ((Integer)pOrder.get(from)).intValue();
      int t = ((Integer)pOrder.get(to)).intValue();
      // Each edge must point forward in the list. f equal to t only happens on a self-loop, and
      // that is accepted.
      if (f > t) {
	throw new Exception();
      }
    }
    return;   
  }
}
