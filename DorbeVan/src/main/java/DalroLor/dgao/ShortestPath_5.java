package DalroLor.dgao;

import DorbeVan.CL.DEdge;
import DorbeVan.CL.Edge;
import DorbeVan.CL.Map;
import DorbeVan.CL.Node;
import DorbeVan.CL.container.Vector;
import DorbeVan.CL.container.vector.Pair;
import DorbeVan.CL.linked.Digraph;
import DorbeVan.CL.primitive.number.Int;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

import java.util.HashSet;
import java.util.Hashtable;

/**
 * Single-destination shortest paths are computed as single-source paths on the reversed graph,
 * then the output pairs must all appear in the result.
 */
public class ShortestPath_5 extends Checklet {
    public boolean Check (DorbeVan.CL.Object obj) throws Throwable {
        try {
            DorbeVan.CL.Object i = ((Map)obj).GetInput();
            DorbeVan.CL.Object o = ((Map)obj).GetOutput();

            Vector.assertType(o);

            // Input is a pair of graph and destination node.
            DorbeVan.CL.Object g = ((Pair)i).GetFirst();
            Node destination = (Node)((Pair)i).GetSecond();

            Digraph graph = (Digraph)g;
            DorbeVan.CL.Object[] elements = ((Vector)o).GetElmts();
            Pair[] listPair = new Pair[elements.length];
            for (int j=0; j<elements.length; j++)
                listPair[j] = (Pair)elements[j];

            subSet(listPair, shortPath(reverseGraph(graph), destination));

            return true;

        } catch (Exception e) {
            throw e;
        }
    }
    public String Description () {
        return "Single destination shortest path";
    }
    public String[] ProtoExamples () {
        String[] examples = {
            "(([a,b,c],[b->/1a,c->/2a,c->/3b]),a)==>[(a,0),(b,1),(c,2)]"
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
        return "Map(Pair(Digraph(A:Any,Int),Node),Vector(Pair(Node,Int)))"; 
	} 

    /**
     * Every edge is flipped while keeping its weight, so a path from s in the reversed graph is a
     * path to s in the original.
     */
    private Digraph reverseGraph(Digraph g) throws Exception {
        Node[] nodes = g.GetNodes();
        Edge[] edges = g.GetEdges();
        Edge[] new_edges = new DEdge[edges.length];
        for (int i=0; i<edges.length; i++) {
            DorbeVan.CL.Object from = edges[i].GetFrom();
            DorbeVan.CL.Object to = edges[i].GetTo();
            DorbeVan.CL.Object data = edges[i].GetData();
            new_edges[i] = new DEdge(to, from, data);
        }
        return new Digraph(nodes, new_edges);
    }

    private Pair[] shortPath(Digraph g, Node s) throws Exception {
        Node[] nodes = g.GetNodes();
        Edge[] edges = g.GetEdges();
        Hashtable dist = new Hashtable(nodes.length); // hashtable mapping nodes to the shortest distance from them to the dest node s
        Hashtable parent = new Hashtable(nodes.length); // hashtable mapping nodes to their parent node

        // (1) for each vertex v in Graph
        //     d[v] <-- INFINITY     Initialize distances as INFINITY 
        //     predecessor[v] <-- NULL
        // (2) d[s] <-- 0    // s is the starting vertex
        int i;
        // Long.MAX_VALUE stands for infinity and is never added to, so sums cannot overflow from
        // it.
        for (i=0; i<nodes.length; ++i)
            dist.put(nodes[i], new Int(Long.MAX_VALUE)); // INFINITY
        dist.put(s, new Int(0L));
        
        // (3) for i<-- 1 to (|V|-1) do  // (|V|-1) is the max number of edges in a shortest path
        // (4)    for each edge (u,v) in Edges do      // relaxing phase
        // (5)       if (d[u]+w(u,v)<d[v]) then        // checking for a path with shorter distance
        // (6)          d[v] <-- d[u] + w(u,v)         // update distance
        // (7)          predecessor[v] <-- u           // reset predecessors for shorter shortest paths

        for (i=1; i<nodes.length; ++i)
            for (int j=0; j<edges.length; ++j) {
                Node u = (Node)edges[j].GetFrom(), v = (Node)edges[j].GetTo();
                Int w = (Int)edges[j].GetData();
                Int du = (Int)dist.get(u);
                if (du.GetInt() != Long.MAX_VALUE) { // avoid overflow
                    Int dv = (Int)dist.get(v);
                    // The MAX_VALUE test lets any finite candidate replace infinity.
                    if (dv.GetInt() == Long.MAX_VALUE || dv.GetInt()>du.GetInt()+w.GetInt()) {
                        dv = new Int(du.GetInt()+w.GetInt());
                        dist.put(v, dv);
                        parent.put(v, u);
                    }
                }
            }

        // check for negative weight cycle
        // (8) for each edge (u,v) in Edges do   // checking phase
        // (9)      if (d[u]+w(u,v) < d[v]) then  // since no update, indicating a negative cycle 
        // (10)       halt "graph contains a negative weight cycle"
        for (int j=0; j<edges.length; j++) {
            Node u = (Node)edges[j].GetFrom(), v = (Node)edges[j].GetTo();
            Int w = (Int)edges[j].GetData();
            Int du = (Int)dist.get(u);
            if (du.GetInt() != Long.MAX_VALUE) {
                Int dv = (Int)dist.get(v);
                if (dv.GetInt() == Long.MAX_VALUE || dv.GetInt()>du.GetInt()+w.GetInt()) {
                    throw new Exception();
                }
            }
        }
        
        // Only s and nodes given a parent during relaxation, that is nodes reached from s, are
        // reported; counted first to size the array.
        int j=0;
        for (i=0; i<nodes.length; i++)
            if (nodes[i].compare(s) == 0 || parent.containsKey(nodes[i])) // (1) if a node's shortest distance to s is inf (i.e. no path), do not include it in the result; (2) if u.equals(s), include it
                j++;
        Pair[] sp = new Pair[j];
        j=0;
        for (i=0; i<nodes.length; i++)
            if (nodes[i].compare(s) == 0 || parent.containsKey(nodes[i])) { // (1) if a node's shortest distance to s is inf (i.e. no path), do not include it in the result; (2) if u.equals(s), include it
                sp[j] = new Pair(nodes[i], (DorbeVan.CL.Object)dist.get(nodes[i]));
                j++;
            }
        return sp;
    }

    private void subSet(Pair[] a, Pair[] b) throws Exception {
		HashSet bs = new HashSet();
		for(int i=0; i<b.length; i++)
			bs.add(b[i]);
		for(int i=0; i<a.length; i++) {
            if(!bs.contains(a[i]))
				throw new Exception();
		}
	}
}
