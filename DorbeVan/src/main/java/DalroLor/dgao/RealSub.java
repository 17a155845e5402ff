/*
 * Checks a claimed difference of two reals: Check subtracts r from l and compares the result with
 * the claimed t through Float.equals. The other methods return fixed descriptive text, examples
 * and references.
 */
package DalroLor.dgao;

import DorbeVan.DataBase.FloatFloat_Float;
import DorbeVan.DataBase.Reference;

public class RealSub extends FloatFloat_Float
{
	public boolean Check(
		final double l,final double r,final double t,
		final int lprecision,final int rprecision,final int tprecision)
	throws Throwable
	{
		double c = l - r;
		// The difference takes the smaller of the two input precisions, so with lprecision 3 and
		// rprecision 1 it is compared at 1.
		int precision = Math.min(lprecision,rprecision);
		return DorbeVan.CL.primitive.number.Float.equals(c, t, precision, tprecision); 
	}
	public String Description()
	{
		return "Real sub";
	}
  public String[] ProtoExamples()
  {
		String[] examples = {"(5.9,6.3) ==> -0.4","(0.9,0.0) ==> 0.9"};
		return examples;
	}
  public Reference[] References()
  {
		Reference[] examples = 
			{
				new Reference("Goldberg", 
				"http://www.acm.org/pubs/citations/journals/surveys/1991-23-1/p5-goldberg/"),
				new Reference("www.validgh.com", 
				"http://www.validgh.com/"),
				new Reference("MathWorld",
				"http://mathworld.wolfram.com/Subtraction.html"),
				new Reference("Java Language Specification",
				"http://java.sun.com/docs/books/jls/html/4.doc.html#9249")
			};  
		return examples;
	}
}
