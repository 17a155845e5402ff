/*
 * Base class for checklets. It declares the abstract queries (description, examples, signature,
 * references, Check) that CheckletStore reads from each loaded checklet, and gives subclasses a
 * per-instance text buffer. Every print and println overload turns its argument into a String and
 * ends in print(String), the one place where the buffer is created and its cap enforced.
 */
package DorbeVan.DataBase;

public
abstract
class Checklet implements CheckletInterface
{

  private final static int MAX_LENGTH = 4096;
  /**
   * Null until the first print, so getOut returns null for a checklet that printed nothing.
   */
  private String out = null;

  public String getOut() {
      return out;
  }

  protected void print(String s) {
      if (out == null) out = "";
      // A piece is appended only if the total stays under MAX_LENGTH; otherwise the whole piece is
      // dropped. With 4090 characters held, a 10-character string is discarded but a 3-character
      // one still fits.
      if (out.length() + s.length() < MAX_LENGTH) 
	  out += s;
  }

  protected void println(String s) {
      print(s + "\n");
  }

  protected void print(DorbeVan.CL.Object s) {
      print(s.toString());
  }

  protected void println(DorbeVan.CL.Object s) {
      println(s.toString());
  }

  /**
   * Each bracket, element and separator is a separate print, so near the cap the list can be cut
   * short, for example "[1, 2" with no closing bracket.
   */
  protected void print(DorbeVan.CL.Object[] s) {
      print("[");
      for (int i = 0; i < s.length; i++) {
      	  print(s[i].toString());
	  if (i < s.length - 1) {
	      print(", ");
	  }
      }
      print("]");
  }

  protected void println(DorbeVan.CL.Object[] s) {
      print(s);
      println("");
  }

  protected void print(int s) {
      print(String.valueOf(s));
  }

  protected void println(int s) {
      println(String.valueOf(s));
  }

  protected void print(long s) {
      print(String.valueOf(s));
  }

  protected void println(long s) {
      println(String.valueOf(s));
  }

  protected void print(boolean s) {
      print(String.valueOf(s));
  }

  protected void println(boolean s) {
      println(String.valueOf(s));
  }

  protected void print(char s) {
      print(String.valueOf(s));
  }

  protected void println(char s) {
      println(String.valueOf(s));
  }

  protected void print(float s) {
      print(String.valueOf(s));
  }

  protected void println(float s) {
      println(String.valueOf(s));
  }

  protected void print(double s) {
      print(String.valueOf(s));
  }

  protected void println(double s) {
      println(String.valueOf(s));
  }


  public abstract 
  String Description();

  public abstract 
  String[] ProtoExamples();

  public abstract 
  String Signature();

  public abstract
  Reference[] References();

  public abstract
  boolean Check(DorbeVan.CL.Object obj) throws Throwable;

}
