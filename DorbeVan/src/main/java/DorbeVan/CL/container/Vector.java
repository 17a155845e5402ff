package DorbeVan.CL.container;

import DorbeVan.CL.Any;
import DorbeVan.CL.Container;
import DorbeVan.CL.DEdge;
import DorbeVan.CL.Edge;
import DorbeVan.CL.Id;
import DorbeVan.CL.Linked;
import DorbeVan.CL.Mutator;
import DorbeVan.CL.Node;
import DorbeVan.CL.UEdge;
import DorbeVan.CL.container.vector.Pair;
import DorbeVan.CL.container.vector.Set;
import DorbeVan.CL.linked.Digraph;
import DorbeVan.CL.linked.Graph;
import DorbeVan.Etc.Options;

import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;

/**
 *
 * A type of object indicating a collection or array of elements.
 *
 */
public class Vector extends Container {
    
    /**
     * Returns a string representation of this vector, that is, the vector's
     * elements separated by commas and white space.
     *
     * @return A string representation of this vector.
     */
    public String toString() {
        String S = "";

        // append first element if object dimension is at least 1
        if (this.Elmts.length >= 1) {
            // The first element is written without a leading separator, so an empty vector prints
            // as "[]".
            S = Elmts[0].toString();
        }

        // append subsequent elements
        for (int i = 1; i < Elmts.length; i++) {
            // Every later element is preceded by ", ", giving output such as "[a, b, c]".
            S = S + ", " + Elmts[i].toString();
        }

        return "[" + S + "]";
    }
        
    /**
     * Cached class descriptor for Vector, looked up on first use by assertType or isType.
     */
    private static Class vectorClass;
    
    /**
     * Asserts that the object <i>obj</i> is of type <i>Vector</i>. If not, then
     * an exception is thrown.
     *
     * @param obj The object of interest.
     * @throws Exception if <i>obj</i> is not of type <i>Vector</i>.
     */
    static public void assertType(DorbeVan.CL.Object obj)
            throws Exception {
        // Exact class equality: subclasses of Vector make this throw, although compatible()
        // accepts them.
        if (obj.getClass() != (vectorClass != null ? vectorClass
                : (vectorClass = classForName("DorbeVan.CL.container.Vector")))) {
            throw new Exception();
        }
    }    
    
    /**
     * Returns <b>true</b> if the the object <i>obj</i> is of type
     * <i>Vector</i>.
     *
     * @param  obj The object of interest.
     * @return <b>true</b> if <i>obj</i> is of type <i>Vector</i> and false
     * otherwise.
     */
    static public boolean isType(DorbeVan.CL.Object obj) {
        // Exact class equality, so this returns false for subclasses of Vector.
        return obj.getClass() == (vectorClass != null ? vectorClass
                : (vectorClass = classForName("DorbeVan.CL.container.Vector")));
    }
    
    /**
     * Returns the signature of this <b>Vector</b> object.
     *
     * @return the signature of this <b>Vector</b> object.
     * @see Object#toSignature()
     */
    public String toSignature() {
        String S;

        // Only the first element's signature is used; an empty vector reports the signature of
        // Any.
        if (this.Elmts.length >= 1) // at least one element
        {
            S = Elmts[0].toSignature();
        } else {
            S = new Any().toSignature();
        }

        return "Vector(" + S + ")";
    }

    /**
     * Returns <b>true</b> if <b>Obj</b> is of type <i>Vector</i> or derived
     * types and the elements are compatible.
     *
     * @param obj The object to which this one is compared
     * @return <b>true</b> if <b>Obj</b> is of type <b>Vector</b> and all
     * elements of this vector are compatible with elements of <i>obj</i>.
     * @see Object#compatible(Object)
     */
    public boolean compatible(DorbeVan.CL.Object obj) {
        // instanceof lets subclasses of Vector through, unlike isType and assertType.
        if (!(obj instanceof Vector)) {
            return false;
        }

        return super.compatible(obj);
    }
    
    public class Vector2Pair implements Mutator {

        /**
         * The default signature of this mutation.
         * Declares transformation of a vector of any two objects to an ordered pair.
         * @return the default mutation signature of this mutation
         */@Override
        public String toSignature() {
            return "Mutate(Vector(A:Any),Pair(A:Any,A:Any))";
        }

        /**
         * Converts any vector containing two objects to a parallel ordered pair.
         * @param c A vector.
         * @return the parallel ordered pair (without any constraints)
         * @throws Exception if the container does not have exactly two elements.
         * @see Object#mutate(Object) 
         */@Override
        public DorbeVan.CL.Object mutate(DorbeVan.CL.Object c)
                throws Exception {
            // any vector containing 2 objects becomes an ordered pair.
            DorbeVan.CL.Object[] elements = ((Vector)c).GetElmts();

            // Only a vector of exactly two elements can become a pair; any other length fails this
            // mutation.
            if (elements.length != 2) {
                throw new Exception();
            }

            return new Pair(elements[0], elements[1]);            
        }
    }
    
    /**
     * Supports the conversion of any vector to a <i>Set</i> (vector without 
     * duplicate elements). This transformation has as its input a vector that
     * has no repetitions of objects.
     */
    public class Vector2Set implements Mutator {

        /**
         * Returns the default mutation signature for the <i>Vector2Set</i> 
         * mutation.
         * @return The default mutation signature for the <i>Vector2Set</i> 
         * mutation.
         */@Override
        public String toSignature() {
            return "Mutate(Vector(A:Any),Set(A:Any))";
        }

        /**
         * The comparator object to sort objects present in vectors
         * and detect duplicates.
         */
        public class ObjectCompare
                implements Comparator {

            /**
             * Turns the three-way compare of the library objects into a Comparator for TreeSet.
             * Any result other than -1, 0 or 1, such as 2 for uncomparable, is treated as "less",
             * so such elements are kept as distinct.
             */
            public int compare(Object o1, Object o2) {
                int res = ((DorbeVan.CL.Object) o1).compare((DorbeVan.CL.Object) o2);
                if (res == LESS)
                    return -1;
                if (res == GREATER)
                    return  1;
                if (res == EQUAL)
                    return  0;
                // Returning -1 for uncomparable pairs makes the ordering asymmetric, so the
                // TreeSet position of such elements depends on insertion order.
                return -1;
            }

        }

        /**
         * Converts any vector without duplicates to a set.
         * @return a set of all objects sorted based on compare of objects
         * @throws Exception if the vector contains equal elements.
         * @see Object#compare(Object) 
         */@Override
        public DorbeVan.CL.Object mutate(DorbeVan.CL.Object c)
                throws Exception {

            DorbeVan.CL.Object[] elements = ((Vector) c).GetElmts();
            // The set is ordered by ObjectCompare, so elements that compare as 0 count as
            // duplicates even when they are different objects.
            TreeSet set = new TreeSet(new ObjectCompare());

            // add all elements to sorted set
            for (int i = 0; i < elements.length; i++) {
                // add returns false for an element equal to one already held; a duplicate makes
                // the whole conversion fail instead of being dropped.
                if (!set.add(elements[i])) {
                    throw new Exception();
                }
            }

            // form set ordered by size.
            Iterator iter = set.iterator();
            // Sized to the input length; because duplicates throw above, every slot gets filled.
            DorbeVan.CL.Object[] sorted = new DorbeVan.CL.Object[elements.length];
            int k = 0;
            while (iter.hasNext()) {
                sorted[k] = (DorbeVan.CL.Object) iter.next();
                k++;
            }

            // The Set receives the elements in comparator order, not in the vector's original
            // order.
            return new Set(sorted);
        }

    }
    
    /**
     * Supports the conversion of any vector composed of edges to a 
     * <i>Linked</i> set by extracting nodes out of these edges. 
     */
    public class Vector2Linked implements Mutator {

        /**
         * Returns the default mutation signature for the <i>Vector2Linked</i> 
         * mutation.
         * @return The default mutation signature for the <i>Vector2Linked</i> 
         * mutation.
         */@Override
        public String toSignature() {
            return "Mutate(Vector(A:Any),Linked(Null,A:Any))";
        }
        
        /* other helper methods */
        
        /**
         * Returns an array of all nodes contained in the vector's edges.
         * @param c The vector containing only edges.
         * @return An array of all nodes in the vector's edges.
         * @throws Exception if nonedge object exists in the vector.
         */
        Node[] Vector2Nodes(Vector c) throws Exception {
            // extract array of elements
            DorbeVan.CL.Object[] elements = c.GetElmts();

            // Nodes are collected in a HashSet, so a node shared by several edges appears once.
            // The order of the resulting array follows the hash set's iteration, not the edge
            // order.
            HashSet NodeSet = new HashSet();

            // add all nodes from edges.
            for (int i = 0; i < elements.length; i++) {
                // A non-edge element throws ClassCastException here rather than the declared
                // Exception.
                Edge edge = (Edge)elements[i];
                Node from = (Node)edge.GetFrom();
                Node to   = (Node)edge.GetTo();
                // only unique nodes are added
                NodeSet.add(from);
                NodeSet.add(to);
            }

            // form array of nodes.
            Node[] nodes = new Node[NodeSet.size()];
            Iterator iter = NodeSet.iterator();
            int k = 0;
            while (iter.hasNext()) {
                nodes[k] = (Node)iter.next();
                k++;
            }

            return nodes;
        }

        /**
         * Returns an array of all edges contained in the vector.
         * @param c The vector containing only edges.
         * @return An array of all edges in the vector.
         * @throws Exception if nonedge object exists in the vector.
         */
        Edge[] Vector2Edges(Vector c) throws Exception {
            // extract array of elements
            DorbeVan.CL.Object[] elements = c.GetElmts();
            // The edges keep the vector's order, and duplicate edges are kept.
            Edge[] edges = new Edge[elements.length];

            for (int i = 0; i < elements.length; i++) {
                edges[i] = (Edge)elements[i];
            }

            return edges;
        }
        
        /**
         * Converts any vector containing edges to a linked(set)
         * and causes nodes recognition from edges.
         * @param c the vector subset containing only edges
         * @return a linked set of edges and all related nodes
         * @throws Exception if the vector does not contain only edges.
         * @see Object#mutate(Object) 
         */@Override
        public DorbeVan.CL.Object mutate(DorbeVan.CL.Object c)
                throws Exception {

            Vector vector = (Vector) c;
            // Exact class check: a subclass of Vector is rejected here even after the cast
            // succeeds.
            Vector.assertType(vector);
            Edge[] edges = Vector2Edges(vector);
            // The nodes are taken only from the edge endpoints, so a node that no edge touches
            // cannot appear in the result.
            Node[] nodes = Vector2Nodes(vector);

            return new Linked(nodes, edges);
        }

    }
    
    /**
     * Supports the conversion of any vector composed of edges to a 
     * <i>Digraph</i> by extracting nodes from these edges. 
     */
    public class Vector2Digraph implements Mutator {

        /**
         * Returns the default mutation signature for the <i>Vector2Digraph</i> 
         * mutation.
         * @return The default mutation signature for the <i>Vector2Digraph</i> 
         * mutation.
         */@Override
        public String toSignature() {
            return "Mutate(Vector(A:Any),Digraph(Null,A:Any))";
        }
        
        /* other helper methods */
        
        /**
         * Returns an array of all nodes contained in the vector's edges.
         * @param c The vector containing only edges.
         * @return An array of all nodes in the vector's edges.
         * @throws Exception if nonedge object exists in the vector.
         */
        Node[] Vector2Nodes(Vector c) throws Exception {
            // extract array of elements
            DorbeVan.CL.Object[] elements = c.GetElmts();

            // Collects each endpoint once; the array order follows HashSet iteration.
            HashSet NodeSet = new HashSet();

            // add all nodes from edges.
            for (int i = 0; i < elements.length; i++) {
                Edge edge = (Edge)elements[i];
                Node from = (Node)edge.GetFrom();
                Node to   = (Node)edge.GetTo();
                // only unique nodes are added
                NodeSet.add(from);
                NodeSet.add(to);
            }

            // form array of nodes.
            Node[] nodes = new Node[NodeSet.size()];
            Iterator iter = NodeSet.iterator();
            int k = 0;
            while (iter.hasNext()) {
                nodes[k] = (Node)iter.next();
                k++;
            }

            return nodes;
        }

        /**
         * Returns an array of all edges contained in the vector.
         * @param c The vector containing only directed edges.
         * @return An array of all edges in the vector.
         * @throws Exception if a non-directed-edge object exists in the vector.
         */
        Edge[] Vector2Edges(Vector c) throws Exception {
            // extract array of elements
            DorbeVan.CL.Object[] elements = c.GetElmts();
            DEdge[] edges = new DEdge[elements.length];

            for (int i = 0; i < elements.length; i++) {
                // Every element must be a DEdge; an undirected or non-edge element throws
                // ClassCastException.
                edges[i] = (DEdge)elements[i];
            }

            return edges;
        }

        /**
         * Converts any vector containing edges to a digraph
         * and causes nodes recognition from edges.
         * @param c the vector subset containing only edges
         * @return a digraph containing edges and all implied nodes
         * @throws Exception if the vector does not contain only edges.
         * @see Object#mutate(Object) 
         */@Override
        public DorbeVan.CL.Object mutate(DorbeVan.CL.Object c)
                throws Exception {

            Vector vector = (Vector) c;
            // Exact class check: a subclass of Vector is rejected.
            Vector.assertType(vector);
            Edge[] edges = Vector2Edges(vector);
            // Edges are converted before nodes, so a vector with a non-DEdge element fails before
            // any node is gathered.
            Node[] nodes = Vector2Nodes(vector);

            return new Digraph(nodes, edges);
        }

    }
    
    /**
     * Supports the conversion of any vector composed of edges to a 
     * <i>Graph</i> by extracting nodes from these edges. 
     */
    public class Vector2Graph implements Mutator {

        /**
         * Returns the default mutation signature for the <i>Vector2Graph</i> 
         * mutation.
         * @return The default mutation signature for the <i>Vector2Graph</i> 
         * mutation.
         */@Override
        public String toSignature() {
            return "Mutate(Vector(A:Any),Graph(Null,A:Any))";
        }
        
        /* other helper methods */
        
        /**
         * Returns an array of all nodes contained in the vector's edges.
         * @param c The vector containing only edges.
         * @return An array of all nodes in the vector's edges.
         * @throws Exception if nonedge object exists in the vector.
         */
        Node[] Vector2Nodes(Vector c) throws Exception {
            // extract array of elements
            DorbeVan.CL.Object[] elements = c.GetElmts();

            // Collects each endpoint once; the array order follows HashSet iteration.
            HashSet NodeSet = new HashSet();

            // add all nodes from edges.
            for (int i = 0; i < elements.length; i++) {
                Edge edge = (Edge)elements[i];
                Node from = (Node)edge.GetFrom();
                Node to   = (Node)edge.GetTo();
                // only unique nodes are added
                NodeSet.add(from);
                NodeSet.add(to);
            }

            // form array of nodes.
            Node[] nodes = new Node[NodeSet.size()];
            Iterator iter = NodeSet.iterator();
            int k = 0;
            while (iter.hasNext()) {
                nodes[k] = (Node)iter.next();
                k++;
            }

            return nodes;
        }

        /**
         * Returns an array of all edges contained in the vector.
         * @param c The vector containing only undirected edges.
         * @return An array of all edges in the vector.
         * @throws Exception if a non-undirected-edge object exists in the vector.
         */
        Edge[] Vector2Edges(Vector c) throws Exception {
            // extract array of elements
            DorbeVan.CL.Object[] elements = c.GetElmts();
            UEdge[] edges = new UEdge[elements.length];

            for (int i = 0; i < elements.length; i++) {
                // Every element must be a UEdge; a directed or non-edge element throws
                // ClassCastException.
                edges[i] = (UEdge)elements[i];
            }

            return edges;
        }

        /**
         * Converts any vector containing edges to some graph 
         * and causes nodes recognition from edges.
         * @param c the vector subset containing only edges
         * @return a graph containing edges and all implied nodes
         * @throws Exception if the vector does not contain only edges.
         * @see Object#mutate(Object) 
         */@Override
        public DorbeVan.CL.Object mutate(DorbeVan.CL.Object c)
                throws Exception {

            Vector vector = (Vector) c;
            // Exact class check: a subclass of Vector is rejected.
            Vector.assertType(vector);
            Edge[] edges = Vector2Edges(vector);
            Node[]   nodes = Vector2Nodes(vector);

            return new Graph(nodes, edges);
        }

    }
    
    /**
     * Returns an array of available transformations to generate mutations of
     * this object.
     * @see Object#transformations()
     */
    public Mutator[] transformations() {

        Mutator transforms[];

        // castrated transformations block
        if (Options.castratedMutations) {
            transforms = new Mutator[] {
                new Id(), new Vector2Pair(),
                new Vector2Digraph(),
                new Vector2Graph()
            };
        } // full transformations block
        else {
            // The order of this array is the order in which the enumerator tries the
            // transformations.
            transforms = new Mutator[] {
                new Id(), new Vector2Pair(),
                new Vector2Set(),
                new Vector2Digraph(),
                new Vector2Graph()
            };
        }

        return transforms;
    }

    /**
     * Generates mutations of this object by applying all available
     * transformations to this object.
     * All mutations have a default level of <i>mLevel</i>.
     * @param mLevel The mutation level.
     * @return an enumeration of all mutations.
     * @see Object#mutations(int)
     * @see Transformer
     */
    public Enumeration mutations(int mLevel) {

        // An empty subobject array is passed, so the elements are not given to the enumerator as
        // subobjects.
        DorbeVan.CL.Object[] subs = new DorbeVan.CL.Object[0];

        return new Transformer
                (this, this, subs, transformations(), mLevel);

    }
    
    /**
     * Looks up a class by its full name. If the required class is not
     * found, then it throws a <code>NoClassDefFoundError</code>
     * error (caused by a <code>ClassNotFoundException</code>).
     * @param Name Full name of the required class.
     * @return A <code>Class</code> type descriptor corresponding to the class
     * name.
     * @exception NoClassDefFoundError Required class is not available 
     * (<code>ClassNotFoundException</code>).
     */
    static Class classForName(String Name) throws NoClassDefFoundError {
        try {
            return Class.forName(Name);
        } catch (ClassNotFoundException e) {
            // Turns the checked lookup failure into an unchecked error so that the type checks
            // need no extra throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Constructs an object of type <i>Vector</i> with elements given by the
     * first argument.
     *
     * @param Elts The elements forming the vector.
     */
    public Vector(DorbeVan.CL.Object[] Elts) {
        super(Elts);
    }
    
    /**
     * Constructs an object of type <i>Vector</i> from the single supplied
     * <i>Object</i>.
     *
     * @param Elt The element argument passed to the container.
     */
     public Vector(DorbeVan.CL.Object Elt) {
        super(Elt);
    }

    /**
     * Constructs an object of type <i>Vector</i> with elements
     * given by the second argument. Missing (null) elements are taken
     * from the first object.
     *
     * @param orig the original object, from which properties are copied
     * @param Elts the elements of the constructed object
     */
    public Vector(Vector orig, DorbeVan.CL.Object[] Elts) {
        super(Elts);
        // Null entries fall back to orig's element at the same index, so Elts must not be longer
        // than orig's element array.
        for (int i = 0; i < Elts.length; i++) {
            this.Elmts[i] = (this.Elmts[i] == null)
                    ? orig.GetElmt(i) : this.Elmts[i];
        }
    }
    
    
    /**
     * Enumerates mutations for <i>Vector</i> objects.
     */
    private static class Transformer extends DorbeVan.CL.Transformer {

        private final Vector owner; // the vector whose mutations are enumerated

        public Transformer(Vector owner,
                DorbeVan.CL.Object current, DorbeVan.CL.Object[] subs,
                Mutator[] trans, int mLevel) {

            // parameters recognized by superclass enumerator
            super(current, subs, trans, mLevel);

            this.owner = owner;

        }

        /**
         * Constructs a new vector with the elements of the owner.
         * The arguments are not used.
         *
         * @param current The current object.
         * @param subs The subobjects.
         * @return A vector with the owner's elements
         */
        public DorbeVan.CL.Object construct(DorbeVan.CL.Object current, DorbeVan.CL.Object[] subs) {
            // The arguments are ignored; the result is always a new vector over the owner's
            // elements.
            return new Vector(owner.GetElmts());
        }

    }
    
}
