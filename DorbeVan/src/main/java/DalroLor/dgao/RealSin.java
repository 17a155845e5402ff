/*
 * Checks one claimed sine result: Check recomputes Math.sin of the input l and passes it, with the
 * claimed output r and both precisions, to Float.equals, then returns that answer. Description,
 * ProtoExamples and References return only fixed text and data about the operation.
 */
package DalroLor.dgao;

import DorbeVan.DataBase.Float_Float;
import DorbeVan.DataBase.Reference;

public class RealSin extends Float_Float
{
	public boolean Check(final double l,final double r,final int lprecision,final int rprecision)
	throws Throwable
	{
		return DorbeVan.CL.primitive.number.Float.equals(Math.sin(l), r, lprecision, rprecision); 
	}
	public String Description()
	{
		return "Trigonometric sine";
	}
  public String[] ProtoExamples()
  {
		// Each example reads input ==> output; Math.sin(1.05) is about 0.8674, shown here to three
		// places.
		String[] examples = {"0.0 ==> 0.0","1.05 ==> 0.867"};
		return examples;
	}
  public Reference[] References()
  {
		Reference[] examples =
 		{
			new Reference("Goldberg",
			"http://www.acm.org/pubs/citations/journals/surveys/1991-23-1/p5-goldberg/"),
			new Reference("www.validgh.com",
			"http://www.validgh.com/."),
			new Reference("MathWorld",
			"http://mathworld.wolfram.com/Sine.html"),
			new Reference("Dr. Math",
			"http://forum.swarthmore.edu/dr.math/tocs/trig.high.html"),
			new Reference("Java Language Specification",
			"http://java.sun.com/docs/books/jls/html/4.doc.html#9249"),
			new Reference("Java Math class",
			"http://java.sun.com/products/jdk/1.3/docs/api/java/lang/Math.html#sin(double)")
		};
		return examples;
	}
}
