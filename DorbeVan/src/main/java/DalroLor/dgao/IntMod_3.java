package DalroLor.dgao;

import DorbeVan.DataBase.IntInt_Int;
import DorbeVan.DataBase.Reference;

/**
 * Checks a modulus whose result is never negative, whatever the signs of l and r.
 */
public class IntMod_3 extends IntInt_Int
{
    public boolean Check (long l, long r, long t) throws java.lang.Throwable 
    {
	   
		if (r == 0)
			return false;

		// signr is 1 or -1, matching the sign of r, since r is not zero here.
		long signr = Math.abs(r)/r;
		long mod = l % r;

	   // A negative remainder is raised by signr*r, which is |r|. (-5,3) gives -2, then 1. (-5,-3)
	   // also gives -2, then -2 + 3 = 1. The result stays in 0 to |r|-1.
	   if(mod < 0)
			mod = mod + signr * r;
	   
		return mod == t;	   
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
