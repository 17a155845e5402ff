/*
 * Declared by Slave.get for a wait on its output queue that times out.
 */
package DorbeVan.Search;

class TimeoutException
extends Exception
{
}
