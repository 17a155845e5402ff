package DalroLor.dgao;

import DorbeVan.CL.Edge;
import DorbeVan.CL.Node;
import DorbeVan.CL.linked.Digraph;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

import java.util.Hashtable;

    /** [Class]
     * A undirected graph is connected if there is a path from any vertex to
     * any other vertex. 
     *
     * A directed graph (digraph) is strongly connected if you can reach
     * any vertex starting at any other vertex. In other words, for
     * every ordered pair of vertices (i,j), there is a directed path
     * from i to j.
     */

public class StrongConGraph extends Checklet {
  

  /**
   * Returns true or throws. A graph that is not strongly connected is reported only by an
   * exception from strong, never by false.
   */
  public boolean Check(DorbeVan.CL.Object c) throws Throwable {
    try {
      strong((Digraph)c);
      return true;
    }
    catch (Exception e) {
      throw e;
    }
  }

  // a recursive DFS: DFS_Number: DFS number of each vertices
  // High: the maximum DFS number reachable from subtree rooted at
  // vertex
  private int DFS_N;

  private void DFS(Digraph g, Node v, Hashtable DFS_Number,
		   Hashtable High) throws Exception {
    Node[] nodes = g.GetNodes();
    Integer vDFS_Number = new Integer(DFS_N);
    DFS_Number.put(v,vDFS_Number);

    // initially v is the max DFS number reachable of its subtree
    Integer vHigh = vDFS_Number;
    
    High.put(v,vHigh);
    DFS_N--;
    
    Edge[] edges = g.outgoingEdges(v);
    for (int e=0; e<edges.length; e++) {
      Node w = (Node)edges[e].GetTo();
      if (!DFS_Number.containsKey(w)) {
	DFS(g,w,DFS_Number,High);
	
	Integer wHigh = (Integer)High.get(w);
	vHigh = (Integer)High.get(v);

	vHigh = new Integer(Math.max(vHigh.intValue(), wHigh.intValue()));
	High.put(v,vHigh);

      } else {
	
	Integer wDFS_Number = (Integer)DFS_Number.get(w);
	// A larger number means w was visited before v, so reaching it lets v's subtree climb back
	// toward the root.
	if (wDFS_Number.intValue() > vDFS_Number.intValue()) {

	  vHigh = (Integer)High.get(v);
	  vHigh = new Integer(Math.max(vHigh.intValue(), wDFS_Number.intValue()));
	  High.put(v,vHigh);
	}
      }

    }
    // If v's subtree reaches nothing numbered above v, the root cannot be reached from v. E.g. for
    // a->b->c->a the numbers are a=3, b=2, c=1; c sees a, so High becomes 3 for c and then b.
    if ((vHigh.intValue() == vDFS_Number.intValue()) &&
	(v.compare(nodes[0])!=0)) {
      throw new Exception();
    }
  }

  public String Description() {
    return "Strongly connected Graph";
  }
  
  public String[] ProtoExamples() {
    String[] examples = {
      "([a,b,c],[a->b,b->c,c->a])"
    };
    return examples;
  }
  
  public Reference[] References() {
    Reference[] examples = {
      new Reference("CRC Dictionary Entry",
		    "http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/strong.html"),

      new Reference("The Stony Brook Algorithm Repository",
		    "http://www.cs.sunysb.edu/~algorith/files/dfs-bfs.shtml"),
      new Reference("The Algorithm Design Manual",
		    "http://evo.apm.tuwien.ac.at/AlgDesignManual/BOOK/"
		    +"BOOK2/NODE67.HTM#"
		    +"SECTION02451000000000000000")};
    return examples;
  }

  public String Signature() {
    return "Digraph";
  }

  private void strong(Digraph g) throws Exception {
    Node[] nodes = g.GetNodes();
    Hashtable DFS_Number = new Hashtable(nodes.length);
    // Numbers count down from the node count. The root gets the largest number, and a vertex
    // visited earlier always holds a larger number than one visited later.
    DFS_N = nodes.length;
    Hashtable High = new Hashtable(nodes.length);

    DFS(g,nodes[0],DFS_Number,High); // arbitrarily choose nodes[0] as a root

    // Fewer numbered vertices than nodes means some vertex cannot be reached from nodes[0]. With
    // no nodes at all, nodes[0] already throws.
    if (DFS_Number.size() != nodes.length) {
      throw new Exception();
    }
  }
}
