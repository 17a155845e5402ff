package DorbeVan.Search;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.NoSuchElementException;

/**
 * An Enumeration of SearchResult. A subclass's next() sets existResult and nextResult; it is called
 * lazily, once per element. accepted is what the enumerators use to skip repeats.
 */
public abstract
class Iterator
  implements Enumeration
  {
    protected boolean existResult = false;
    protected SearchResult nextResult = null;
    protected HashSet accepted = new HashSet ();
    private boolean fetched = false;

    protected abstract void next ();

    public boolean hasMoreElements ()
      {
	// next() runs at most once per element, however often this is called before nextElement.
	if (!fetched)
	  {
	    next ();
	    fetched = true;
	  }
	return existResult;
      }

    public Object nextElement ()
      {
	if (!hasMoreElements ())
	  throw new NoSuchElementException ();
	// Clearing the flag makes the following hasMoreElements fetch a new element.
	fetched = false;
	return nextResult;
      }

/**
 * Takes up to n more results from e.
 */
    public static HashSet results (Iterator e, int n)
      {
	HashSet result = new HashSet ();
	// i < n is tested first, so no element past the n-th is fetched.
	for (int i = 0; i < n && e.hasMoreElements (); i++)
	  result.add (e.nextElement ());
	return result;
      }
  }
