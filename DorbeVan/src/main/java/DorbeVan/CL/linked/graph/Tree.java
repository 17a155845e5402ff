/*
 * Tree is a Graph subtype that adds no state or checks: each constructor hands its nodes, edges or
 * whole Graph straight to Graph, and only toString changes the label.
 */
package DorbeVan.CL.linked.graph;

import DorbeVan.CL.Edge;
import DorbeVan.CL.Node;
import DorbeVan.CL.linked.Graph;

/**
 * A Graph that is treated as a Tree.
 */
public class Tree extends Graph{
  public String toString(){
    return "Tree("+this.Nodes.toString()+", "+this.Edges.toString()+")";
  }
  
  public Tree(Node[] N, Edge[] E){
    super(N,E);
  }
  
  public Tree(Node N,Edge E){
    super(N,E);
  }
  
  public Tree(Graph g){super(g);}
}
