/*
 * Checks that a Map's output vector of undirected edges is a matching of its input graph. Check
 * unpacks the pair and passes the edges to matching. matching first has subSet confirm that each
 * listed edge is one of the graph's edges, then rejects any node touched by two listed edges. A
 * rejection is a thrown exception, including a ClassCastException for a wrongly typed input or
 * element. Check returns true only when nothing throws.
 */
package DalroLor.dgao;

import DorbeVan.CL.Edge;
import DorbeVan.CL.Map;
import DorbeVan.CL.Node;
import DorbeVan.CL.UEdge;
import DorbeVan.CL.container.Vector;
import DorbeVan.CL.linked.Graph;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

import java.util.HashSet;

public class Matching extends Checklet {

  public boolean Check(DorbeVan.CL.Object obj) throws Throwable {
    try {
      DorbeVan.CL.Object input = ((Map) obj).GetInput();
      DorbeVan.CL.Object output = ((Map) obj).GetOutput();
      Vector.assertType(output);
      Graph g = (Graph) input;
      DorbeVan.CL.Object[] elements = ((Vector) output).GetElmts();
      // Every output element must be a UEdge; any other object in the vector fails this cast.
      Edge[] listEdges = new UEdge[elements.length];
      for (int j = 0; j < elements.length; j++)
        listEdges[j] = (UEdge) elements[j];
      matching(g, listEdges);
      return true;
    } catch (Exception e) {
      throw e;
    }
  }

  public String Description() {
    return "Matching";
  }

  public String[] ProtoExamples() {
    String[] examples = {"([a,b,c,d],[a--b,a--c,c--d])==>[a--b,c--d]"};
    return examples;
  }

  public Reference[] References() {
    Reference[] examples = {new Reference(
                                "CRC Dictionary Entry",
                                "http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/matching.html")
                            };
    return examples;
  }

  public String Signature() {
    return "Map(Graph,Vector(UEdge))";
  }

  private HashSet matching(Graph g, Edge[] list) throws Exception {
    subSet(list, g.GetEdges());
    HashSet nodes = new HashSet(list.length * 2);
    for (int i = 0; i < list.length; i++) {
      Node from = (Node) list[i].GetFrom();
      Node to = (Node) list[i].GetTo();
      // HashSet.add returns false for a node already seen, so the output [a--b,a--c] fails on the
      // second a, and an edge from a node to itself fails on its own second end.
      if (nodes.add(from) != true)
        throw new Exception();
      else if (nodes.add(to) != true)
        throw new Exception();
    }
    return nodes;
  }

  private void subSet(Edge[] te, Edge[] ge) throws Exception {
    // Membership goes by the edges' equals and hashCode, so a listed edge counts only if it equals
    // some graph edge; an empty list passes.
    HashSet ges = new HashSet();
    for (int i = 0; i < ge.length; i++)
      ges.add(ge[i]);
    for (int i = 0; i < te.length; i++)
      if (ges.contains(te[i]) == false) {
        throw new Exception();
      }
  }
}
