/*
 * Checks that an output vector of nodes is a maximal independent set of the input graph. Check
 * runs three tests in order, each throwing on failure. subSet requires the listed nodes to be
 * graph nodes, and independent requires that no graph edge joins two listed nodes. maxIndepend
 * requires the listed nodes plus their out-neighbours to number at least as many as the graph's
 * nodes. Check returns true only when none throws.
 */
package DalroLor.dgao;

import DorbeVan.CL.Edge;
import DorbeVan.CL.Map;
import DorbeVan.CL.Node;
import DorbeVan.CL.container.Vector;
import DorbeVan.CL.linked.Graph;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

import java.util.HashSet;

public class MaxIndepSet extends Checklet {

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
      subSet(listNodes, g.GetNodes());
      independent(g, listNodes);
      maxIndepend(g, listNodes);      
      return true;
    } catch (Exception e) {
      throw e;
    }
  }
  
  public String Description() {
    return "Maximal independent set";
  }

  public String[] ProtoExamples() {
    String[] examples = {"([a,b,c],[a--b,a--c])==>[c,b]"};
    return examples;
  }

  public Reference[] References() {
    Reference[] examples = {new Reference(
                                "CRC Dictionary Entry",
                                "http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/maxmlndpndnt.html"),
                            new Reference(
                                "The Stony Brook Algorithm Repository",
                                "http://www.cs.sunysb.edu/~algorith/files/independent-set.shtml"),
                            new Reference(
                                "Example Algorithm Archive",
                                "http://algo-archive.example/alg/node86.html")
                            };
    return examples;
  }
  
  public String Signature() {
    return "Map(Graph,Vector(Node))";
  }

  private void independent(Graph g, Node[] list) throws Exception {
    Edge[] edges = g.GetEdges();
    Node from, to;
    
    HashSet nodeSet = new HashSet(list.length);
    for (int i = 0; i < list.length; i++)
      nodeSet.add(list[i]);
    
    for (int i = 0; i < edges.length; i++) {
      from = (Node) edges[i].GetFrom();
      to = (Node) edges[i].GetTo();  
      // An edge is rejected only when both of its ends are listed; with the edges a--b and a--c
      // and the output [c,b], each edge has the unlisted a, so it passes.
      if (nodeSet.contains(from) && nodeSet.contains(to)) {
        throw new Exception();
      }
    }
  }

  private void maxIndepend(Graph g, Node[] list) throws Exception {
    Node[] nodes = g.GetNodes();
    Node to;
    Edge[] edges;
    HashSet nodeSet = new HashSet(nodes.length);
    
    for (int i = 0; i < list.length; i++)
      nodeSet.add(list[i]);
    
    for (int i = 0; i < list.length; i++) {
      // Adding each listed node's out-neighbours leaves the set holding every node that is chosen
      // or adjacent to a chosen one; in the example, c and b both reach a, giving {a,b,c}.
      edges = g.outgoingEdges(list[i]);
      for (int j = 0; j < edges.length; j++) {
        to = (Node) edges[j].GetTo();
        nodeSet.add(to);
      }
    }
    
    // This compares sizes, not members: with 3 graph nodes the set must hold 3, so an empty output
    // fails on any non-empty graph.
    if (nodeSet.size() < nodes.length) {
      throw new Exception();
    }
  }

  private void subSet(Node[] te, Node[] ge) throws Exception {
    HashSet ges = new HashSet();
    // Lookups go by the nodes' equals and hashCode; an empty te passes.
    for (int i = 0; i < ge.length; i++)
      ges.add(ge[i]);
    for (int i = 0; i < te.length; i++)
      if (ges.contains(te[i]) == false) {
        throw new Exception();
      }
  }
}
