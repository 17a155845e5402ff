package DorbeVan.CL;

import java.util.Enumeration;

/**
 * Many is the wildcard type: it matches anything, and every Many equals every other Many.
 */
public class Many extends Object
{
	public java.lang.String toString() { return "*" ; }
	// instances of Many are said to have type signature "*"
	public java.lang.String toSignature()
	{
		return "*"; 
	}
	// a Many is said to be compatibile with any instance that has any type signature
	public boolean compatible(Object obj)
	{
		return true;
	}
	public static void assertType(Object obj) throws Exception
	{
		if (obj.getClass() != ((manyClass != null) ? manyClass :
			                   (manyClass = loadClass("DorbeVan.CL.Many"))))
			throw new Exception();
	}

	// instances of Many are compared to one another to be "equal"
	public int compare(Object obj) 
	{
		if (this.getClass() != obj.getClass())
			return DIFF;

		return EQUAL; 
	}
	// instances of Many are given the same hash code
	public int[] subHashCode()
	{ 
		return new int[]{ 99754 }; 
	}

	public Mutator[] transformations()
	{
		return new Mutator[]{ new Id() };
	}	
	public Enumeration mutations(int mLevel) 
	{
		Object[] subs = {};
		return new Transformer(this, this, subs, transformations(), mLevel);
	}
	static Class loadClass(java.lang.String className) {
		try { 
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	private static Class manyClass;  

	private static class Transformer extends DorbeVan.CL.Transformer
	{
		private final Many owner;
		public Object construct(Object current, Object[] subs)
		{ 
			return new Many();
		}
		public Transformer(Many many, Object current, Object[] subs, Mutator[] trans, int mLevel)
		{
			super(current, subs, trans, mLevel);
			owner = many;
		}
	}
}
