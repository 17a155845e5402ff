/*
 * Checks that an output vector of nodes is a clique of the input graph that no other graph node
 * can join. maxClique puts the graph's edges into a set and requires an edge for every pair of
 * listed nodes. It then requires the listed nodes to be graph nodes. Finally, each unlisted node
 * must lack an edge to at least one listed node. Failures are thrown as exceptions, and Check
 * returns true only when none is thrown.
 */
package DalroLor.dgao;

import DorbeVan.CL.Edge;
import DorbeVan.CL.Map;
import DorbeVan.CL.Node;
import DorbeVan.CL.UEdge;
import DorbeVan.CL.container.Vector;
import DorbeVan.CL.linked.Graph;
import DorbeVan.CL.primitive.Null;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

import java.util.Arrays;
import java.util.HashSet;

public class MaxClique extends Checklet {

  public boolean Check(DorbeVan.CL.Object obj) throws Throwable {
    try {
      DorbeVan.CL.Object input = ((Map) obj).GetInput();
      DorbeVan.CL.Object output = ((Map) obj).GetOutput();
      Vector.assertType(output);
      Graph g = (Graph) input;
      DorbeVan.CL.Object[] elements = ((Vector) output).GetElmts();
      Node[] listNodes = new Node[elements.length];
      for (int j = 0; j < elements.length; j++)
        listNodes[j] = (Node) elements[j];
      maxClique(g, listNodes);
      return true;
    } catch (Exception e) {
      throw e;
    }
  }

  public String Description() {
    return "Clique problem";
  }

  public String[] ProtoExamples() {
    String[] examples = {"([a,b,c],[a--b,a--c])==>[a,b]"};
    return examples;
  }

  public Reference[] References() {
    Reference[] examples = {new Reference(
                                "CRC Dictionary Entry",
                                "http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/cliqueproblm.html")
                            };
    return examples;
  }

  public String Signature() {
    return "Map(Graph,Vector(Node))";
  }

  private void maxClique(Graph g, Node[] list) throws Exception {
    Edge[] edges = g.GetEdges();
    Node[] nodes = g.GetNodes();
    Null data = new Null();
    Edge edge;
    Node from, to;

    // generate edge set
    HashSet edgeSet = new HashSet(edges.length);
    for (int i = 0; i < edges.length; i++) {
      from = (Node) edges[i].GetFrom();
      to = (Node) edges[i].GetTo();
      edge = new UEdge(from, to, data);
      edgeSet.add(edge);
    }

    // check if input list contains valid information
    for (int i = 0; i < list.length - 1; i++)
      for (int j = i + 1; j < list.length; j++) {
        edge = new UEdge(list[i], list[j], data);
        if (edgeSet.contains(edge) == false) {
          throw new Exception();
        }
      }

    // generate node set for list
    HashSet nodeSet = new HashSet(list.length);
    for (int i = 0; i < list.length; i++) nodeSet.add(list[i]);

    // check list nodes are graph nodes
    if (!Arrays.asList(nodes).containsAll(nodeSet)) throw new Exception();

    // check for max
    for (int i = 0; i < nodes.length; i++) {
      // max becomes true once nodes[i] lacks an edge to some listed node, so that node cannot
      // join. With the edges a--b and a--c and the output [a,b], c has c--a but not c--b, so the
      // check passes.
      boolean max = false;
      if (nodeSet.contains(nodes[i]) == false) {
        for (int j = 0; j < list.length; j++) {
          edge = new UEdge(nodes[i], list[j], data);
          if (edgeSet.contains(edge) == false) {
            max = true;
            break;
          }
        }
        // For an empty output the inner loop never runs, so any graph node makes this throw; []
        // passes only for an empty graph.
        if (max == false)
          throw new Exception();
      }
    }
  }
}
