/*
 * BinaryTree specializes Tree without new state or checks, so it accepts whatever nodes and edges
 * Graph accepts; the only difference is that toString prints a BinaryTree label before the node
 * and edge lists.
 */
package DorbeVan.CL.linked.graph.tree;

import DorbeVan.CL.Edge;
import DorbeVan.CL.Node;
import DorbeVan.CL.linked.Graph;
import DorbeVan.CL.linked.graph.Tree;

/**
 * A Tree that is treated as a BinaryTree.
 */
public class BinaryTree extends Tree{
  public String toString(){
    return "BinaryTree("+this.Nodes.toString()+", "+this.Edges.toString()+")";
  }
  
  public BinaryTree(Node[] N, Edge[] E){
    super(N,E);
  }
  
  public BinaryTree(Node N,Edge E){
    super(N,E);
  }
  
  public BinaryTree(Graph g){super(g);}
}
