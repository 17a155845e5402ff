/*
 * Pairs an input with an output, written with " >>> " and signed as Mutate(input,output), and
 * gives it the package's shared operations. Compatibility, comparison and sub-hash codes each ask
 * both parts, input first, and join the two answers. mutations hands both parts to a Transformer,
 * whose construct builds a fresh Mutate from them.
 */
package DorbeVan.CL;

import java.util.Enumeration;

public class Mutate extends Object
{
	private Object Input;
	private Object Output;
	public Object GetInput() { return Input; }
	public Object GetOutput() { return Output; }
	public java.lang.String toString() { return Input.toString() + " >>> " + Output.toString() ; }
	public java.lang.String toSignature() 
	{ 
		return "Mutate(" + Input.toSignature() + "," + Output.toSignature() + ")"; 
	}
	// a Mutate (X,Y) is said to be compatibile with a Mutate (A,B) if X is compatible with A and Y is compatible with B
	public boolean compatible(Object o)
	{
		// Any matches every Mutate, and is checked before the class test.
		if (o instanceof Any)
			return true;
		if (!(o instanceof Mutate))
			return false;
		Mutate n = (Mutate) o;
		return Input.compatible(n.GetInput()) && Output.compatible(n.GetOutput());
	}
	public static void assertType(Object obj) throws Exception
	{
		// The class is loaded on first use and cached in mutateClass, and only the exact class
		// passes.
		if (obj.getClass() != ((mutateClass != null) ? mutateClass :
			                   (mutateClass = loadClass("DorbeVan.CL.Mutate"))))
			throw new Exception();
	}
	public static boolean isType(Object obj)
	{
		return obj.getClass() == ((mutateClass != null) ? mutateClass :
			                      (mutateClass = loadClass("DorbeVan.CL.Mutate")));
	}
	public Mutate(Object I, Object O)
	{ Input = I; Output = O; }

	// instances of Mutate are compared on Input and Output to determine their equality
	public int compare(Object obj) 
	{ 
		// A different class gives DIFF without looking at the parts; otherwise compareResult joins
		// the two part results.
		if (this.getClass() != obj.getClass())
			return DIFF;

		Mutate m = (Mutate) obj;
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
		// The order here fixes the subs order: construct reads the input from index 0 and the
		// output from index 1.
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
	private static Class mutateClass;  

	private static class Transformer extends DorbeVan.CL.Transformer
	{
		private final Mutate owner;
		public Object construct(Object current, Object[] subs)
		{ 
			// Builds a new Mutate from the given parts instead of changing this one.
			return new Mutate(subs[0], subs[1]);
		}
		public Transformer(Mutate mutate, Object current, Object[] subs, Mutator[] trans, int mLevel)
		{
			super(current, subs, trans, mLevel);
			owner = mutate;
		}
	}
}
