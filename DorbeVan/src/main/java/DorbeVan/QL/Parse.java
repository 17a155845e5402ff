/*
 * Parses a query string into an array of objects: the string is read through a reader by the LR
 * parser, and the start symbol's value is cast to the result, while main prints each object parsed
 * from its first argument, or the exception text.
 */
package DorbeVan.QL;

import java.io.Reader;
import java.io.StringReader;

import java_cup.runtime.Symbol;

public class Parse
{ 
  public static DorbeVan.CL.Object [] parse(String arg) throws Exception
  {
    Reader inp = new StringReader(arg);
    parser p = new parser(inp);
    try
    {
      Symbol s = p.parse();
      return (DorbeVan.CL.Object [])s.value;
    }
    catch (Exception e)
    {
      throw e;
    }
    finally
    {
      // The reader is closed whether parsing returns or throws, and any exception reaches the
      // caller unchanged.
      inp.close();
    }
  }

  public static void main(String [] args) throws Exception
  {
    try
    {
      DorbeVan.CL.Object [] objects = parse(args[0]);
      for (int i=0; i<objects.length; i++)
        System.out.println(objects[i].toString());
    }
    catch(Exception e)
    {
      System.out.println(e.toString());
    }
  }
}
