/*
 * Checks a modulus whose quotient rounds toward negative infinity, so a nonzero result takes the
 * sign of r, as the example (5,-3) ==> -1 shows.
 */
package DalroLor.dgao;

import DorbeVan.DataBase.IntInt_Int;
import DorbeVan.DataBase.Reference;

public class IntMod_1 extends IntInt_Int
{
    public boolean Check (long l, long r, long t) throws java.lang.Throwable 
    {
	   
		// A zero divisor gives false before l/r can throw ArithmeticException.
		if (r == 0)
			return false;

		long absl = Math.abs(l);
	   	long absr = Math.abs(r);

	   	// sign is -1 when exactly one operand is negative, 1 when both share a sign, and 0 when l
	   	// is 0.
	   	long sign = (l == 0) ? 0 : (absl/l) * (absr/r);
	   	long quotient = l/r;
	  
	    // Java's / truncates toward zero, so when the signs differ and there is a remainder the
	    // quotient drops by one. For (5,-3), 5/-3 is -1 and drops to -2, and 5 - (-3)(-2) = -1.
	    if(sign < 0 && (l % r) != 0)
			quotient--;
	   
		return l - r * quotient == t;	   
    }

    public String Description() 
    {
        return "Integer Modulus";
    }

    public String[] ProtoExamples()
    {
        String[] examples={"(5,3) ==> 2", "(5,-3) ==> -1"};
        return examples;
    }


    public Reference[] References()
    {
        Reference[] examples={
            new Reference("MathStuff",
                          "http://www.mathnstuff.com/math/spoken/here/1words/r/r27.htm"),	 
            new Reference("Dr. Math", 
                          "http://forum.swarthmore.edu/dr.math/problems/mayes2.12.96.html"),
            new Reference("VAX MACRO", 
                          "http://www.openvms.digital.com:8000/72final/4515/4515pro_024.html#4515ch9_125"),
            new Reference("Java", 
                          "http://java.sun.com/docs/books/jls/html/15.doc.html#24956")
        };

        return examples;
    }

}
