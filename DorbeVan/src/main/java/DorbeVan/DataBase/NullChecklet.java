/*
 * Placeholder checklet that CheckletStore.lookup returns for unknown names: it has an empty
 * signature, a single empty example and no references, and Check always returns false.
 */
package DorbeVan.DataBase;

public
class NullChecklet extends Checklet
{

  public
  String Description() {
    return "Null Checklet";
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
    return new Reference[0];
  }
  public
  boolean Check(DorbeVan.CL.Object obj) throws Throwable {
    return false;
  }

}
