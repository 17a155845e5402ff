/*
 * Pairs a checklet with its parsed signature, as CheckletStore.signatures builds it.
 */
package DorbeVan.DataBase;

public
class Signature {
    public Checklet Checklet;  // Checklet of this signature
    public DorbeVan.CL.Object Sig;

    public Signature(Checklet checklet, DorbeVan.CL.Object sig) {
	Checklet = checklet;
	Sig = sig;
    }
}
