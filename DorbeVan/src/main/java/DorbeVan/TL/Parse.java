/*
 * Parses a text string into an array of DorbeVan.CL.Object values with the CUP parser and closes
 * the reader however the parse ends; main prints each parsed object, or the exception's text.
 */
package DorbeVan.TL;

import java.io.Reader;
import java.io.StringReader;

import java_cup.runtime.Symbol;

public class Parse
{
  public static DorbeVan.CL.Object[] parse(String input) throws Exception {
    Reader inp = new StringReader(input);
    parser p = new parser(inp);
    try
    {
      Symbol s = p.parse();
      // The value is the array that the accepting action hands back, already in input order.
      return (DorbeVan.CL.Object [])s.value;
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally
    {
      inp.close();
    }
  }

  public static void main(String[] args) throws Exception
  {
    try
    {
      DorbeVan.CL.Object[] a = parse(args[0]);
      for (int i = 0; i < a.length; i++)
      {
        System.out.println(a[i].toString());
      }
    }
    catch (Exception e)
    {
      System.out.println(e.toString());
    }
  }
}
