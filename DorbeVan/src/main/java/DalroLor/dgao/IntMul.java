/*
 * Checks integer multiplication by forming the product of l and r and comparing it with the
 * candidate t. The other three methods only return fixed text for the IntInt_Int base.
 */
package DalroLor.dgao;

import DorbeVan.DataBase.IntInt_Int;
import DorbeVan.DataBase.Reference;

public class IntMul extends IntInt_Int
{
    public boolean Check (long l, long r, long t) throws java.lang.Throwable 
    {
       // (5,6) gives 30 and (0,0) gives 0. A product outside the long range wraps around, as Java
       // long arithmetic does, and t is compared with that wrapped value.
       return l*r == t;
    }

    public String Description() 
    {
        return "Integer multiplication";
    }

    public String[] ProtoExamples()
    {
        String[] examples={"(5,6) ==> 30", "(0,0) ==> 0"};
        return examples;
    }


    public Reference[] References()
    {
        Reference[] examples={
            new Reference("MathStuff",
                          "http://www.mathnstuff.com/math/spoken/here/1words/d/d30.htm"),
            new Reference("SSSSoftware", 
                          "http://www.sssoftware.com/docs/wnadoc/language.html"),
            new Reference("MathWorld", 
                          "http://mathworld.wolfram.com/Multiplication.html"),
            new Reference("Dr. Math", 
                          "http://forum.swarthmore.edu/dr.math/tocs/division.elem.html"),
            new Reference("VAX MACRO", 
                          "http://www.openvms.digital.com:8000/72final/4515/4515pro_017.html#4515ch9_21"),
            new Reference("Java", 
                          "http://java.sun.com/docs/books/jls/html/15.doc.html#5036"),
            new Reference("Fast multiplication", "http://mathworld.wolfram.com/KaratsubaMultiplication.html")
        };

        return examples;
    }

}
