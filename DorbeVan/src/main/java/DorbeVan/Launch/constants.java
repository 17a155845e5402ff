/*
 * Holds a single package-wide integer limit named signature_MAX.
 */
package DorbeVan.Launch;

class constants {
	public static final int signature_MAX = 9828;
}
