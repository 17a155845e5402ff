package DorbeVan.Search;

import DorbeVan.CL.Any;
import DorbeVan.CL.Container;
import DorbeVan.CL.Ident;
import DorbeVan.CL.Many;
import DorbeVan.CL.Map;
import DorbeVan.CL.One;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Keeps the table of Java API methods read from the file named by the "javaFileName" property.
 * Each line holds one method as "[static] returnType package.Class.name(type,type,...)", a
 * varargs array written as "type...". An instance method takes its receiver as first argument.
 */
public
class JavaSearch
{

// CLASS VARIABLES

  static String			tablePath = null;
  /**
   * Entries in table order. Null until loadTables runs.
   */
  static Vector 		entries = null;

// CLASS PROCEDURES

/**
 * True if the pattern p[i..] matches the types t[j..] in order: a type name or '?' (One) takes
 * one type, '*' (Many) zero or more, '+' (Any) one or more.
 */
static
boolean
inOrder
  (DorbeVan.CL.Object[] p,
   int i,
   String[] t,
   int j)
  {
    // All pattern elements are used up: it matches only if every type is used too.
    if (i == p.length)
      return j == t.length;
    // Many may take nothing, so skipping it is tried first.
    if (p[i] instanceof Many && inOrder (p, i + 1, t, j))
      return true;
    // Otherwise p[i] must take t[j].
    if (j == t.length || !matches (p[i], t[j]))
      return false;
    // Either p[i] takes just this type, or a Many or Any stays to take the next one as well.
    // Example: (int, +) matches [int, char] and [int, char, char] but not [int].
    return inOrder (p, i + 1, t, j + 1) ||
      ((p[i] instanceof Many || p[i] instanceof Any) && inOrder (p, i, t, j + 1));
  }


/**
 * True if some order of the pattern p[k..] matches t; p is handed back in its own order.
 */
static
boolean
anyOrder
  (DorbeVan.CL.Object[] p,
   int k,
   String[] t)
  {
    // An empty pattern matches only an empty type list.
    if (k == p.length)
      return inOrder (p, 0, t, 0);
    for (int i = k; i < p.length; i++)
      {
	// Each remaining element is swapped into place k in turn, so up to n! orders are tried for n
	// elements.
	DorbeVan.CL.Object s = p[k]; p[k] = p[i]; p[i] = s;
	boolean found = anyOrder (p, k + 1, t);
	// The swap is undone before any return, so p comes back in its original order whether or not a
	// match was found.
	p[i] = p[k]; p[k] = s;
	if (found)
	  return true;
      }
    return false;
  }


/**
 * Reads the file only while entries is null; a failed read leaves the table empty.
 */
public
static
synchronized
void
loadTables ()
  {
    if (entries != null)
      return;
    // Set before reading, so a failed read leaves an empty table and later calls do not retry.
    entries = new Vector ();
    try
      {
	BufferedReader in = new BufferedReader (new FileReader (tablePath));
	String read;
	while ((read = in.readLine ()) != null)
	  if (read.trim ().length () > 0)
	    entries.addElement (new Entry (read.trim ()));
	in.close ();
      }
    catch (Exception e)
      {
	System.err.println ("Unable to load DorbeVan Java file: " +
			    "'" + tablePath + "'" + ": " + e);
      }
  }


/**
 * A type name matches itself ("char[]" for an array); the wildcards match any one type.
 */
static
boolean
matches
  (DorbeVan.CL.Object p,
   String type)
  {
    // An Ident matches by its text, so "int" matches only "int", not "long" or "int[]".
    if (p instanceof Ident)
      return p.toString ().equals (type);
    return p instanceof One || p instanceof Many || p instanceof Any;
  }


public 
static 
Iterator
search 
  (DorbeVan.CL.Object[] query, 
   boolean comprehensive) 
  {
    return new Enumerator (query, comprehensive);
  }


/**
 * A new path is read again at the next search.
 */
public
static
synchronized
void
setTablePath
  (Properties props)
  {
    tablePath = props.getProperty("javaFileName");
    entries = null;
  }




// CLASS DEFINITIONS

public static
class Entry
{
    String signature;
    String returnType;
    /**
     * Argument types, the receiver first for an instance method.
     */
    String[] types;

    Entry (String line)
    {
      signature = line;
      // Example: "static int java.lang.Math.max(int,int)" splits into static, int,
      // java.lang.Math.max, int, int, giving types [int, int].
      StringTokenizer t = new StringTokenizer (line, " (),");
      boolean isStatic = line.startsWith ("static ");
      if (isStatic)
	t.nextToken ();
      returnType = t.nextToken ();
      String method = t.nextToken ();
      // A method name without '.' throws here, and loadTables stops at that line, keeping the
      // entries read before it.
      String className = method.substring (0, method.lastIndexOf ('.'));
      int first = isStatic ? 0 : 1;
      // countTokens counts only the tokens after the method name, that is, the argument types.
      types = new String[first + t.countTokens ()];
      // Example: "int java.lang.String.length()" gives types [java.lang.String].
      if (!isStatic)
	types[0] = className;
      for (int i = first; i < types.length; i++)
	types[i] = t.nextToken ().replace ("...", "[]");
    }
}


public static
class ResultChecklet
		extends Checklet
{
    /**
     * Result wrapper for a matched method. Check always returns false, and the query is handed
     * back as the proto-example.
     */
    Entry entry;
    DorbeVan.CL.Object query;

    public
    ResultChecklet
      (Entry entry,
       DorbeVan.CL.Object query)
    {
      this.entry = entry;
      this.query = query;
    }

    public
    boolean
    Check
      (DorbeVan.CL.Object obj)
	   throws Throwable
    {
        return false; 
    }
    
    public
    String
    Description ()
    {
        return entry.signature;
    }
    
    public
    String[]
    ProtoExamples ()
    {
        return new String[] {query.toString ()};
    }
    
    public
    Reference[]
    References ()
    {
        return new Reference[0];
    }
    
    public
    String Signature ()
    {
        return "";
    }
}


/**
 * Yields each method that some query map "(types) ==> type" matches, reported against that map.
 * Fast keeps the argument order; comprehensive takes the arguments in any order.
 */
public static
class Enumerator
  extends Iterator
{
    DorbeVan.CL.Object[] query = null;
    boolean comprehensive;
    Enumeration entryEnum = null;
	
    public Enumerator (DorbeVan.CL.Object[] query, boolean comprehensive)
    {
      this.query = query;
      this.comprehensive = comprehensive;
      JavaSearch.loadTables ();
      // loadTables always leaves entries non-null.
      entryEnum = JavaSearch.entries.elements ();
    }


    boolean matches (DorbeVan.CL.Object q, Entry entry)
    {
      // A query element that is not a Map matches nothing.
      if (!(q instanceof Map) || !JavaSearch.matches (((Map) q).GetOutput (), entry.returnType))
	return false;
      DorbeVan.CL.Object in = ((Map) q).GetInput ();
      DorbeVan.CL.Object[] args = in instanceof Container ?
	((Container) in).GetElmts ().clone () : new DorbeVan.CL.Object[] {in};
      return comprehensive ? anyOrder (args, 0, entry.types) : inOrder (args, 0, entry.types, 0);
    }


    protected void next ()
    {
      while (entryEnum.hasMoreElements())
	{
	  Entry entry = (Entry) entryEnum.nextElement ();
	  // Each entry is reported at most once, against the first query map that matches it.
	  for (int i = 0; i < query.length; i++)
	    if (matches (query[i], entry))
	      {
		nextResult = new SearchResult (query[i], new ResultChecklet (entry, query[i]));
		existResult = true;
		return;
	      }
	}
      // Reached only when every entry has been tried.
      existResult = false;
      nextResult = null;
    }
}
}
