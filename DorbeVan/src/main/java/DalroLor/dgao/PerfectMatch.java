package DalroLor.dgao;

import DorbeVan.CL.Edge;
import DorbeVan.CL.Map;
import DorbeVan.CL.Node;
import DorbeVan.CL.UEdge;
import DorbeVan.CL.container.Vector;
import DorbeVan.CL.linked.Graph;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

import java.util.HashSet;

/**
 * Checklet for perfect matchings of a graph
 */
public class PerfectMatch extends Checklet {

    /**
     * Checks to see if passed pair of graph and vector
     * is a perfect matching
     * @param obj Object should be Map(Graph,Vector(UEdge))
     * @return true if pass, throws exception on failure.
     */
    public boolean Check(DorbeVan.CL.Object obj) throws Throwable {
        // Any cast or type failure propagates as an exception rather than returning false.
        try{
            // get input
            DorbeVan.CL.Object i = ((Map)obj).GetInput();
            // grab output
            DorbeVan.CL.Object o = ((Map)obj).GetOutput();
            // Enforce that output is a vector
            Vector.assertType(o);
            // Cast objects
            Graph g = (Graph)i;
            DorbeVan.CL.Object[] elements = ((Vector)o).GetElmts();
            // A non-UEdge element causes a ClassCastException, which is rethrown as a failure.
            Edge[] listEdges = new UEdge[elements.length];
            for(int j = 0; j < elements.length; j++){
                listEdges[j] = (UEdge)elements[j];                
            }
                        
            // check for perfect matching
            perfMatching(g, listEdges);
            return true;
        }catch(Exception e){
            throw e;
        }
    }

    /**
     * Gives description of checklet
     * @return String description
     */
    public String Description() {
        return "Perfect matching";
    }

    /**
     * Gives examples of use
     * @return String[] of examples
     */
    public String[] ProtoExamples() {
        String[] examples = { "([a,b,c,d],[a--b,a--c,c--d])==>[a--b,c--d]"};
        return examples;
    }

    /**
     * Gives references on perfect matching 
     * @return Reference[] example references
     */
    public Reference[] References() {
        Reference[] examples = {
            new Reference("CRC Dictionary Entry", "http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/perfectmatch.html"),
            new Reference("The Stony Brook Algorithm Repository", "http://www.cs.sunysb.edu/~algorith/files/matching.shtml"),
        };
        return examples;
    }

    /**
     * Checklet signature
     * @return String function signature
     */
    public String Signature() {
        return "Map(Graph,Vector(UEdge))";
    }

    /**
     * Tests to see if passed pair is a perfect
     * matching.
     * @param g Graph
     * @param list Perfect matching of graph
     */
    private void perfMatching(Graph g, Edge[] list) throws Exception {
        
        // Any failed rule throws a plain Exception with no message, so the caller cannot tell
        // which rule failed.
        Edge[] edges = g.GetEdges(); 
        Node[] nodes = g.GetNodes();
        
        //-- 1 check if number of nodes is even
        if(nodes.length%2!=0) throw new Exception();
        
        //-- 2 check if number of edges is exactly |V(G)|/2 
        if(nodes.length!=2*list.length) throw new Exception();
        
        //--3 check if EV are all edges of G
        subSet(list, edges);
        
        //--4 check if EV has no adjacent edges
        HashSet mnodes = new HashSet(list.length*2);
        for(int i=0; i<list.length;i++){ 
            Node from = (Node)list[i].GetFrom();
            Node to = (Node)list[i].GetTo();
            if(!mnodes.add(from)) throw new Exception();
            if(!mnodes.add(to))   throw new Exception();
        }
        
        // repeats checks 1 and 2 together
        if((nodes.length%2==0) && (nodes.length!=2*list.length) ) throw new Exception();
    } 
    
    /** tests first edge set to make sure it is a        
     *  subset of the second 
     */
     private void subSet(Edge[] te, Edge[] ge) throws Exception{
        // Builds a set of the graph edges so each lookup is constant time instead of a scan.
        HashSet ges = new HashSet();
        
        for(int i=0; i<ge.length; i++){
          ges.add(ge[i]); 
        } 
        for(int i=0; i<te.length; i++){
          if(!ges.contains(te[i])) throw new Exception();
        } 
    } 
    
}
