/*
 * Checks that an output vector of edges is a maximum matching of a bipartite input graph. bipart
 * runs BFS from each node not yet reached, throws on an odd cycle and returns the even-distance
 * side L. matching confirms that the edges belong to the graph and share no node, and returns the
 * matched nodes. maxMatching orients unmatched edges from L outward and matched edges back toward
 * L. DFS from each free node in L throws on reaching a free node, since that path would enlarge
 * the matching. Check returns true when nothing throws.
 */
package DalroLor.dgao;

import DorbeVan.CL.DEdge;
import DorbeVan.CL.Edge;
import DorbeVan.CL.Map;
import DorbeVan.CL.Node;
import DorbeVan.CL.linked.Digraph;
import DorbeVan.CL.linked.Graph;
import DorbeVan.CL.primitive.Null;
import DorbeVan.CL.primitive.number.Int;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

public class MaxMatch extends Checklet {

  /**
   * Fills distance and parent for each node reachable from s; bipart passes the same tables to
   * every call, so nodes reached earlier are never sources again.
   */
  private void BFS(Graph g, Node s, Hashtable distance, Hashtable parent)
      throws Exception {
    Node[] nodes = g.GetNodes();
    distance.put(s, new Int(0L));
    // The java.util.Vector acts as a FIFO queue: the head is read with firstElement and removed
    // once its edges are scanned.
    Vector queue = new Vector(nodes.length);
    queue.addElement(s);
    while (queue.size() != 0) {
      Node u = (Node) queue.firstElement();
      Edge[] edges = g.outgoingEdges(u);
      for (int e = 0; e < edges.length; e++) {
        Node v = (Node) edges[e].GetTo();
        // An already reached v that is not u's tree parent, or any reached neighbour of the root,
        // means the edge closes a cycle, which is tested below.
        if (distance.containsKey(v) == false) {
          Int du = (Int) distance.get(u);
          distance.put(v, new Int(du.GetInt() + 1));
          parent.put(v, u);
          queue.addElement(v);
        } else if (parent.containsKey(u) == false
                   || v.compare((DorbeVan.CL.Object) parent.get(u)) != 0) {
          // there is a cycle
          // equal distances close an odd cycle, so the graph is not bipartite
          Int du = (Int) distance.get(u);
          // In a triangle a,b,c searched from a, b and c both get distance 1, so the edge b--c
          // throws.
          Int dv = (Int) distance.get(v);
          if (du.GetInt() - dv.GetInt() == 0)
            throw new Exception();
        }
      }
      // removeElement drops the first equal entry, which is u at the head.
      queue.removeElement(u);
    }
  }

  public boolean Check(DorbeVan.CL.Object obj) throws Throwable {
    try {
      DorbeVan.CL.Object input = ((Map) obj).GetInput();
      DorbeVan.CL.Object output = ((Map) obj).GetOutput();
      DorbeVan.CL.container.Vector.assertType(output);
      Graph g = (Graph) input;
      DorbeVan.CL.Object[] elements = ((DorbeVan.CL.container.Vector) output).GetElmts();
      Edge[] listEdges = new Edge[elements.length];
      for (int j = 0; j < elements.length; j++)
        listEdges[j] = (Edge) elements[j];
      HashSet L = bipart(g);
      maxMatching(g, L, matching(g, listEdges), listEdges);
      return true;
    } catch (Exception e) {
      throw e;
    }
  }

  private void DFS(Digraph g, Node v, HashSet visited, HashSet L, HashSet match,
                   HashSet matchNodes, boolean matched) throws Exception {
    // The matched flag picks which edges to follow: false means unmatched edges out of an L node,
    // true means a reversed matched edge out of the other side. The recursive calls flip it, so
    // the path alternates.
    visited.add(v);
    Edge[] edges = g.outgoingEdges(v);
    for (int e = 0; e < edges.length; e++) {
      Node to = (Node) edges[e].GetTo();
      if (matched == true && match.contains(edges[e])) {
        if (visited.contains(to) == false)
          DFS(g, to, visited, L, match, matchNodes,
              matched == true ? false : true);
      } else if (matched == false && match.contains(edges[e]) == false) {
        // Reaching an unmatched node over an unmatched edge completes an augmenting path, so a
        // larger matching exists and the check fails.
        if (matchNodes.contains(to) == false) {
          throw new Exception();
        } else if (visited.contains(to) == false)
          DFS(g, to, visited, L, match, matchNodes, matched == true ? false
              : true);
      }
    }
  }

  public String Description() {
    return "Maximum bipartite matching";
  }

  public String[] ProtoExamples() {
    String[] examples = {"([a,b,c],[a--b,a--c])==>[a--b]"};
    return examples;
  }

  public Reference[] References() {
    Reference[] examples = {new Reference(
                                "CRC Dictionary Entry",
                                "http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/maxbipartmtc.html")
                            };
    return examples;
  }

  public String Signature() {
    return "Map(Graph,Vector(UEdge))";
  }

  private HashSet bipart(Graph g) throws Exception {
    Node[] nodes = g.GetNodes();
    Hashtable distance = new Hashtable(nodes.length);
    Hashtable parent = new Hashtable(nodes.length);

    // bfs all connected components of the graph
    for (int i = 0; i < nodes.length; i++) {
      if (distance.containsKey(nodes[i]) == false)
        BFS(g, nodes[i], distance, parent);
    }

    // After the loop above every node has a distance, and even distances form L; with the edges
    // a--b and a--c searched from a, L is {a}.
    HashSet left = new HashSet(nodes.length);
    for (int i = 0; i < nodes.length; i++) {
      Int di = (Int) distance.get(nodes[i]);
      if ((di.GetInt() % 2) == 0)
        left.add(nodes[i]);
    }
    return left;
  }

  private HashSet matching(Graph g, Edge[] list) throws Exception {

    subSet(list, g.GetEdges());
    HashSet nodes = new HashSet(list.length * 2);
    for (int i = 0; i < list.length; i++) {
      Node from = (Node) list[i].GetFrom();
      Node to = (Node) list[i].GetTo();
      if (nodes.add(from) != true)
        throw new Exception();
      else if (nodes.add(to) != true)
        throw new Exception();
    }
    return nodes;
  }

  private void maxMatching(Graph g, HashSet L, HashSet matchNodes, Edge[] list)
      throws Exception {
    Edge[] edges;
    Edge edge;
    int k = 0;
    Null data = new Null();
    // match holds the listed edges for lookups by equals; newMatch collects their reversed DEdges,
    // which DFS treats as the matched edges of dg.
    HashSet match = new HashSet(list.length);
    HashSet newMatch = new HashSet(list.length);
    for (int i = 0; i < list.length; i++)
      match.add(list[i]);
    Node[] nodes = g.GetNodes();

    // generate a directed graph
    edges = new DEdge[g.edgeCount() / 2];
    for (int i = 0; i < nodes.length; i++) {
      if (L.contains(nodes[i])) {
        Edge[] oedges = g.outgoingEdges(nodes[i]);
        for (int j = 0; j < oedges.length; j++) {
          Node to = (Node) oedges[j].GetTo(); // left to right
          if (match.contains(oedges[j]) == false) {
            edge = new DEdge(nodes[i], to, data); // original direction
          } else {
            edge = new DEdge(to, nodes[i], data); // reversed
            newMatch.add(edge);
          }
          edges[k] = edge;
          k++;
        }
      }
    }
    Digraph dg = new Digraph(nodes, edges);

    // check the maximal by doing DFS
    for (int i = 0; i < nodes.length; i++) {
      HashSet visited = new HashSet(nodes.length);
      // Only free L nodes start a search, each with a fresh visited set. For the output [a--b] in
      // the example a is matched and the check passes, while an empty output lets the search from
      // a reach free b and throw.
      if (L.contains(nodes[i]) && !matchNodes.contains(nodes[i]))
        DFS(dg, nodes[i], visited, L, newMatch, matchNodes, false);
    }
  }

  private void subSet(Edge[] te, Edge[] ge) throws Exception {
    HashSet ges = new HashSet();
    for (int i = 0; i < ge.length; i++)
      ges.add(ge[i]);
    for (int i = 0; i < te.length; i++)
      if (ges.contains(te[i]) == false) {
        throw new Exception();
      }
  }
}
