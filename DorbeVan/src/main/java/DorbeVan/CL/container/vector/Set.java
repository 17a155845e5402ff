/*
 * Represents a set as a Vector subclass that prints, signs and matches itself as a Set. Its
 * signature takes the element type from the first element, falling back to Any when the set is
 * empty. compatible accepts only other Sets and then defers to the Vector rules. mutations offers
 * Id and a Set-to-Vector mutator through a Set.Transformer whose construct rebuilds a Set from the
 * current set's elements.
 */
package DorbeVan.CL.container.vector;

import DorbeVan.CL.Any;
import DorbeVan.CL.Id;
import DorbeVan.CL.Mutator;
import DorbeVan.CL.Object;
import DorbeVan.CL.container.Vector;

import java.util.Enumeration;

public class Set extends Vector
{
    public String toString()
    {
        String S = "";
        // The first element is written without a separator and each later one with a leading ", ",
        // so elements a and b give "{a, b}" and an empty set gives "{}".
        if (Elmts.length >= 1)
            S = Elmts[0].toString();
        for (int i = 1; i < Elmts.length; i++)
        {
            S += ", " + Elmts[i].toString();
        }
        return "{"  + S + "}";
    }

    public static void assertType(Object obj) throws Exception
    {
        // Uses an exact-class match, so subclasses of Set fail. The Class is loaded once and
        // cached in setClass.
        if (obj.getClass() != (setClass != null ? setClass : (setClass = loadClass("DorbeVan.CL.container.vector.Set"))))
            throw new Exception();
    }

    public static boolean isType(Object obj) 
    {
        return obj.getClass() == (setClass != null ? setClass : (setClass = loadClass("DorbeVan.CL.container.vector.Set")));
    }

    public String toSignature()
    {
        String S;
        // Only the first element decides the signature, so {x, y} yields "Set(" plus x's signature
        // plus ")", and an empty set yields Set of Any's signature.
        if (Elmts.length >= 1)
            S = Elmts[0].toSignature();
        else
            S = (new Any()).toSignature();
        return "Set("  + S + ")";
    }
    public boolean compatible(Object other)
    {
        // Rejecting non-Sets first stops a plain Vector with matching elements from being
        // accepted.
        if (!(other instanceof Set)) 
        {
            return false; 
        }
        return super.compatible(other);
    }


    public Mutator [] transformations()
    {
        return new Mutator [] {new Id(),
                                 new Set2Vector()
                                };
    }
    public Enumeration mutations(int mLevel)
    {
        return new Set.Transformer(this, this, new Set[0], transformations(), mLevel);
    }

    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private static Class setClass;

    

    /** class constructors
    
     */

    public Set(Object[] E) 
    {    
        super(E);
    }

    public Set(Set orig, Object[] E) 
    {    
        super(E);
        // Each null entry is filled from orig at the same index, and non-null entries are kept, so
        // orig is read only where E leaves a gap.
        for (int i = 0; i < E.length; i++)
        {
            Elmts[i] = (Elmts[i] == null ? orig.GetElmt(i) : Elmts[i]);
        }        
    }

    public Set(Object E) 
    {
        super(E);
    }

    public static class Transformer extends DorbeVan.CL.Transformer
    {
        public Object construct(Object current, Object[] subs)
        {
            // Ignores subs and builds a new Set from the elements of current.
            Set s = (Set)current;
            return new Set(s.GetElmts());
        }
        private final Set owner;

        public Transformer (Set set, Object current, Object [] subs, Mutator [] transforms, int mLevel)
        {
            super(current, subs, transforms, mLevel);
            owner = set;
        }
    }
    public class Set2Vector implements Mutator
    {
        public String toSignature()
        {
            return "Mutate(Set(A:Any),Vector(A:Any))";
        }

        public Object mutate(Object input) throws Exception 
        {
            return new Vector(Elmts);
        }
    }
}
