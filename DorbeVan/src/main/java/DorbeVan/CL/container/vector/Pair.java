/*
 * Represents a two-element container kept in the inherited Elmts array, with slot 0 as the first
 * element and slot 1 as the second, and describes how such a pair can be rewritten into other
 * structures. transformations supplies the mutators, and mutations hands them, together with the
 * two live elements, to a Pair.Transformer whose construct builds new pairs from transformed
 * parts. The inner mutators cast their input back to Pair and read it through GetFirst and
 * GetSecond. Several turn a pair of vectors into a Graph, Digraph or Linked by casting the first
 * vector's items to Node and the second's to edge types, throwing when a cast or type check fails.
 * The type checks share one Class object that is loaded on first use and cached in a static field.
 */
package DorbeVan.CL.container.vector;

import DorbeVan.CL.Any;
import DorbeVan.CL.DEdge;
import DorbeVan.CL.Edge;
import DorbeVan.CL.Id;
import DorbeVan.CL.Linked;
import DorbeVan.CL.Mutator;
import DorbeVan.CL.Node;
import DorbeVan.CL.Object;
import DorbeVan.CL.UEdge;
import DorbeVan.CL.container.Vector;
import DorbeVan.CL.linked.Digraph;
import DorbeVan.CL.linked.Graph;

import java.util.Enumeration;

public class Pair extends Vector
{
    public Object GetFirst()
    {
        return Elmts[0];
    }

    public Object GetSecond()
    {
        return Elmts[1];
    }

    public String toString()
    {
        return "("  +
                Elmts[0].toString() + ", " +
                Elmts[1].toString() + ")";
    }

    public static void assertType(Object obj) throws Exception
    {
        // Compares the exact runtime class, so a subclass of Pair fails the check. The Class is
        // looked up only on the first call and then reused from pairClass.
        if (obj.getClass() != (pairClass != null ? pairClass : (pairClass = loadClass("DorbeVan.CL.container.vector.Pair"))))
            throw new Exception();
    }

    public static boolean isType(Object obj) 
    {
        // Runs the same exact-class test as assertType but reports the outcome instead of
        // throwing.
        return obj.getClass() == (pairClass != null ? pairClass : (pairClass = loadClass("DorbeVan.CL.container.vector.Pair")));
    }

    public String toSignature()
    {
        return "Pair(" + Elmts[0].toSignature() + "," + Elmts[1].toSignature() + ")";
    }

    public boolean compatible(Object other)
    {
        // Any acts as a wildcard and is accepted before the Pair test. Two pairs match only when
        // both slots match in order, so (A,B) against (B,A) tests A with B and then B with A.
        if (other instanceof Any) 
        {
            return true;
        }
        else if (!(other instanceof Pair)) 
        {
            return false; 
        }
        Pair n = (Pair)other;
        return Elmts[0].compatible(n.GetFirst())
        && Elmts[1].compatible(n.GetSecond());
    }


    public Mutator [] transformations()
    {
        // Id comes first, and the array is handed unchanged to the Transformer in mutations.
        return new Mutator [] {new Id(),
                                 new FlipPair(),
                                 new VectorPair2Graph(),
                                 new VectorPair2Digraph(),
                                 new Pair2Vector()
                                };
    }
    public Enumeration mutations(int mLevel)
    {
        // The live Elmts array is passed as the sub-objects, so the Transformer starts from this
        // pair's two current elements; mLevel is forwarded unchanged.
        return new Pair.Transformer(this, this, Elmts, transformations(), mLevel);
    }

    static Class loadClass(String className)
    {
        try
        {
            // Turning the checked ClassNotFoundException into an Error lets assertType and isType
            // call this without declaring or catching it.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    private static Class pairClass;

    

    /** class constructor
    
     */

    public Pair(Object F,Object S) 
    {    
        // The base array has exactly two slots, and GetFirst and GetSecond rely on indexes 0 and 1
        // being present.
        super(new Object[2]);

        Elmts[0] = F;
        Elmts[1] = S;
        return;
    }

    public Pair(Pair orig, Object F, Object S) 
    {    
        super(new Object[2]);

        // A null argument keeps the original's element, so new Pair(p, null, x) copies p's first
        // element and replaces only the second.
        Elmts[0] = (F == null ? orig.GetFirst() : F);
        Elmts[1] = (S == null ? orig.GetSecond() : S);
    }

    public static class Transformer extends DorbeVan.CL.Transformer
    {
        public Object construct(Object current, Object[] subs)
        {
            // Rebuilds a pair from the first two transformed sub-objects; current is not
            // consulted.
            return new Pair(subs[0],subs[1]);
        }
        private final Pair owner;

        public Transformer (Pair pair, Object current, Object [] subs, Mutator [] transforms, int mLevel)
        {
            super(current, subs, transforms, mLevel);
            owner = pair;
        }
    }
    public class FlipPair implements Mutator
    {
        public String toSignature()
        {
            return "Mutate(Pair(A:Any,B:Any),Pair(B:Any,A:Any))";
        }

        public Object mutate(Object input) throws Exception 
        {
            Object f = ((Pair)(input)).GetFirst();
            Object s = ((Pair)(input)).GetSecond();
            // Swapping two equal elements would give back an equal pair, so that case is treated
            // as a failed mutation by throwing.
            if (f.equals(s))
                throw new Exception();
            return new Pair(s, f);
        }
    }
    public class Pair2Vector implements Mutator
    {
        public String toSignature()
        {
            return "Mutate(Pair(A:Any,A:Any),Vector(A:Any))";
        }

        public Object mutate(Object input) throws Exception 
        {
            // Reuses the pair's element array as a plain Vector; the signature requires both
            // elements to share type A.
            return new Vector(((Pair)input).GetElmts());
        }
    }
    public class VectorPair2Graph implements Mutator
    {
        public String toSignature()
        {
            return "Mutate(Pair(Vector(Node(A:Any)),Vector(UEdge(B:Any))),Graph(A:Any,B:Any))";
        }

        Node[] Vector2Nodes(Vector vector) throws Exception
        {
            Object[] elements = vector.GetElmts();
            Node[] nodes = new Node[elements.length];
            for (int i = 0; i < elements.length; i++)
                nodes[i] = (Node)elements[i];
            return nodes;
        }
        Edge[] Vector2Edges(Vector vector) throws Exception
        {
            Object[] givenEdges = vector.GetElmts();
            // The array is twice the input size: the first half holds the given edges and the
            // second half their mirrors, so 3 edges become 6.
            UEdge[] edges = new UEdge[givenEdges.length*2];
            for (int i = 0; i < givenEdges.length; i++)
                edges[i] = (UEdge)givenEdges[i];
            for (int i = 0; i < givenEdges.length; i++)
                edges[i+givenEdges.length] = new UEdge(edges[i].GetTo(), edges[i].GetFrom(), edges[i].GetData());
            return edges;
        }
        public Object mutate(Object input) throws Exception 
        {
            Pair p = (Pair)input;
            Vector nodeVector = (Vector)p.GetFirst();
            // assertType demands the exact Vector class, so a Set or Pair in this slot passes the
            // cast above but throws here.
            Vector.assertType(nodeVector);
            Vector edgeVector = (Vector)p.GetSecond();
            Vector.assertType(edgeVector);
            Node[] nodes = Vector2Nodes(nodeVector);
            Edge[] edges = Vector2Edges(edgeVector);
            return new Graph(nodes, edges);
        }
    }
    public class VectorPair2Digraph implements Mutator
    {
        public String toSignature()
        {
            return "Mutate(Pair(Vector(Node(A:Any)),Vector(DEdge(B:Any))),Digraph(A:Any,B:Any))";
        }

        Node[] Vector2Nodes(Vector vector) throws Exception
        {
            Object[] elements = vector.GetElmts();
            Node[] nodes = new Node[elements.length];
            for (int i = 0; i < elements.length; i++)
                nodes[i] = (Node)elements[i];
            return nodes;
        }
        Edge[] Vector2Edges(Vector vector) throws Exception
        {
            Object[] elements = vector.GetElmts();
            // Unlike the undirected case, directed edges are taken once, with no reversed copies
            // added.
            DEdge[] edges = new DEdge[elements.length];
            for (int i = 0; i < elements.length; i++)
                edges[i] = (DEdge)elements[i];
            return edges;
        }
        public Object mutate(Object input) throws Exception 
        {
            Pair p = (Pair)input;
            Vector nodeVector = (Vector)p.GetFirst();
            Vector.assertType(nodeVector);
            Vector edgeVector = (Vector)p.GetSecond();
            Vector.assertType(edgeVector);
            Node[] nodes = Vector2Nodes(nodeVector);
            Edge[] edges = Vector2Edges(edgeVector);
            return new Digraph(nodes, edges);
        }
    }
    public class VectorPair2Linked implements Mutator
    {
        public String toSignature()
        {
            return "Mutate(Pair(Vector(Node(A:Any)),Vector(Edge(B:Any))),Linked(A:Any,B:Any))";
        }

        Node[] Vector2Nodes(Vector vector) throws Exception
        {
            Object[] elements = vector.GetElmts();
            Node[] nodes = new Node[elements.length];
            for (int i = 0; i < elements.length; i++)
                nodes[i] = (Node)elements[i];
            return nodes;
        }
        Edge[] Vector2Edges(Vector vector) throws Exception
        {
            Object[] elements = vector.GetElmts();
            Edge[] edges = new Edge[elements.length];
            for (int i = 0; i < elements.length; i++)
            {
                edges[i] = (Edge)elements[i];
                // Every edge must share edge 0's directedness, and mixing the two kinds throws.
                // Edge i is stored before the test, so edge 0 is first compared with itself.
                if (edges[i].GetDirected() != edges[0].GetDirected())
                    throw new Exception();
            }
            return edges;
        }
        public Object mutate(Object input) throws Exception 
        {
            Pair p = (Pair)input;
            Vector nodeVector = (Vector)p.GetFirst();
            Vector.assertType(nodeVector);
            Vector edgeVector = (Vector)p.GetSecond();
            Vector.assertType(edgeVector);
            Node[] nodes = Vector2Nodes(nodeVector);
            Edge[] edges = Vector2Edges(edgeVector);
            return new Linked(nodes, edges);
        }
    }
}
