/*
 * Pairs an input value with an output value and gives the pair the package's shared operations:
 * text and signature forms, compatibility, comparison, sub-hash codes and mutation. Each one
 * delegates to the two parts, input first, and joins their answers. mutations passes both parts to
 * a Transformer, whose construct builds a new Map from them.
 */
package DorbeVan.CL;

import java.util.Enumeration;

public class Map extends Object
{
	private Object Input;
	private Object Output;
	public Object GetInput() { return Input; }
	public Object GetOutput() { return Output; }
	public java.lang.String toString() { return Input.toString() + " ==> " + Output.toString() ; }
	public java.lang.String toSignature() 
	{ 
		return "Map(" + Input.toSignature() + "," + Output.toSignature() + ")"; 
	}
	// a Map (X,Y) is said to be compatibile with a Map (A,B) if X is compatible with A and Y is compatible with B
	public boolean compatible(Object o)
	{
		// Any matches every Map, and is checked before the class test.
		if (o instanceof Any)
			return true;
		if (!(o instanceof Map))
			return false;
		Map n = (Map) o;
		return Input.compatible(n.GetInput()) && Output.compatible(n.GetOutput());
	}
	public static void assertType(Object obj) throws Exception
	{
		// The class is looked up on first use and cached in mapClass, and the exact class must
		// match, so a subclass fails.
		if (obj.getClass() != ((mapClass != null) ? mapClass :
			                   (mapClass = loadClass("DorbeVan.CL.Map"))))
			throw new Exception();
	}
	public static boolean isType(Object obj)
	{
		return obj.getClass() == ((mapClass != null) ? mapClass :
			                      (mapClass = loadClass("DorbeVan.CL.Map")));
	}
	public Map(Object I, Object O)
	{ Input = I; Output = O; }

	/**
	 * A null argument keeps that part of orig, so (orig, null, x) keeps the input and replaces
	 * only the output.
	 */
	public Map(Map orig, Object I, Object O)
	{ Input = (I == null) ? orig.GetInput() : I; 
	  Output = (O == null) ? orig.GetOutput() : O;
	}

	// instances of Map are compared on Input and Output to determine their equality
	public int compare(Object obj) 
	{ 
		// A different class ends at once with DIFF; otherwise both part results go to
		// compareResult to be joined.
		if (this.getClass() != obj.getClass())
			return DIFF;

		Map m = (Map) obj;
		int i = Input.compare(m.GetInput());
		int o = Output.compare(m.GetOutput());
		return compareResult(new int[]{ i, o });
	}
	// return a list of hashCodes of input and output arguments
	public int[] subHashCode()
	{ 
		int i = Input.hashCode();
		int o = Output.hashCode();
		return new int[]{ i, o }; 
	}

	public Mutator[] transformations()
	{ 
		return new Mutator[]{ new Id() };
	}	
	public Enumeration mutations(int mLevel) 
	{
		// This order fixes the subs order in construct: index 0 is the input, index 1 the output.
		Object[] subs = {Input,Output};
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
	private static Class mapClass;  

	private static class Transformer extends DorbeVan.CL.Transformer
	{
		private final Map owner;
		public Object construct(Object current, Object[] subs)
		{ 
			return new Map(subs[0], subs[1]);
		}
		public Transformer(Map map, Object current, Object[] subs, Mutator[] trans, int mLevel)
		{
			super(current, subs, trans, mLevel);
			owner = map;
		}
	}
}
