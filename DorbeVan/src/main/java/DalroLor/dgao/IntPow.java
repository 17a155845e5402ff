package DalroLor.dgao;

import DorbeVan.DataBase.IntInt_Int;
import DorbeVan.DataBase.Reference;

/**
 * Accepts t when l raised to r equals t, allowing negative r only where the result stays an
 * integer.
 */
public class IntPow extends IntInt_Int
{
    public boolean Check (long l, long r, long t) throws java.lang.Throwable 
    {
        long power=1;
	
	// Zero to a zero or negative power is rejected.
	if(l == 0 && r <= 0)
	    return false;

	if(l == 0 && r > 0)
	    return t == 0;
    
	// A negative exponent yields an integer only for bases 1 and -1.
	if(r < 0)
	    if(Math.abs(l) != 1)
		return false;
    
	long absr = Math.abs(r);
	// Powers of 1 and -1 repeat every two steps, so only the parity of r counts.
	if(Math.abs(l) == 1)
	    absr = absr % 2;

	// Uses |r|, which is correct for bases of magnitude 1 since their inverse is themselves. A power
	// past the long range throws, as no long t can equal it.
	for(long j = 1; j <= absr; j++)
	    power = Math.multiplyExact(power, l);
			
	return t == power;
			
    }

    public String Description() 
    {
        return "Integer power";
    }

    public String[] ProtoExamples()
    {
        String[] examples={"(5,2) ==> 25", "(1,0) ==> 1"};
        return examples;
    }


    public Reference[] References()
    {
        Reference[] examples={
            new Reference("MathStuff",
                          "http://www.mathnstuff.com/math/spoken/here/1words/p/p31.htm"),
            new Reference("MathWorld", 
                          "http://mathworld.wolfram.com/Power.html"),
            new Reference("Dr. Math", 
                          "http://forum.swarthmore.edu/dr.math/faq/faq.0.to.0.power.html"),
            new Reference("Java", 
                          "http://java.sun.com/products/jdk/1.3/docs/api/java/lang/Math.html#pow(double, double)")
        };

        return examples;
    }

}
