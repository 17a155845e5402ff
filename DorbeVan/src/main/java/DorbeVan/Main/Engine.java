package DorbeVan.Main;

import DorbeVan.CL.Mutations;
import DorbeVan.DataBase.CheckletStore;
import DorbeVan.Etc.Counter;
import DorbeVan.Etc.Utils;
import DorbeVan.Launch.Launch;
import DorbeVan.Log.log;
import DorbeVan.QL.Parse;
import DorbeVan.QL.scanner;
import DorbeVan.Search.Iterator;
import DorbeVan.Search.JavaSearch;
import DorbeVan.Search.RegExpSearch;
import DorbeVan.Search.Search;
import DorbeVan.Search.SearchResult;
import DorbeVan.Upload.Upload;
import DorbeVan.Users.User;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/** The DorbeVan Engine class: searches and uploads
  * and manages databases, etc.
  */

public class Engine {

  public CheckletStore          coop;    // the cooperative DB.
  public Properties             props;   // global properties.
  public static final int       defaultMutationLevel = 1000; // the command line's, when -m isn't given.

    // make engine with local selective resources.
    public Engine(String propsFile) throws Exception
    {
        // Properties must be loaded first, because every load step below reads them.
        props = Utils.loadProperties(propsFile);
        loadCoop();
        loadLaunchTable();
	loadJavaTable();
	loadRegExpTable();
        Counter.load(props);
        // Saves the counters at exit.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> Counter.save(props)));
    }

    // make engine with local selective resources.
    public Engine(String propsFile, String user) throws Exception
    {
        props = Utils.loadProperties(propsFile);
	// This store is built for the given user only.
	User appUser = new User(props,user);
	coop = new CheckletStore(props, appUser);
        loadLaunchTable();
	loadJavaTable();
	loadRegExpTable();
        Counter.load(props);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> Counter.save(props)));
    }

    // make engine with local selective resources.
    public Engine(String propsFile, String user, String checklet) throws Exception
    {
        props = Utils.loadProperties(propsFile);
	User appUser = new User(props,user);
	// Built for the given user, restricted to the given checklet.
	coop = new CheckletStore(props, appUser, checklet);
        loadLaunchTable();
	loadJavaTable();
	loadRegExpTable();
        Counter.load(props);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> Counter.save(props)));
    }

  // return mutator signatures
  // so that mutated signatures may be looked up
  public HashSet	MutatorSignatures()
  {return Mutations.MutatorSignatures();}

  // get all signatures.
  public String		Signatures()
  {return Signatures.getSignatures(coop.signatures(),Mutations.MutatorSignatures());}

  // issue query and return result enumeration: search for any signature.
  public Iterator	anySignatureSearch(String query){
    // An empty query returns an enumerator with no results and counts nothing. A null query throws
    // NullPointerException. Counter.search is incremented by every search method here, but not by the
    // mutation methods.
    if (query.equals(""))
      return new NullEnumerator();
    else {
      Counter.inc(Counter.signatureSearch);
      Counter.inc(Counter.search);
      try{
        DorbeVan.CL.Object[] as = parseSignatureOrQuery(query);
        return Search.signatureSearch(coop, as);
      } catch (Exception e) {
        // Parse errors are returned as an enumerator, not thrown, so callers get one result path
        // for both cases.
        return new SyntaxErrorEnumerator(query, e.getMessage(), props);
      }
    }
  }

  // get all checklets.
  public Enumeration	checklets()
  {return coop.elements();}

  // get all mutations of the query up to the mutation level and return its result enumeration.
  public Iterator	comprehensiveMutations(String query, int mutationLevel)
  {if( query.equals("") )
  {return new NullEnumerator();}
  else
  {Counter.inc(Counter.comprehensiveMutations);
  try
  {
      // Counts only Counter.comprehensiveMutations; Counter.search is not incremented here.
      DorbeVan.CL.Object[] as = Parse.parse(query);
      return Search.comprehensiveMutations(coop, as, mutationLevel);}
catch(Exception e)
  {return new SyntaxErrorEnumerator(query, e.getMessage(), props);}}}

  // comprehensive search with the user query (+ mutations thereof).
  public Iterator	comprehensiveSearch(String query, int mutationLevel){
    if (query.equals(""))
      return new NullEnumerator();
    else
    {Counter.inc(Counter.comprehensiveSearch);
    // Counter.comprehensiveSearch and Counter.search are counted before parsing, so a syntax error still counts.
    Counter.inc(Counter.search);
      try
      {DorbeVan.CL.Object[] as = Parse.parse(query);
      return Search.comprehensiveSearch(coop,as, mutationLevel);}
      catch(Exception e)
      {return new SyntaxErrorEnumerator(query, e.getMessage(), props);}}}

  // dump the cooperative DB.
  public String		dumpCoop()
  {return coop.dump();}
  
  // fast mutations of query.
  public Iterator 	fastMutations(String query){
    if (query.equals(""))
      return new NullEnumerator();
    else {
      Counter.inc(Counter.fastMutations);
      try {
        DorbeVan.CL.Object[] as = Parse.parse(query);
        return Search.fastMutations(coop, as);
      } catch (Exception e) {
        return new SyntaxErrorEnumerator(query, e.getMessage(), props);
      }
    }
  }

  // fast search on query.
  public Iterator 	fastSearch(String query){
    if (query.equals(""))
      return new NullEnumerator();
    else {
      Counter.inc(Counter.fastSearch);
      Counter.inc(Counter.search);
      try {
        DorbeVan.CL.Object[] as = Parse.parse(query);
        return Search.fastSearch(coop, as);
      } catch (Exception e) {
        return new SyntaxErrorEnumerator(query, e.getMessage(), props);
      }
    }
  }

  /**
   * Saves the counters; the constructors' shutdown hook does so at exit.
   */
  protected void finalize() throws Throwable
  {Counter.save(props);}

  // issue query and return result enumeration: Java search, optionally comprehensive.
  public Iterator	 javaSearch(String query, boolean comprehensive){
    if (query.equals(""))
      return new NullEnumerator();
    else {
      Counter.inc(Counter.javaSearch);
      Counter.inc(Counter.search);
      try {
        DorbeVan.CL.Object[] as = DorbeVan.TL.Parse.parse(query);
        return JavaSearch.search(as, comprehensive);
      } catch (Exception e) {
        return new SyntaxErrorEnumerator(query, e.getMessage(), props);
      }
    }
  }

  // keyword search of query.
  public Iterator	keywordSearch(String query){
    if (query.equals(""))
      return new NullEnumerator();
    else {
      Counter.inc(Counter.keywordSearch);
      Counter.inc(Counter.search);
      try {
        // Comma and whitespace both separate. "a, b c" gives {"a","b","c"}; repeated separators
        // produce no empty keywords.
        StringTokenizer st = new StringTokenizer(query,", \t\n\r\f");
        String[] keywords = new String[st.countTokens()];
        int i = 0;
        while (st.hasMoreTokens()) {
          keywords[i] = st.nextToken();
          i++;
        }
        return Search.keywordSearch(coop, keywords);
      } catch (Exception e) {return new SyntaxErrorEnumerator(query, e.getMessage(), props);}
    }
  }
  
  // load main DB.
  public void		loadCoop() throws Exception {
    coop = new CheckletStore(props);
  }
    
  // load Java search table.
  public void		loadJavaTable(){
    JavaSearch.setTablePath(props);
  }
    
  // load launch tables.
  public void		loadLaunchTable()
  {
      Launch.setTablePath(props.getProperty("launchTableFileName"));
  }
    
  // load RegExp search table.
  public void		loadRegExpTable(){
    RegExpSearch.setTablePath(props);
  }
    
  // major rebuild of the launch tables.
  public void		majorRebuild() throws Exception
  {
      Counter.inc(Counter.majorRebuild);
      // Only this flag and the counter (majorRebuild here, minorRebuild for minor) differ between the two rebuilds.
      final boolean Major = true;
      Upload.rebuildLaunch(coop, props, Major);
          
  }
    
  // minor rebuild of the launch tables.
  public void		minorRebuild() throws Exception
  {
      Counter.inc(Counter.minorRebuild);
      final boolean Major = false;
      Upload.rebuildLaunch(coop, props, Major);
          
  }
    
  // parse query; null on error.
  public DorbeVan.CL.Object[]      parse(String query) {
    DorbeVan.CL.Object[] res;
    try{
      res = Parse.parse(query);
    }catch( Exception e ){return null; }
    return res;
  }

  // parse as query, otherwise as signature.
  public DorbeVan.CL.Object[]      parseSignatureOrQuery(String query) throws Exception {
    // Tries the query language first, then a single signature wrapped in a one-element array.
    try{
      return Parse.parse(query);
    }catch(Exception e){
      // otherwise try signature
      try {
          DorbeVan.CL.Object signature = DorbeVan.SL.Parse.parse(query);
          DorbeVan.CL.Object[] res = {signature};
          return res;
      }
      catch(Exception e1) {
          // When both parses fail, the query-language error is reported.
          throw e;           // throw ORIGINAL QL parse() exception!
      }
    }
  }

  // the objects of all the results.
  static HashSet	objects(Iterator e) {
    HashSet result = new HashSet();
    while (e.hasMoreElements())
      result.add(((SearchResult) e.nextElement()).getObject());
    return result;
  }

  // get default examples for protosignatures.
  public HashSet	protoExamples()
  {return coop.protoExamples();}

  // search with the RegExp search query, optionally comprehensive.
  public Iterator	 regExpSearch(String query, boolean comprehensive){
    if (query.equals(""))
      return new NullEnumerator();
    else {
      Counter.inc(Counter.regExpSearch);
      Counter.inc(Counter.search);
      // Logs the query before parsing, so rejected queries are also traced.
      log.log("Engine", "regExpSearch", 1, "query", query);
      try{
        DorbeVan.CL.Object[] as = DorbeVan.RL.Parse.parse(query);
        return RegExpSearch.search(as, comprehensive);
      } catch (Exception e) {
        return new SyntaxErrorEnumerator(query, e.getMessage(), props);
      }
    }
  }

  // create new user account.
  public void		register(String user, String email, String password1, String password2) throws Exception
  {Counter.inc(Counter.register);
  new User(props, user, email, password1, password2);}

  // reread launch tables.
  public void reloadLaunchTable()
  {
      // Rereads from the path set by loadLaunchTable.
      Launch.readTables();
  }

  // scan for tokens using QL scanner.
  public Vector scan(String query){
    return scanner.tokens(query);
  }
    
  // fast search: all the results of the query.
  public HashSet	search(String query)
  {return Iterator.results(fastSearch(query), Integer.MAX_VALUE);}

  // fast mutations of each element of the query: an array of them per element.
  public HashSet	shallowTransforms(String query) throws Exception {
    HashSet result = new HashSet();
    DorbeVan.CL.Object[] as = Parse.parse(query);
    for (int i = 0; i < as.length; i++) {
      HashSet mutations = objects(new Search.FastMutationEnumerator(coop, as[i]));
      result.add(mutations.toArray(new DorbeVan.CL.Object[0]));
    }
    return result;
  }

  // signature of query.
  public String         signature(String query)
    { try
      {
          DorbeVan.CL.Object[] as = Parse.parse(query);
          // An empty parse result makes as[0] throw; that is caught, and any failure yields "".
          return as[0].toSignature();}
      catch(Exception e)
      {return "";}
    }

  // issue query and return result enumeration: search for any signature matching the query.
  public Iterator	signatureQuerySearch(String query)
  {if( query.equals("") )
  {return new NullEnumerator();}
  else
  {Counter.inc(Counter.signatureSearch);
  Counter.inc(Counter.search);
  try
  {DorbeVan.CL.Object[] as = Parse.parse(query);
  return Search.signatureSearch(coop, as);}
  catch(Exception e)
  {return new SyntaxErrorEnumerator(query, e.getMessage(), props);}}}

  // issue signature and return result enumeration: search for any signature matching it.
  public Iterator	signatureSignatureSearch(String query){
      if (query.equals(""))
        return new NullEnumerator();
      else{
        Counter.inc(Counter.signatureSearch);
        Counter.inc(Counter.search);
        try
      {DorbeVan.CL.Object[] as = {DorbeVan.SL.Parse.parse(query)};
      return Search.signatureSearch(coop, as);}
      catch(Exception e)
      {return new SyntaxErrorEnumerator(query, e.getMessage(), props);}}}

  // get all checklet signatures.
  public HashSet	signatures()
  {return coop.signatures();}

  // generate template from query.
  public String		   templateFromQuery(String name, String query)
  throws Exception
  {return DorbeVan.Main.Template.generateFromQuery(name, query);}
    
  // generate template from signature.
  public String		   templateFromSig(String name, String sig)
  throws Exception
  {return DorbeVan.Main.Template.generateFromSig(name, sig);}

  // all mutations of the query at the default mutation level.
  public HashSet	transforms(String query)
  {return objects(comprehensiveMutations(query, defaultMutationLevel));}

  // straight upload of a file as registered user.
  public Properties 	upload(String file, String user, String password, boolean Public) throws Exception {
    Counter.inc(Counter.upload);
    // The counter is incremented before the User is built, so a failed upload is still counted.
    User appUser = new User(props, user, password);
    return new Upload(props, appUser, file, Public).getResult();
  }

  // upload RegExp object as registered user, with pattern and description.
  public void		uploadRegExp(String pattern, String description, String user, String password, String[] protoExamples)
  throws Exception
  {Counter.inc(Counter.upload);
  User appUser = new User(props, user, password);
  RegExpSearch.upload(pattern, description, appUser, protoExamples);}
    
  // get user checklet list.
  public Enumeration	 userChecklets(String user, String password) throws Exception {
    User appUser = new User(props, user, password); 
    // The store is scoped to this user, separate from coop.
    CheckletStore db = new CheckletStore(props, appUser);
    return db.elements(); 
  }

}
