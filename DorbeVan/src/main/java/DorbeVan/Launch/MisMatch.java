package DorbeVan.Launch;

/**
 * MisMatch is a simple Exception that is thrown when matching fails.
 */

class MisMatch extends Exception {
}
