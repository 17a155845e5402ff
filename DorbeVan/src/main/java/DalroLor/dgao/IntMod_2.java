/*
 * Checks a modulus as Java's % operator gives it, with a zero divisor rejected.
 */
package DalroLor.dgao;

import DorbeVan.DataBase.IntInt_Int;
import DorbeVan.DataBase.Reference;

public class IntMod_2 extends IntInt_Int
{
    public boolean Check (long l, long r, long t) throws java.lang.Throwable 
    {

		// Without this test, l % r with r = 0 would throw ArithmeticException.
		if (r == 0)
			return false;

	   // The % operator truncates, so the result takes the sign of l and ignores the sign of r.
	   // (5,-3) gives 2 and (-5,3) gives -2.
	   return l % r == t;
    }

    public String Description() 
    {
        return "Integer Modulus";
    }

    public String[] ProtoExamples()
    {
        String[] examples={"(5,3) ==> 2", "(5,-3) ==> 2"};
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
