/*
 * Checks a claimed list of leaves of a directed tree. Check reads the Map's input as a Tree and
 * its output as a Vector of Nodes. It then runs subSet and leaf, and each throws on the first node
 * that fails. So Check either returns true or throws; it never returns false. Signature states the
 * Map shape it expects.
 */
package DalroLor.dgao;

import DorbeVan.CL.Map;
import DorbeVan.CL.Node;
import DorbeVan.CL.Object;
import DorbeVan.CL.container.Vector;
import DorbeVan.CL.linked.digraph.dag.Tree;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

import java.util.HashSet;

public class Leaf extends Checklet 
{
    public boolean Check (Object obj) throws java.lang.Throwable 
    {
	try{
	    //input: the digraph
	    Object i=((Map) obj).GetInput();  
	    //output: the set of leaves
	    Object o=((Map) obj).GetOutput(); 

	    Vector.assertType(o);
	    
	    Tree g=(Tree) i;                 

			
	    Object[] elements = ((Vector) o).GetElmts();
	    Node[] listNodes = new Node[elements.length];
	    // Each element is cast to Node, so an element of any other type raises ClassCastException
	    // here.
	    for(int j=0; j<elements.length; j++)   listNodes[j] = (Node) elements[j];

	    //All nodes in list must be in the tree
	    subSet(listNodes, g.GetNodes());
	    
	    //All nodes in list must have indegree 1 and outdegree 0
	    leaf(g, listNodes);
			
	    return true; 
	}

	catch(Exception e)
	{
	    // Exceptions are rethrown unchanged, so a failed check reaches the caller as an exception,
	    // not as a false result.
	    throw e;
	}
    }

    public String Description() 
    {
        return "Leaf of directed tree";
    }

    public String[] ProtoExamples()
    {
        String[] examples={"([a,b,c],[a->b,a->c])==>[c,b]"};
        return examples;
    }


    public Reference[] References()
    {
        Reference[] examples={
            new Reference("CRC Dictionary Entry",
                          "http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/leaf.html")
        };

        return examples;
    }


    public String Signature() {
	return "Map(Tree,Vector(Node))";
    }


    /**
     * A leaf here has exactly one incoming edge and none outgoing, so a node with in-degree 0,
     * such as a lone root, fails. For [a->b,a->c], b and c pass.
     */
    private void leaf(Tree g, Node[] list) throws Exception
    {
	for(int i=0;i<list.length;i++)
	{
	    int indegree = g.inDegree(list[i]);
	    int outdegree = g.outDegree(list[i]);
	   
	    if(indegree != 1 || outdegree != 0)
		throw new Exception();
	}
    }

    /**
     * Builds a HashSet of the tree's nodes, so membership relies on Node's equals and hashCode. A
     * node listed twice is simply checked twice.
     */
    private void subSet(Node[] te, Node[] ge) throws Exception
    {

        HashSet ges = new HashSet();
	
	for(int i=0;i<ge.length;i++)
	    ges.add(ge[i]);
	for(int i=0;i<te.length;i++)
	{
	    if(!ges.contains(te[i]))
		throw new Exception();
	}

    }

}
