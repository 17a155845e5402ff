/*
 * Process-wide flags with their defaults, read and changed directly as static fields, with no
 * locking or saving.
 */
package DorbeVan.Etc;

public class Options {
    public static boolean cacheMutations = true;
    public static boolean castratedMutations = false;
    public static boolean verifyUploads = true;
    public static boolean verbose = false;
    public static boolean output = true;
    public static boolean threadedSearch = false;
    public static boolean timeChecklets = false;
}
