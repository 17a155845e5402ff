/*
 * The contract every checklet meets; Checklet implements it with abstract methods.
 */
package DorbeVan.DataBase;

public interface CheckletInterface
{

  String Description(); 

  String[] ProtoExamples(); 

  String Signature(); 

  Reference[] References();

  boolean Check(DorbeVan.CL.Object obj) throws Throwable;
}
