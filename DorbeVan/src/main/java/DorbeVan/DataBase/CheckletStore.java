/*
 * Loads checklet classes from folders under the dbPath property and keeps one instance of each in
 * a table keyed by class name. Each constructor picks the scope (every subdirectory of dbPath, one
 * user's directory, or a single class) and feeds each name to loadChecklet, using a
 * CheckletClassLoader created for that store. After construction the query methods only read the
 * table: lookup falls back to a NullChecklet, and keywords, protoExamples and signatures gather
 * data from every loaded checklet's own methods.
 */
package DorbeVan.DataBase;

import DorbeVan.Log.log;
import DorbeVan.SL.Parse;
import DorbeVan.Users.User;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public
class CheckletStore 
{
  private Hashtable checklets; // Class name --> Checklet
  /**
   * Built lazily by keywords() and then cached; checklets are added only during construction, so
   * the cache cannot go stale.
   */
  private Hashtable keywordMap = null;
  private CheckletClassLoader checkletClassLoader;

  void debug(String s) {
      log.log("CheckletStore", s);
  }

  void debug(String method, int Line) {
      log.log("CheckletStore", method, Line);
  }

  void debug(String method, int Line, String var, String val) {
      log.log("CheckletStore", method, Line, var, val);
  }

  void debug(String method, int Line, String var, int val) {
      log.log("CheckletStore", method, Line, var, val);
  }


  private 
  void loadChecklet(Properties avProps, String dirName, String className) 
  {

    try {
    debug("loadChecklet", 0, "dirName", dirName);
    debug("loadChecklet", 1, "className", className);
      // Must come before loadClass, because the loader resolves a plain class name against the
      // last directory set.
      checkletClassLoader.setDirName(dirName);
      Class checkletClass = checkletClassLoader.loadClass(className, true);
      debug("loadChecklet", 3);
      // Any failure here or in loading is caught below, logged, and that checklet skipped;
      // examples are a missing file, a class that isn't a Checklet, or one without a public
      // no-argument constructor.
      Checklet checklet = (Checklet) (checkletClass.newInstance());
      debug("loadChecklet", 4);
      // When the checklet loader defines the class, its name is DalroLor.<dir>.<class>, so lookup
      // needs that qualified name, not the file name.
      checklets.put(checklet.getClass().getName(), checklet);
      debug("loadChecklet", -1);
    }

    catch(Exception e) {
      debug("loadChecklet", -1, "exception", e.toString());
    }
    
  }

    // Keyword maps

    // Descriptions are split into words; each lower-cased word and its
    // variants with "ing", "ed" or "est" stripped map to the checklets
    // whose description contains it.

  void suffix(String k, String suf, Vector results) {
      // When k ends with suf, idx is k.length() - suf.length(); idx <= 0 means k is the suffix
      // itself, as with "ed", which yields no stem.
      if  (k.endsWith(suf)) {
          int idx = k.lastIndexOf(suf);
	  // Lets only deal with simple trailing suffixes for now
	  if (idx <= 0) {
	      return;
	  }
	  results.add(k.substring(0, idx));
      }
  }


  /**
   * Returns the lower-cased word plus at most one stem, since the three suffixes end in different
   * letters: "Sorted" gives "sorted" and "sort".
   */
  Vector keywordVariants(String k) {
      k = k.toLowerCase();
      Vector results = new Vector();
      results.add(k);
      suffix(k, "ing", results);
      suffix(k, "ed", results);
      suffix(k, "est", results);
      return results;
  }

  public void dumpKeywords(Hashtable h) {
	Enumeration e = h.keys();
	while (e.hasMoreElements()) {
	    System.out.println(e.nextElement());
	}
    }

  public Hashtable keywords() {
      if (keywordMap == null) {
	  keywordMap = new Hashtable();
	  Enumeration C = elements();
	  while (C.hasMoreElements()) {
	      Checklet c = (Checklet) (C.nextElement());
	      // The default StringTokenizer splits on whitespace only, so punctuation stays attached
	      // and "list." and "list" become different keywords.
	      StringTokenizer t = new StringTokenizer(c.Description());
	      while (t.hasMoreTokens()) {
		  String k = t.nextToken();
		  Vector variants = keywordVariants(k);
		  Enumeration V = variants.elements();
		  while (V.hasMoreElements()) {
		      String kw = (String) (V.nextElement());
		      HashSet h = (HashSet) (keywordMap.get(kw));
		      if (h == null) {
			  h = new HashSet();
			  keywordMap.put(kw, h);
		      }
		      h.add(c);
		  }
	      }
	  }
      }
      return this.keywordMap;
  }

  public 
  Enumeration elements() {
    return checklets.elements();
  }

  public 
  Checklet lookup(String className) {
    Checklet c = (Checklet)checklets.get(className);
    // An unknown name yields a fresh NullChecklet rather than null, so callers can call its
    // methods directly.
    if (c == null) {
      c = new NullChecklet();
    }
    return c;
  }

  public
  String dump() {
    String s = "";
    Enumeration E = checklets.keys();
    while (E.hasMoreElements()) {
      String k = (String)(E.nextElement());
      Checklet c = lookup(k);
      s += "\"" + k + "\" = " + c.toString() + "\n";
    }
    return s;
  }

  public
  HashSet protoExamples() {
    Enumeration E = elements();
    HashSet result = new HashSet();
    while (E.hasMoreElements()) {
      String [] s = ((Checklet)(E.nextElement())).ProtoExamples();
      for (int i = 0; i < s.length; i++) {
        result.add(s[i]);
      }
    }
    return result;
  }

  public
  HashSet signatures() {
    Enumeration E = elements();
    HashSet result = new HashSet();
    while (E.hasMoreElements()) {
      Checklet checklet = (Checklet)(E.nextElement());
      String sigString = checklet.Signature();
      // A signature that fails to parse is reported on standard output; only that checklet is left
      // out of the result.
      try {
	DorbeVan.CL.Object sig = Parse.parse(sigString);
      	result.add(new Signature(checklet, sig));
      }
      catch(Exception e) {
	System.out.println("Can't parse signature '" + sigString + "' in '" + checklet.getClass().getName() + "'");
      }
    }
    return result;
  }

  private
  String[] checkletClassNames(Properties avProps, String userName) {
    String dirName = avProps.getProperty("dbPath") + File.separator + userName;
    try {
      File dir = new File(dirName);
      // Lists .class files without '$' in dbPath/<userName>; the class loader fetches nested
      // classes on demand.
      String [] classNames = dir.list(new ClassFileFilter());
      String ext = avProps.getProperty("classExtension");
      for (int c = 0; c < classNames.length; c++) {
          // Cuts at the first occurrence of the extension, so "Sort.class" with extension ".class"
          // gives "Sort".
          int idx = classNames[c].indexOf(ext);
	  classNames[c] = classNames[c].substring(0, idx);
      }
      return classNames;
    } catch (Exception e) {
        // Returns null on any failure, including a missing directory, where File.list yields null
        // and the exception that follows is caught here.
        return null;
    }
  }

  private
  String[] checkletDirNames(Properties avProps) {
    String dirName = avProps.getProperty("dbPath");
    try {
      File dir = new File(dirName);
      // Each subdirectory name serves both as the folder and as the package segment in
      // DalroLor.<dir>.
      return dir.list(new DirFileFilter());
    } catch (Exception e) {
      return null;
    }
  }

  public CheckletStore(Properties avProps) throws Exception {
    checkletClassLoader = new CheckletClassLoader(avProps);
    checklets = new Hashtable();
    String [] dirNames = this.checkletDirNames(avProps);
    for (int d = 0; d < dirNames.length; d++) {
      String [] classNames = this.checkletClassNames(avProps, dirNames[d]);
      for (int c = 0; c < classNames.length; c++) {
        loadChecklet(avProps, dirNames[d], classNames[c]);
      }
    }
  }

  public CheckletStore(Properties avProps, User user) throws Exception {
    String userName = user.getUser();
    checkletClassLoader = new CheckletClassLoader(avProps);
    checklets = new Hashtable();
    String [] classNames = this.checkletClassNames(avProps, userName);
    for (int c = 0; c < classNames.length; c++) {
	System.out.println(userName + ":" + classNames[c]);
        loadChecklet(avProps, userName, classNames[c]);
    }
  }

  public CheckletStore(Properties avProps, User user, String className) throws Exception {
    debug("CheckletStore", 0, "className", className);
    String userName = user.getUser();
    debug("CheckletStore", 1, "userName", userName);
    checkletClassLoader = new CheckletClassLoader(avProps);
    checklets = new Hashtable();
    // Loads one class from the user's directory; if that fails, the store is simply empty.
    loadChecklet(avProps, userName, className);
    debug("CheckletStore", -1);
  }


  class ClassFileFilter implements FilenameFilter {
    public boolean accept(File dir, String name) {
      // Excluding '$' keeps nested classes out of the top-level list; they are loaded only when a
      // checklet refers to them.
      return name.endsWith(".class") && (name.indexOf('$') == -1);
    }
  }

  class DirFileFilter implements FilenameFilter {
    public boolean accept(File dir, String name) {
      return new File(dir, name).isDirectory();
    }
  }


}
