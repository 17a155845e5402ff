/*
 * Finds checklets for a query in several ways. Fast search checks the pairs a Launch yields for
 * the first query object. Comprehensive search tries every checklet in the store against each
 * mutation that MutationEnumerator derives from the first query object. Signature and keyword
 * searches pick checklets by type compatibility or by shared keywords. Each search is an Iterator
 * subclass whose next() sets existResult and nextResult for at most one result and then returns.
 * Checks go through match and runCheck, which either call the checklet in this thread or hand it
 * to a shared Checker.
 */
package DorbeVan.Search;

import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.CheckletStore;
import DorbeVan.DataBase.Signature;
import DorbeVan.Etc.Options;
import DorbeVan.Etc.Time;
import DorbeVan.Launch.Launch;
import DorbeVan.Log.log;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;

public
class Search
  {


static
void
debug
  (String S)
  {
    log.log ("Search",S);
  }
static
void
debug
  (String method,
   int Line)
  {
    log.log ("Search",method,Line);
  }
static
void
debug
  (String method,
   int Line,
   String var,
   String val)
  {
    log.log ("Search",method,Line,var,val);
  }
static
void
debug
  (String method,
   int Line,
   String var,
   int val)
  {
    log.log ("Search",method,Line,var,val);
  }
static
void
debug
  (String method,
   int Line,
   String var,
   boolean val)
  {
    log.log ("Search",method,Line,var,val);
  }
static
void
debug
  (String method,
   int Line,
   String var,
   Object val)
  {
    log.log ("Search",method,Line,var,val);
  }
static
void
debugDate
  (String method,
   int Line)
  {
    log.logDate ("Search",method,Line);
  }


	/**
	 * Created on the first threaded check in runCheck and reused by every later one.
	 */
	static Checker checker = null;




/************************************************************************
 **  Public Class Procedures
 ************************************************************************/


public
static
HashSet
getCheckletSet
  (CheckletStore db)
  {
    // Collects the store's enumeration into a set, so elements that are equal collapse into one.
    HashSet result = new HashSet ();
    Enumeration checklets = db.elements ();
    while (checklets.hasMoreElements())
      result.add (checklets.nextElement());
    return result;
  }
  
  
private 
static 
boolean
runCheck 
  (Checklet c,
   DorbeVan.CL.Object a)
  {
  	boolean result = false;
  	// With threadedSearch on, the check goes to the shared Checker; otherwise it runs here, and
  	// any Throwable from the checklet counts as no match.
  	if (Options.threadedSearch)
  	  {
  	  	if (checker == null)
  	  	  checker = new Checker (1);
  	  	result = checker.check (c, a);
  	  }
  	else
  	  try { result = c.Check (a); } catch (Throwable e) { }
  	return result;
  }
  

/**
 * Timing only wraps runCheck and logs the class name and time. The result is the same either way.
 */
private 
static 
boolean
match 
  (Checklet c,
   DorbeVan.CL.Object a)
  {
    boolean result = false;
    if (Options.timeChecklets)
      {
	Time timer = new Time ();
	timer.start ();
	result = runCheck (c,a);
	timer.stop ();
	log.log ("Search","match",1,c.getClass().getName(),timer.toString());
      }
    else
      result = runCheck (c,a);
    return result;
  }


public 
static 
boolean 
checkOne 
  (Checklet c, 
   DorbeVan.CL.Object a,
   HashSet acceptedChecklets) 
  {
    // Acceptance is kept per checklet class, not per instance. For example, if two Add instances
    // both match, the first adds Add.class and returns true, and the second returns false without
    // running.
    boolean yes = acceptedChecklets.contains(c.getClass());
    if (!yes)
      {
	yes = match (c, a);
	if (yes)
	   {
	     acceptedChecklets.add (c.getClass());
	     return true;
	   }
      }
     // True only for the first match of a class; an already accepted class and a failed match both
     // give false.
     return false;
  }


public 
static 
boolean 
checkOne 
  (Checklet c, 
   DorbeVan.CL.Object a, 
   HashSet result,
   HashSet acceptedChecklets) 
  {
    boolean yes = acceptedChecklets.contains(c.getClass());
    if (!yes)
      {
	yes = match (c, a);
	if (yes)
	  {
	    result.add (new SearchResult(a,c));
	    acceptedChecklets.add (c.getClass());
	  }
      }
     // Unlike the three-argument form, this returns true for a class accepted earlier, so check()
     // goes on past it; only a fresh failed match returns false.
     return yes;
  }


public
static
void
check
  (Checklet c,
   DorbeVan.CL.Object[] as,
   HashSet result,
   HashSet acceptedChecklets)
  {
    // Results are added one object at a time. A checklet that fails as[2] has already added
    // results for as[0] and as[1], unless its class was accepted earlier.
    for (int i = 0; i < as.length; i++)
      if (!checkOne (c, as[i], result, acceptedChecklets))
	return;
  }

public
static
class FastSearchEnumerator
  extends Iterator
  {
    Launch launch;

	protected
	void
	next ()
	  {
	    // Cleared first so that running out of launch elements reports no result.
	    existResult = false;
	    nextResult = null;
	    while (launch.hasMoreElements ())
	      {
		SearchResult s = (SearchResult) launch.nextElement();
                 Checklet checklet = s.getChecklet();
                 DorbeVan.CL.Object mutation = s.getObject();
                 log.log ("Search","FastSearchEnumerator.next",1,"checklet",checklet);
                 log.log ("Search","FastSearchEnumerator.next",2,"mutation",mutation);
                 // Uses the form that adds nothing to a result set; a checklet class accepted by
                 // an earlier element is skipped.
                 if (checkOne (checklet, mutation, accepted))
		  {
		    existResult = true;
		    nextResult = new SearchResult (mutation, checklet);
		    return;
		  }
	      }
	  }
	
	public
	FastSearchEnumerator
      (CheckletStore db,
       DorbeVan.CL.Object[] as)
  {
    // Only the first query object seeds the Launch; any further objects in as are ignored.
    launch = new Launch (db, as[0]);
    log.log ("Search","FastSearchEnumerator",1,"launch",launch);
  }

	public
	FastSearchEnumerator
      (CheckletStore db,
       DorbeVan.CL.Object as)
  {
    launch = new Launch (db, as);
  }

  }


static
public
Iterator
fastSearch
  (CheckletStore db,
   DorbeVan.CL.Object[] as)
  {
    log.log ("Search","fastSearch",1,"db",db);
    log.log ("Search","fastSearch",2,"as",as);
    return new FastSearchEnumerator (db, as);
  }

public
static
class FastMutationEnumerator
  extends Iterator
{
Launch launch;

protected
void
next ()
  {
    existResult = false;
    nextResult = null;
    while (launch.hasMoreElements ())
      {
	DorbeVan.CL.Object mutation = ((SearchResult) launch.nextElement()).getObject();
	// Here accepted holds mutation objects, not classes, so each distinct object is returned once
	// even when Launch yields it with several checklets.
	if (accepted.add (mutation))
	{
	    existResult = true;
	    nextResult = new SearchResult (mutation, null);
	    return;
	}
      }
  }

public
FastMutationEnumerator
  	(CheckletStore db,
     DorbeVan.CL.Object[] as)
	  {
	    launch = new Launch (db, as[0]);
	  }

public
FastMutationEnumerator
	(CheckletStore db,
     DorbeVan.CL.Object as)
	{
	    launch = new Launch (db, as);
	}
}


static
public
Iterator
fastMutations
  (CheckletStore db,
   DorbeVan.CL.Object[] as)
  {
    return new FastMutationEnumerator (db, as);
  }


public
static
class SearchEnumerator
  extends Iterator
  {
    Iterator mutations;
    Enumeration checklets;
    DorbeVan.CL.Object mutation;
    CheckletStore dalroLor;

	protected
	void
	next ()
	  {
	    existResult = false;
	    nextResult = null;
	    // Walks mutations times checklets: each checklet in the store is tried on the current
	    // mutation. When the checklets run out, the next mutation restarts the store's
	    // enumeration, and the method returns when both are used up.
	    while (true)
	      {
	      Checklet checklet;
		
		if (checklets.hasMoreElements ())
		  checklet = (Checklet) checklets.nextElement ();
		else
		  if (mutations.hasMoreElements ())
		    {
		      mutation = ((SearchResult) mutations.nextElement ()).getObject();
		      checklets = dalroLor.elements ();
		      continue;
		    }
		  else
		    return;
		
		if (checkOne (checklet, mutation, accepted))
		  {
		    existResult = true;
		    nextResult = new SearchResult (mutation, checklet);
		    return;
		  }
	      }
	  }

  public
  SearchEnumerator
    (CheckletStore db,
     DorbeVan.CL.Object[] as,
     int mutationLevel)
    {
      mutations = comprehensiveMutations (db, as, mutationLevel);
      // The first mutation is taken here, not in next(). The query object itself is not a
      // mutation; it is checked only if one of the transforms equals it.
      mutation = ((SearchResult) mutations.nextElement()).getObject();
      dalroLor = db;
      checklets = dalroLor.elements ();
    }
  }

    


public
static
Iterator
comprehensiveSearch
  (CheckletStore db,
   DorbeVan.CL.Object[] as,
   int mutationLevel)
  {
    return new SearchEnumerator (db, as, mutationLevel);
  }


public
static
class SignatureSearchEnumerator
  extends Iterator
    {
      java.util.Iterator signatures;
      DorbeVan.CL.Object a;
	    
      protected
      void
      next ()
	{
	  existResult = false;
	  nextResult = null;
	  Signature signature;
	  while (true)
	    {
	      if (!signatures.hasNext ())
		return;
	      signature = (Signature) signatures.next ();
	      // Skips signatures that the first query object is not compatible with; the result
	      // carries the checklet and no object.
	      if (a.compatible (signature.Sig))
		break;
	    }
	  existResult = true;
	  nextResult = new SearchResult (null, signature.Checklet);
	}
      
      public
      SignatureSearchEnumerator
	(CheckletStore db,
	 DorbeVan.CL.Object[] as)
	{
	  signatures = db.signatures().iterator();
	  a = as[0];
	}
    }
  
static
public
Iterator
signatureSearch
  (CheckletStore db,
   DorbeVan.CL.Object[] as)
  {
    return new SignatureSearchEnumerator (db, as);
  }


public
static
class KeywordSearchEnumerator
  extends Iterator
    {
    java.util.Iterator iter;
	    
    protected
    void
    next ()
      {
	existResult = iter.hasNext();
	if (existResult)
	  {
	    nextResult = new SearchResult (null, (Checklet) iter.next ());
	  }
      }
    
    public
    KeywordSearchEnumerator
      (CheckletStore db,
       String[] keywords)
    {
      // Builds the intersection of the keyword sets. It starts from a clone of the first keyword's
      // set, so retainAll leaves the store's map unchanged, and a keyword missing from the map
      // empties the result. For example, sort {A,B} and list {B,C} yield only B.
      Hashtable keywordMap = db.keywords();
      HashSet results = (HashSet) keywordMap.get(keywords[0]);
      if (results == null)
	results = new HashSet ();
      else
	results = (HashSet) results.clone();
      for (int i = 1; i < keywords.length; i++)
	{
	  HashSet r = (HashSet) keywordMap.get(keywords[i]);
	  if (r == null)
	    r = new HashSet ();
	  results.retainAll (r);
	}
      iter = results.iterator();
    }
  }
  
  
static
public
Iterator
keywordSearch
  (CheckletStore db,
   String[] kw)
  {
    // Lowercases in place, so the caller's array changes too; the map is looked up with the
    // lowercased words.
    for (int i = 0; i < kw.length; i++)
      kw[i] = kw[i].toLowerCase();
    return new KeywordSearchEnumerator (db, kw);
  }


public
static
class MutationEnumerator
    extends Iterator
    {
    CandidateSet candidates;
    HashSet result;

    DorbeVan.CL.Object currentCandidate;
    Enumeration candidateTransforms;
	    
    int mutationLevel;
    
    protected
    void
    next ()
	{
	  // Explores breadth by requeueing: each new mutation goes back into candidates so that its
	  // own transforms are tried later. The result set drops repeats, so an object seen before is
	  // neither returned nor requeued.
	  existResult = false;
	  nextResult = null;
	  DorbeVan.CL.Object mutation;
	  while (true)
	    {
	      // A candidate with no transforms is passed over for the next one.
	      while ((currentCandidate == null) ||
		  (candidateTransforms == null) ||
		  (!candidateTransforms.hasMoreElements()))
		{
		  if (candidates.isEmpty ())
		    return;
		  // Each candidate is removed as soon as it is taken, so its transforms are enumerated
		  // only once.
		  currentCandidate = candidates.get();
		  candidates.remove (currentCandidate);
		  candidateTransforms = currentCandidate.transforms(mutationLevel);
		}
	      mutation =
		(DorbeVan.CL.Object) candidateTransforms.nextElement ();
	      if (result.add (mutation))
		break;
	    }
	  // Requeued so that later calls expand it; the enumeration ends when no candidate has any
	  // unseen transforms left.
	  candidates.put (mutation);
	  existResult = true;
	  nextResult = new SearchResult (mutation, null);
	}
    
    public
    MutationEnumerator
      (CheckletStore db,
       DorbeVan.CL.Object[] as,
       int mLevel)
    {
      candidates = new CandidateSet (1200);
      // Only the first query object seeds the candidates.
      candidates.put (as[0]);
      result = new HashSet (1200);
      currentCandidate = null;
      candidateTransforms = null;
      mutationLevel = mLevel;
    }
  }


public
static
Iterator
comprehensiveMutations
  (CheckletStore db,
   DorbeVan.CL.Object[] as,
   int mutationLevel)
{
    return new MutationEnumerator (db, as, mutationLevel);
}

}
