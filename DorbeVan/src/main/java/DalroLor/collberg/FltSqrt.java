/*
 * Checks a claimed floating-point square root by squaring the claimed result and comparing it with
 * the input through Float.equals at the two given precisions.
 */
package DalroLor.collberg;

import DorbeVan.DataBase.Float_Float;
import DorbeVan.DataBase.Reference;

public class FltSqrt extends Float_Float {
	public boolean Check (double s, double t, int sprecision, int tprecision) throws Throwable {
		// E.g. 2.0==>1.4 compares s=2.0 with t*t=1.96, so whether it passes depends on the
		// precisions passed in.
		return DorbeVan.CL.primitive.number.Float.equals(s, (t*t), sprecision, tprecision);
	}
	public String Description () {
		return "Floating-point square root";
	}
	public String[] ProtoExamples () {
		String[] example = {
			"2.0==>1.4"
		};
		return example;
	}
	public Reference[] References() {
		Reference[] example = { new Reference("MathStuff","http://www.mathnstuff.com/math/spoken/here/1words/s/s34.htm"),
									   new Reference("MathWorld","http://mathworld.wolfram.com/SquareRoot.html"),
               						   new Reference("Java Math class","http://java.sun.com/products/jdk/1.3/docs/api/java/lang/Math.html#sqrt(double)")
		};
		return example;
	}
}
