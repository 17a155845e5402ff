/*
 * Verifies a claimed all-pairs shortest-path answer for a weighted digraph. Check builds a
 * row-major adjacency matrix with digraph2Matrix and passes it to shortPath. shortPath runs
 * Floyd's algorithm and returns one (edge, distance) pair for each reachable ordered pair. subSet
 * then requires every pair in the claimed output to be among the computed ones. A node's position
 * in GetNodes is its matrix row and column and picks the node placed in each result edge; a wrong
 * answer surfaces as a thrown exception, since Check only ever returns true.
 */
package DalroLor.dgao;

import DorbeVan.CL.DEdge;
import DorbeVan.CL.Edge;
import DorbeVan.CL.Map;
import DorbeVan.CL.Node;
import DorbeVan.CL.container.Matrix;
import DorbeVan.CL.container.Vector;
import DorbeVan.CL.container.vector.Pair;
import DorbeVan.CL.linked.Digraph;
import DorbeVan.CL.primitive.Null;
import DorbeVan.CL.primitive.number.Int;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

import java.util.HashSet;
import java.util.Hashtable;

public class ShortestPath_4 extends Checklet {
    public boolean Check (DorbeVan.CL.Object obj) throws Throwable {
        try {
            DorbeVan.CL.Object i = ((Map)obj).GetInput();
            DorbeVan.CL.Object o = ((Map)obj).GetOutput();

            Vector.assertType(o);


            // Each output element is cast to Pair, so an element of another type ends the check
            // with a ClassCastException.
            DorbeVan.CL.Object[] elements = ((Vector)o).GetElmts();
            Pair[] path = new Pair[elements.length];
            for (int j=0; j<elements.length; j++)
                path[j] = (Pair)elements[j];
            Digraph g = (Digraph)i;
            // Only membership is tested, so an empty output vector passes and pairs may be
            // omitted, but each listed pair must equal a computed one, distance included.
            subSet(path, shortPath(g, digraph2Matrix(g)));

            return true;

        } catch (Exception e) {
            throw e;
        }
    }

    public String Description () {
        return "All pairs shortest path";
    }
    public String[] ProtoExamples () {
        String[] examples = {
            "([a,b,c],[a->/1b,a->/2c,b->/3c])==>[(a->b,1),(a->c,2),(b->c,3)]"
        };
        return examples;
    }
    public Reference[] References () {
        Reference[] examples = {
    	        new Reference ("CRC Dictionary Entry", 
                       "http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/singldstntns.html"),
	            new Reference ("The Stony Brook Algorithm Repository", 
       					   "http://www.cs.sunysb.edu/~algorith/files/shortest-path.shtml"),
        	    new Reference ("The Algorithm Design Manual",
       					   "http://evo.apm.tuwien.ac.at/AlgDesignManual/BOOK/BOOK2/NODE76.HTM#SECTION02480000000000000000"),
                                new Reference ("Lee Morrow's Algorithm Archive - Dijkstra's Algorithm",
       					   "http://algorithm-archive.example/alg/node89.html"),	
                                new Reference ("Lee Morrow's Algorithm Archive - Floyd's Algorithm",
       					   "http://algorithm-archive.example/alg/node88.html")	

        };
        return examples;
    }
    public String Signature () {
        // Input is a digraph whose edge data are Ints; output is a vector of (directed edge, Int
        // distance) pairs.
        return "Map(Digraph(A:Any,Int),Vector(Pair(DEdge,Int)))"; 
	} 

    private Matrix digraph2Matrix(Digraph g)
    {
        Node nodes[]	= g.GetNodes();
        Edge edges[]	= g.GetEdges();

        // Maps each node to its position in GetNodes, which becomes its row and column index in
        // the matrix.
        Hashtable nodeIdx = new Hashtable();
        for (int n=0; n<nodes.length; n++)
            nodeIdx.put(nodes[n], new Integer(n));

        DorbeVan.CL.Object[] cells = new DorbeVan.CL.Object[nodes.length * nodes.length];

        for (int e=0; e<edges.length; e++)
        {
            Node from = (Node)edges[e].GetFrom();
            Node to = (Node)edges[e].GetTo();
            DorbeVan.CL.Object data = edges[e].GetData();
            // Edges without data count as weight 1; if two edges join the same ordered pair, the
            // later one overwrites the cell.
            if (data instanceof Null)
                data = new Int(1L);
            int fromIdx = ((Integer)nodeIdx.get(from)).intValue();
            int toIdx = ((Integer)nodeIdx.get(to)).intValue();

            // With 3 nodes, an edge from index 1 to index 2 lands in cell 1*3+2 = 5.
            int cellIdx= fromIdx*nodes.length + toIdx;  // index for cell in (row-major) 1-d form

            cells[cellIdx] = data;
        }

        // Empty cells mean no edge; Null marks the gap for shortPath.
        for (int i=0; i<cells.length; i++)
            if (cells[i] == null)
                cells[i] = new Null();
        
        return (new Matrix(nodes.length, nodes.length, cells));
    }

    /* Floyd's algorithm
     * The all-pairs shortest-path algorithm which takes adjacency matrix 
     * representation of a graph as input and returns, for every pair of nodes
     * i and j connected by a path, a pair of the edge i->j and the length of
     * the shortest path between them.
     */
    private Pair[] shortPath(Digraph g, Matrix m) throws Exception {
        // d[k][i][j] holds the shortest i-to-j distance using only the first k nodes as
        // intermediates, so layer row is the final answer; keeping all row+1 layers costs
        // (row+1)*row*row cells.
        DorbeVan.CL.Object d[][][];
        int row=m.GetRows();
        d = new DorbeVan.CL.Object[row+1][row][row];
        int k=0, i, j;

        for (i=0; i<row; ++i)
            for (j=0; j<row; ++j)
                if (i == j)
                    d[k][i][j] = new Int(0L);    // set the diagonal elements to be 0
                else
                    d[k][i][j] = m.GetElmt(i,j);

        for (k=1; k<=row; ++k)
            for (i=0; i<row; ++i)
                for (j=0; j<row; ++j)
                    if ((d[k-1][i][k-1] instanceof Null) || (d[k-1][k-1][j] instanceof Null))
                        d[k][i][j]=d[k-1][i][j];
                    else
                    {
                        long dik = (((Int)d[k-1][i][k-1]).GetInt());
                        long dkj = (((Int)d[k-1][k-1][j]).GetInt());
                        Int viaK = new Int(dik+dkj);
                        if (d[k-1][i][j].getClass() == Null.class)
                            d[k][i][j] = viaK;
                        else
                        {
                            long dij = (((Int)d[k-1][i][j]).GetInt());
                            // In the prototype (a->b 1, a->c 2, b->c 3), at k=2 the route a->c via
                            // b costs 1+3 = 4, so min(2, 4) keeps 2.
                            d[k][i][j] = new Int(Math.min(dij, viaK.GetInt()));
                        }
                    }

        Node[] nodes = g.GetNodes();
        k=row;
        int n=0;
        // The diagonal starts at 0 and is never Null, so every node also yields a (v->v, distance)
        // pair.
        for (i=0; i<row; ++i)   // row-major order
            for (j=0; j<row; ++j)
                if (d[k][i][j].getClass() != Null.class)
                    n++;

        Pair[] sp = new Pair[n];
        n=0;
        for (i=0; i<row; ++i)   // row-major order
            for (j=0; j<row; ++j)
                if (d[k][i][j].getClass() != Null.class)
                {
                    // The result edge carries Null data; the distance travels as the pair's second
                    // element.
                    sp[n] = new Pair(new DEdge(nodes[i], nodes[j], new Null()), d[k][i][j]);
                    n++;
                }
        return sp;
    }

    private void subSet(Pair[] a, Pair[] b) throws Exception {
		// Lookup relies on the elements' own equality; any element of a missing from b throws a
		// plain Exception.
		HashSet bs = new HashSet();
		for(int i=0; i<b.length; i++)
			bs.add(b[i]);
		for(int i=0; i<a.length; i++) {
            if(!bs.contains(a[i]))
                    throw new Exception();
		}
	}
}
