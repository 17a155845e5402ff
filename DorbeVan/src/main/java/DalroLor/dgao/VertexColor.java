package DalroLor.dgao;

import DorbeVan.CL.Edge;
import DorbeVan.CL.Map;
import DorbeVan.CL.Node;
import DorbeVan.CL.container.Vector;
import DorbeVan.CL.linked.Graph;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

import java.util.HashSet;

    /** [Problem]
        vertex coloring: if no constraint on partition sets,
        vertex coloring generates an independent set for every
        color; and two vetexes can share same color if no 
        edge between them.
        Warning: finding an optimal is NP complete, but a
        two-coloring can be found if the graph is bipartite
       
        chromatic number: the minimum number of colors
        needed to properly color vertexes of graph G.
        
        Using Breadth-First Search to find the shortest distance
        from search vertex to all other vertices of even color,
        and similarly, generate the shortest distance list for all
        other vertices of odd color. How do we decide the unsolvability
        MajorityColoring    
        (Input): An undirected graph G=(V,E) 
        (Output): A coloring of V such that every vertex is 
                  assigned a color used by a strict majority of its neighbors

        algorithm (two neighboring vertex share same color, then the color of
                   this two vertexes should be changed, and random vertex from
                   the neighbor list
    **/

public class VertexColor extends Checklet {
  /**
   * The output is a list of color classes. It passes when they partition the nodes into
   * independent sets. The number of classes is never checked, so any proper coloring passes, not
   * only a minimal one.
   */
  public boolean Check(DorbeVan.CL.Object c) throws Throwable {
    try {
      DorbeVan.CL.Object i = ((Map)c).GetInput();
      DorbeVan.CL.Object o = ((Map)c).GetOutput();

      Vector.assertType(o);
      
      Graph g = (Graph)i;
      DorbeVan.CL.Object[] list = ((Vector)o).GetElmts();
      Node[] nodes = g.GetNodes();

      for (int k=0; k<list.length; k++) {
	DorbeVan.CL.Object[] elements = ((Vector)list[k]).GetElmts();
	Node[] listNodes = new Node[elements.length];
	for (int j=0; j<elements.length; j++) {
	  listNodes[j] = (Node)elements[j];
	}

	// Membership is checked before independence so each class only holds graph nodes. An empty
	// class passes both checks.
	subSet(listNodes,nodes);
	independent(g,listNodes);
      }
      
      partition(g,list);

      return true;
    }
    catch (Exception e) {
      throw e;
    }
  }

  public String Description() {
    return "Proper vertex coloring";
  }
  public String[] ProtoExamples() {
    String[] examples = {
      "([a,b,c],[a--b,a--c])==>[[c,b],[a]]"
    };
    return examples;
  }
  public Reference[] References() {
    Reference[] examples = {
      new Reference("CRC Dictionary Entry",
		    "http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/vertexcolor.html"),
      new Reference("The Algorithm Design Manual",
		    "http://evo.apm.tuwien.ac.at/AlgDesignManual/WEBSITE/"
		    +"FILES/VERTRING.HTM")};
    return examples;
  }
  public String Signature() {
    return "Map(Graph,Vector(Vector(Node)))";
  }

  /**
   * E.g. with edges a--b and a--c, the class [c,b] passes, while [a,b] fails.
   */
  private void independent(Graph g, Node[] list) throws Exception {
    Edge[] edges = g.GetEdges();

    HashSet nodeSet = new HashSet(list.length);
    for (int i=0; i<list.length; i++) {
      nodeSet.add(list[i]);
    }

    for (int i=0; i<edges.length; i++) {
      Node from = (Node)edges[i].GetFrom();
      Node to = (Node)edges[i].GetTo();
      // An edge with both ends in one class rejects that class. A self-loop on a member counts
      // too.
      if (nodeSet.contains(from) && nodeSet.contains(to)) {
	throw new Exception();
      }
    }
    return;
  }
  
  private void partition(Graph g, DorbeVan.CL.Object[] list) throws Exception {
    HashSet nodeSet = new HashSet();
    for (int k=0; k<list.length; k++) {
      DorbeVan.CL.Object[] listNodes = ((Vector)list[k]).GetElmts();
      for (int j=0; j<listNodes.length; j++) {
	// add returns false on a repeat, which catches a node listed twice in one class or in two
	// classes.
	if (!nodeSet.add((Node)listNodes[j])) {
	  // duplicated node
	  throw new Exception();
	}
      }
    }

    // With no repeats and all members in the graph, equal size means every node got exactly one
    // color.
    if (nodeSet.size() != g.GetNodes().length) {
      throw new Exception();
    }
  }

  private void subSet(Node[] te, Node[] ge) throws Exception {
    HashSet ges = new HashSet();
    for (int i=0; i<ge.length; i++) {
      ges.add(ge[i]);
    }

    for (int i=0; i<te.length; i++) {
      if (!ges.contains(te[i])) {
	throw new Exception();
      }
    }
  }
}
