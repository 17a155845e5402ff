/*
 * Checklet that carries a message and a link, exposed as its only Reference, and never accepts
 * anything: Check always returns false.
 */
package DorbeVan.DataBase;

public
class SyntaxError extends Checklet {
  /**
   * Both stay empty strings until the constructor sets them.
   */
  private String message = "";
  private String link = "";

  public
  String Description() {
    return "Syntax Error";
  }

  public
  String[] ProtoExamples() {
    String[] examples = {""};
    return examples;
  }

  public
  String Signature() {
    return "";
  }

  public
  Reference[] References() {
    Reference[] examples = {new Reference(message, link)};
    return examples;
  }

  public
  boolean Check(DorbeVan.CL.Object obj) throws Throwable {
    return false;
  }

  public SyntaxError(String msg, String lnk) {
    super();
    message = msg;
    link = lnk;
  }
}
