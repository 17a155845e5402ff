package DorbeVan.Search;

import java.util.LinkedHashSet;

/**
 * The mutation candidates still to expand; get gives the oldest, so the walk goes level by level.
 */
class CandidateSet
  {
    private LinkedHashSet set;

    /**
     * Adding an object already in the set leaves it at its first position.
     */
    public void put (DorbeVan.CL.Object o) { set.add (o); }

    /**
     * LinkedHashSet iterates in insertion order, so this is the oldest element; on an empty set it
     * throws NoSuchElementException.
     */
    public DorbeVan.CL.Object get () { return (DorbeVan.CL.Object) set.iterator().next(); }

    public void remove (DorbeVan.CL.Object o) { set.remove (o); }

    public boolean isEmpty () { return set.isEmpty (); }

    public CandidateSet (int size) { set = new LinkedHashSet (size); }
  }
