package DalroLor.dgao;

import DorbeVan.CL.DEdge;
import DorbeVan.CL.Edge;
import DorbeVan.CL.Map;
import DorbeVan.CL.Node;
import DorbeVan.CL.container.Matrix;
import DorbeVan.CL.linked.Digraph;
import DorbeVan.CL.primitive.Null;
import DorbeVan.CL.primitive.number.Int;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

import java.util.HashSet;
import java.util.Hashtable;

    /**[Problem] 
     *  an optimal shortest edge to capture all vertices and edges
     *  reachable from source vertex; the union of all shortest paths.
     *
     *  Definition: a digraph is given here by its M edges. Let A be
     *  the edges of G transferred to the adjacency matrix and let R
     *  be the result of it. W = (Wij) is the transitive closure of G
     *  if Wij = 1 if there is a path in G from i to j, 0 otherwise.
     *
     *  warshall_trancsclos(A[][int n-1],R[][int n-1]) 
     *  {  for(k=0;k<n;k++)
     *         for(i=0;i<n;i++)
     *             if(A[i][k]==1)
     *                 for(j=0;j<n;j++)
     *                     if(A[k][j]==1)
     *                         A[i][j]=1;
     *         copy2matrix( A, R );
     *     }
     */

// Warshall's algorithm over a 0/1 adjacency matrix,
// so no more than N^2 edges.
public class TransClosure extends Checklet {
  /**
   * Output nodes must match input nodes as a set. Output edges must match the computed closure
   * exactly, including each node's edge to itself.
   */
  public boolean Check(DorbeVan.CL.Object c) throws Throwable {
    try {
      DorbeVan.CL.Object i = ((Map)c).GetInput();
      DorbeVan.CL.Object o = ((Map)c).GetOutput();
      Digraph.assertType(o);

      Digraph g = (Digraph)i;
      Digraph gc = (Digraph)o;
      Matrix m = digraph2Matrix(g);

      Node[] gNodes = g.GetNodes();
      Node[] gcNodes = gc.GetNodes();
      Edge[] gcEdges = gc.GetEdges();

      sameSet(gNodes,gcNodes);
      sameSet(transClosure(g,m),gcEdges);
      return true;
    }
    catch (Exception e) {
      throw e;
    }
  } // end of check

  public String Description() {
    return "Transitive closure";
  }
  public String[] ProtoExamples() {
    String[] examples = {
      "([a,b,c],[a->b,b->c])==>([a,b,c],[a->a,a->b,a->c,b->b,b->c,c->c])"
    };
    return examples;
  }
  public Reference[] References() {
    Reference[] examples = {
      new Reference("CRC Dictionary Entry",
		    "http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/transitvclsr.html"),
      new Reference("The Stony Brook Algorithm Repository",
		    "http://www.cs.sunysb.edu/~algorith/files/transitive-closure.shtml")};
    return examples;
  }

  public String Signature() {
    return "Map(Digraph,Digraph)";
  }

  private Matrix digraph2Matrix(Digraph g) {
    // set node index
    Node[] nodes = g.GetNodes();
    Edge[] edges = g.GetEdges();
    Hashtable nodeIdx = new Hashtable();
    for (int n=0; n<nodes.length; n++) {
      nodeIdx.put(nodes[n],new Integer(n));
    }
    
    // Cells are row-major n by n, at index from*n+to. E.g. with n=3, an edge from node 1 to node 2
    // lands in cell 5. A repeated edge overwrites the same cell.
    DorbeVan.CL.Object[] cells = new DorbeVan.CL.Object[nodes.length*nodes.length];
    for (int e=0; e<edges.length; e++) {
      Node from = (Node)edges[e].GetFrom();
      Node to = (Node)edges[e].GetTo();
      DorbeVan.CL.Object data = new Int(1L); // mark 1 to every edge, labeled or not
      int fromIdx = ((Integer)nodeIdx.get(from)).intValue();
      int toIdx = ((Integer)nodeIdx.get(to)).intValue();
      int cellIdx = fromIdx*nodes.length+toIdx;
      cells[cellIdx] = data;
    }

    // Missing cells become Int 0.
    for (int i=0; i<cells.length; i++) {
      if (cells[i]==null) { // no edge here yet
	cells[i] = new Int(0L);
      }
    }
    return new Matrix(nodes.length,nodes.length,cells);
  }

  private void sameSet(DorbeVan.CL.Object[] a, DorbeVan.CL.Object[] b) throws Exception {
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
	// duplicate node
	throw new Exception();
      } else if (!bs.contains(a[i])) {
	// no such node
	throw new Exception();
      } else {
	as.add(a[i]);
      }
    }
  }

  private DEdge[] transClosure(Digraph g, Matrix m) throws Exception {
    // assume no self loop
    // k: the maximum intermediate nodes we can jump from i to j
    int row = m.GetRows();

    // Layer k allows only nodes 0..k-1 as intermediates, so row+1 layers of row by row cells are
    // kept.
    DorbeVan.CL.Object[][][] d = new DorbeVan.CL.Object[row+1][row][row];
    int k = 0;

    // matrix zero: no intermediate node at all
    for (int i=0; i<row; i++) {
      for (int j=0; j<row; j++) {
	// The diagonal is forced to 1, so every node reaches itself and the result always includes
	// self edges like a->a.
	if (i==j) {
	  d[k][i][j] = new Int(1L);
	} else {
	  d[k][i][j] = m.GetElmt(i,j);
	}
      }
    }

    for (k=1; k<=row; k++) {
      for (int i=0; i<row; i++) {
	for (int j=0; j<row; j++) {
	  // is it (1&(0/1))|(0/1)
	  long dik = ((Int)d[k-1][i][k-1]).GetInt();
	  long dkj = ((Int)d[k-1][k-1][j]).GetInt();
	  long dij = ((Int)d[k-1][i][j]).GetInt();

	  // A path through node k-1 exists when i reaches k-1 and k-1 reaches j.
	  d[k][i][j] = new Int(dij | (dik&dkj));
	}
      }
    }

    // last matrix tell us the connection
    Node[] nodes = g.GetNodes();
    k = row; // now the maximum node 
    int n = 0;
    // The first pass counts ones to size the array exactly. The second pass fills it in the same
    // row-major order.
    for (int i=0; i<row; i++) {
      for (int j=0; j<row; j++) {
	if ((((Int)d[k][i][j]).GetInt()) == 1) {
	  n++;
	}
      }
    }
    DEdge[] closure = new DEdge[n];
    n = 0;
    for (int i=0; i<row; i++) {
      for (int j=0; j<row; j++) {
	if (((Int)d[k][i][j]).GetInt() == 1) {
	  // Indices map back through g.GetNodes(), the same order digraph2Matrix used. E.g. a->b, b->c
	  // yields 6 edges: three self edges plus a->b, a->c, b->c.
	  closure[n] = new DEdge(nodes[i],nodes[j],new Null());
	  n++;
	}
      }
    }
    return closure;
  }
}
