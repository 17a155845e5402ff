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
    // Holds one empty example, so it still adds "" to protoExamples.
    String[] examples = {""};
    return examples;
  }

  public
  String Signature() {
    String signature = "";
    return signature;
  }

  public
  Reference[] References() {
    Reference[] examples = new Reference[0];
    return examples;
  }
  public
  boolean Check(DorbeVan.CL.Object obj) throws Throwable {
    return false;
  }

}
