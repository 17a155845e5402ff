/*
 * An Iterator whose next() only sets existResult to false.
 */
package DorbeVan.Main;

import DorbeVan.Search.Iterator;

/** A null enumerator.
  */

class NullEnumerator extends Iterator {
  protected void next(){existResult = false;}
}
