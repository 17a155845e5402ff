/*
 * Collects debug text per thread in a static InheritableThreadLocal string. Every print and
 * println overload converts its argument to a String and appends it, and getOut returns what the
 * calling thread has gathered, with no length cap.
 */
package DorbeVan.DataBase;

public
class Debug 
{
    
  /**
   * A thread started by another begins with its parent's text at that moment; strings are
   * immutable, so later appends in either thread stay separate.
   */
  private static InheritableThreadLocal out = new InheritableThreadLocal();

  public static void print(String s) {
      String t = (String) (out.get());
      out.set(t == null ? s : t + s);
  }

  public static void println(String s) {
      print(s + "\n");
  }

  public static String getOut() {
      String t = (String) (out.get());
      // Returns "" rather than null when the thread printed nothing.
      return t == null ? "" : t;
  }

  public static void print(DorbeVan.CL.Object s) {
      print(s.toString());
  }

  public static void println(DorbeVan.CL.Object s) {
      println(s.toString());
  }

  public static void print(int s) {
      print(String.valueOf(s));
  }

  public static void println(int s) {
      println(String.valueOf(s));
  }

  public static void print(long s) {
      print(String.valueOf(s));
  }

  public static void println(long s) {
      println(String.valueOf(s));
  }

  public static void print(boolean s) {
      print(String.valueOf(s));
  }

  public static void println(boolean s) {
      println(String.valueOf(s));
  }

  public static void print(char s) {
      print(String.valueOf(s));
  }

  public static void println(char s) {
      println(String.valueOf(s));
  }

  public static void print(float s) {
      print(String.valueOf(s));
  }

  public static void println(float s) {
      println(String.valueOf(s));
  }

  public static void print(double s) {
      print(String.valueOf(s));
  }

  public static void println(double s) {
      println(String.valueOf(s));
  }

}
