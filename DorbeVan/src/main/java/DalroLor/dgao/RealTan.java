/*
 * Checks a claimed tangent result: Check recomputes Math.tan of the input l and passes it, the
 * claimed value r and both precisions to Float.equals, then returns that answer. The remaining
 * methods return fixed text, examples and references.
 */
package DalroLor.dgao;

import DorbeVan.DataBase.Float_Float;
import DorbeVan.DataBase.Reference;

public class RealTan extends Float_Float
{
	public boolean Check(final double l,final double r,final int lprecision,final int rprecision)
	throws Throwable
	{
		return DorbeVan.CL.primitive.number.Float.equals(Math.tan(l), r, lprecision, rprecision); 
	}
	public String Description()
	{
		return "Trigonometric tangent";
	}
  public String[] ProtoExamples()
  {
		// Math.tan(0.785) is about 0.9992, which the example rounds to 1.0 because 0.785 is close
		// to a quarter of pi.
		String[] examples = {"0.0 ==> 0.0","0.785 ==> 1.0"};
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
			"http://mathworld.wolfram.com/Tangent.html"),
			new Reference("Dr. Math",
			"http://forum.swarthmore.edu/dr.math/tocs/trig.high.html"),
			new Reference("Java Language Specification",
			"http://java.sun.com/docs/books/jls/html/4.doc.html#9249"),
			new Reference("Java Math class",
			"http://java.sun.com/products/jdk/1.3/docs/api/java/lang/Math.html#tan(double)")
		};
		return examples;
	}
}
