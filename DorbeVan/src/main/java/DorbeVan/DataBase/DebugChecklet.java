/*
 * Sends a checklet's printing to a static ThreadLocal string shared by all DebugChecklet instances
 * on the same thread, in place of Checklet's per-instance capped buffer. The abstract methods are
 * declared again unchanged.
 */
package DorbeVan.DataBase;

public abstract class DebugChecklet extends Checklet
{
  /**
   * A plain ThreadLocal, so unlike Debug's buffer a new thread starts empty.
   */
  private static ThreadLocal out = new ThreadLocal();

  /**
   * Checklet's array print and println are not overridden here, but they call print(String) and
   * println(String), which dispatch to these overrides, so arrays land in the thread-local text
   * too.
   */
  protected void print(String s) {
      String t = (String) (out.get());
      out.set(t == null ? s : t + s);
  }

  protected void println(String s) {
      print(s + "\n");
  }

  public String getOut() {
      String t = (String) (out.get());
      // Returns "" when nothing was printed; Checklet's own out field stays null.
      return t == null ? "" : t;
  }

  protected void print(DorbeVan.CL.Object s) {
      print(s.toString());
  }

  protected void println(DorbeVan.CL.Object s) {
      println(s.toString());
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
  boolean Check(DorbeVan.CL.Object obj) throws Throwable;

  public abstract 
  String Description();

  public abstract 
  String[] ProtoExamples();

  public abstract 
  Reference[] References();

  public abstract 
  String Signature();

}
