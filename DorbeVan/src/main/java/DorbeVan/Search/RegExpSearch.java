package DorbeVan.Search;

import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;
import DorbeVan.Users.User;

import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Keeps a table of regular-expression entries read from the file named by the "regExpFileName"
 * property. Each line holds a pattern, a description, a user name and then proto-examples,
 * separated by whitespace, with spaces inside a field written as '~', and '%', '~' and the other
 * whitespace as %25, %7E, %09, %0A, %0D and %0C.
 */
public
class RegExpSearch
{
  
// CLASS VARIABLES

  static String			tablePath = null;
  /**
   * Installed entries, in the order they were loaded or inserted. Null until readTables runs.
   */
  static Vector 		entries = null;
  /**
   * Source strings of the installed patterns, so the same pattern text is installed at most once.
   */
  static HashSet		patterns = null;
  static PatternCompiler	compiler = new Perl5Compiler ();
  static Properties		avProps = null;

  private static FileWriter	file;

// CLASS PROCEDURES



static void dumpTokens (String[] tokens)
  {
    for (int i = 0; i < tokens.length; i++)
      System.out.print (i + "=" + tokens[i] + "; ");
    System.out.println ();
  }
  
/**
 * Synchronized so the duplicate check and the two additions happen together. A pattern string that
 * is already present throws, and nothing is added.
 */
public 
static synchronized 
Entry 
insert 
  (Pattern pattern, 
   String patternString, 
   String description, 
   User user, 
   String[] protoExamples)
  throws Exception
  {
    if (patterns.contains(patternString))
      throw new Exception ("Pattern already installed.");
    Entry entry = new Entry (pattern, patternString, description, user, protoExamples);
    entries.addElement (entry);
    patterns.add (patternString);
    return entry;
  }
  
  
/**
 * Reads the file only while entries is null. readTables creates the collections before opening the
 * file, so a failed read still leaves entries non-null and empty, and later calls do not read
 * again. Synchronized so that only one thread reads, and the others wait until it is done.
 */
public 
static 
synchronized 
void
loadTables ()
  {
    try
      {
	if (entries == null)
	  readTables ();
      }
    catch (Exception e)
      {
	System.err.println (e.getMessage ());
      }
  }


public 
static 
void
open () 
  throws Exception
  {
    String fileName = "";
    try
      {
        fileName = avProps.getProperty("regExpFileName");
        // The second argument opens the file for appending, so each save adds a line rather than
        // rewriting the table.
        file = new FileWriter (fileName, true);
      }
    catch (Exception e)
      {
	throw new Exception ("Error opening regExp file: " + "'" + fileName + "'");
      }
  }


/**
 * A line with fewer than two tokens throws here, and readTables skips it.
 */
private 
static 
void
processLine (String S)
  throws MalformedPatternException
  {
    String[] t = tokenize (S);
    Pattern pattern = compiler.compile (t[0]);
    String[] protoExamples = new String[t.length - 2];
    String description = t[1];
    User user = null;
    // If the User cannot be built, user stays null and the entry is still inserted.
    try { user = new User(avProps, t[2]); } 
    catch (Exception e) { }
    for (int i = 3; i < t.length; i++)
      protoExamples[i - 3] = t[i];
    // A repeated pattern in the file is dropped, so the first occurrence wins.
    try { insert (pattern, t[0], description, user, protoExamples); }
    catch (Exception e) { }
  }


private
static
void
readTables () 
  throws Exception
  {
    entries = new Vector ();
    patterns = new HashSet ();
    try (InputStream is = new FileInputStream (tablePath))
      {
	BufferedReader in;
	in = new BufferedReader (new InputStreamReader(is));
	String read;
	while (true)
	  {
	    read = in.readLine (); 
	    if (read == null) 
	      break;
	    // One bad line is skipped and the rest of the file still loads.
	    try { processLine (read); }
	    catch (Exception e) { }
	  }
      }
    catch (Exception e)
      {
	throw new Exception ("Unable to load DorbeVan RegExp file: " +
			     "'" + tablePath + "'" + ": " + 
			     e + "(" + e.getMessage() + ")");
      }
  }


/**
 * Appends one line in the format readTables parses; for example the pattern "a b" is written as
 * "a~b" and "a~b" as "a%7Eb". A failure to open or write the file is thrown; the entry stays in
 * memory even when nothing is written.
 */
public 
static 
synchronized 
void
save 
  (Entry entry)
  throws Exception
  {
    open ();
    try
      {
        String line = "";
        line = line + escape(entry.patternString) + " ";
        line = line + escape(entry.description) + " ";
        line = line + entry.user.getUser() + " ";
        for (int i = 0; i < entry.protoExamples.length; i++)
          line = line + escape(entry.protoExamples[i]) + " ";
        line = line + "\n";
        file.write(line, 0, line.length());
        file.flush();
      }
    catch (Exception e)
      {
	throw new Exception ("Error writing regExp file: " + "'" + tablePath + "'");
      }
    finally
      {
        file.close ();
      }
  }


/**
 * One field as one token of the table file: '%', '~' and whitespace other than a space become
 * %XX, then a space becomes '~'.
 */
private 
static 
String 
escape 
  (String S) 
  {
    return S.replace("%", "%25").replace("~", "%7E").replace("\t", "%09").replace("\n", "%0A")
      .replace("\r", "%0D").replace("\f", "%0C").replace(' ', '~');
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


public
static
void
setTablePath
  (Properties props)
  {
    tablePath = props.getProperty("regExpFileName");
    avProps = props;
  }


/**
 * Splits on whitespace, turns '~' back into a space and then each %XX escape back into its
 * character, %25 last; for example "a~b%7Ec d" gives "a b~c" and "d".
 */
private 
static 
String[] 
tokenize 
  (String S) 
  {
    StringTokenizer t = new StringTokenizer (S);
    int tokenCount = t.countTokens ();
    String[] result = new String[tokenCount];
    for (int i = 0; i < tokenCount; i++)
      result[i] = t.nextToken().replace('~',' ').replace("%7E", "~").replace("%09", "\t")
	.replace("%0A", "\n").replace("%0D", "\r").replace("%0C", "\f").replace("%25", "%");
    return result;
  }
  
/**
 * Rejects an empty description, an empty pattern, no examples, a pattern that does not compile, or
 * any example that Perl5Matcher.matches does not match as a whole input.
 */
public 
static 
void
upload 
  (String pattern, 
   String description, 
   User	user, 
   String[] protoExamples)
  throws Exception
  {
    loadTables ();
    if (description.equals(""))
      throw new Exception ("Description of regular expression missing.");
    if (pattern.equals(""))
      throw new Exception ("Regular expression missing.");
    if (protoExamples.length == 0)
      throw new Exception ("Not enough proto-examples.");
    Pattern compiledPattern;
    try
      {
	compiledPattern = compiler.compile (pattern);
      }
    catch (MalformedPatternException e)
      {
	throw new Exception 
	  ("Illegal regular expression pattern " + 
	   "'" + pattern + "' " +
	   e.getMessage());
      }
    PatternMatcher matcher = new Perl5Matcher ();
    for (int i = 0; i < protoExamples.length; i++)
      if (!matcher.matches (protoExamples[i], compiledPattern))
	throw new Exception 
	  ("Regular expression pattern " +
	   "'" + pattern + "' " + 
	   "does not match example " + 
	   "'" + protoExamples[i] + "'");
    // Inserting before saving means a duplicate throws before anything is appended to the file.
    RegExpSearch.save (RegExpSearch.insert (compiledPattern, pattern, description, user, protoExamples));
  }




// CLASS DEFINITIONS

public static
class Entry
{
    Pattern pattern;
    String patternString;
    String description;
    User user;
    String[] protoExamples;

    public
    Entry
      (Pattern pattern,
       String patternString,
       String description,
       User user,
       String[] protoExamples)
    {
      this.pattern = pattern;
      this.patternString = patternString;
      this.description = description;
      this.user = user;
      this.protoExamples = protoExamples;
    }
}


public static
class ResultChecklet
		extends Checklet
{
    /**
     * Result wrapper for a matched entry. Check always returns false, and the query strings are
     * handed back as the proto-examples.
     */
    Entry entry;
    String[] queries;
    
    public
    ResultChecklet
      (Entry entry,
       String[] queries)
    {
      this.entry = entry;
      this.queries = queries;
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
        return entry.description + ": " + "'" + entry.patternString + "'";
    }
    
    public
    String[]
    ProtoExamples ()
    {
        return queries;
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
 * Yields each entry whose pattern matches every query string in full. Each query element must be
 * an DorbeVan.CL.String, or unpackQuery fails on the cast.
 */
public static
class Enumerator
  extends Iterator
{
    DorbeVan.CL.Object[] query = null;
    String[] args;

    boolean comprehensive;
    Enumeration entryEnum = null;
    PatternMatcher matcher;
	
    public Enumerator (DorbeVan.CL.Object[] query, boolean comprehensive)
    {
      this.query = query;
      this.comprehensive = comprehensive;
      this.args = unpackQuery();
      RegExpSearch.loadTables();
      entryEnum = RegExpSearch.entries.elements ();
      matcher = new Perl5Matcher ();
    }


    public void dumpQuery ()
    {
      System.out.println ("SearchDepth=" + (comprehensive ? "Comprehensive" : "Fast"));
      for (int i = 0; i < args.length; i++)
	System.out.println("args[" + i + "] = " + args[i]);
    }


    protected void next ()
    {
      while (entryEnum.hasMoreElements())
	{
	  Entry entry = (Entry) entryEnum.nextElement ();
	  // The first argument that fails moves on to the next entry, so each entry is reported at
	  // most once.
	  for (int i = 0; ; i++)
	    {
	      // every argument matched this entry's pattern
	      if (i >= args.length)
		{
		  Checklet checklet = new ResultChecklet (entry, args);
		  // The result is reported against the first query object.
		  nextResult = new SearchResult (query[0], checklet);
		  existResult = true;
		  return;
		}
	      if (!matcher.matches (args[i], entry.pattern))
		break;
	    }
	}
      existResult = false;
      nextResult = null;
      return;
    }


    String[] unpackQuery ()
    {
      String[] args = new String[query.length];
      for (int i = 0; i < query.length; i++)
	args[i] = ((DorbeVan.CL.String) query[i]).GetString();
      return args;
    }
}
}
