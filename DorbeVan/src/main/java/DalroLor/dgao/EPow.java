/*
 * Checks that a given result matches e raised to the input, comparing within the stated
 * precisions.
 */
package DalroLor.dgao;

import DorbeVan.DataBase.Float_Float;
import DorbeVan.DataBase.Reference;

public class EPow extends Float_Float
{
	public boolean Check(double l, double t, int lprecision, int tprecision) throws Throwable
	{
		// Math.exp computes e to the power l as a double, and Float.equals decides the match using
		// both precision counts, so whether 2.718 passes for 1.0 rests on them.
		return DorbeVan.CL.primitive.number.Float.equals(java.lang.Math.exp(l), t, lprecision, tprecision);
	}

	public String Description()
	{
		return "Power of e";
	}

	public String[] ProtoExamples()
	{
		String[]	examples = {"0.0 ==> 1.0", "1.0 ==> 2.718"};
		return examples;
	}

	public Reference[] References()
	{
        Reference[] examples=
        {
        	new Reference("Goldberg", "http://www.acm.org/pubs/citations/journals/surveys/1991-23-1/p5-goldberg/"),
        	new Reference("www.validgh.com",  "http://www.validgh.com/"),
            new Reference("MathWorld", "http://mathworld.wolfram.com/Power.html"),
            new Reference("Java Language Specification", "http://java.sun.com/docs/books/jls/html/4.doc.html#9249"),
            new Reference("Java Math class", "http://java.sun.com/products/jdk/1.3/docs/api/java/lang/Math.html#exp(double)")
        };
            
        
		return examples;
	}

}
