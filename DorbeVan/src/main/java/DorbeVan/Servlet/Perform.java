/*
 * Dispatches a named web operation to a handler that reads request values, calls the WebEngine and
 * writes one HTML page through a page generator class. Each value is read through getValue, which
 * falls back to and updates a SessionData object kept under the session attribute
 * "DorbeVan.search", so a form may leave out fields sent earlier in the session. Search and Mutate
 * print the first part of their results and store the partly read Iterator with putNext.
 * NextSearch and NextMutation read it back with getNext, so they depend on an earlier Search or
 * Mutate in the same session. Most handlers catch exceptions and show the message on the page,
 * while operation itself throws for an unknown name.
 */
package DorbeVan.Servlet;

import DorbeVan.Log.Usage;
import DorbeVan.Log.log;
import DorbeVan.Main.Rebuild;
import DorbeVan.Search.Iterator;

import java.io.PrintWriter;

import javax.servlet.http.HttpSession;

public class Perform {

    /* The function that is called to perform the given operation. */

    public static void operation(String operation, WebEngine engine,
	    PrintWriter out, Data data, HttpSession session) throws Exception {

	// Names must match exactly, case included. "UploadFile" and "Contribute" both reach Contribute
	// with uploadFile true, and "UploadSource" reaches it with false, which reads the
	// CheckletSource field instead of the UploadFile field.
	if      (operation.equals("Search"))         Search(engine,data,
							    session,out);

	else if (operation.equals("NextSearch"))     NextSearch(engine,data,
							    session,out);

	else if (operation.equals("Mutate"))         Mutate(engine,data,
							    session,out);

	else if (operation.equals("NextMutation"))   NextMutation(engine,data,
							    session,out);

	else if (operation.equals("Source"))         Source(engine,data,
	                                                            session,out);

	else if (operation.equals("Syntax"))         Syntax(engine,data,
	                                                            session,out);

	else if (operation.equals("Examples"))       Examples(engine,data,
	                                                            session,out);

	else if (operation.equals("List"))           List(engine,data,
	                                                            session,out);

	else if (operation.equals("ListAll"))        ListAll(engine,data,
	                                                            session,out);

	else if (operation.equals("Template"))       Template(engine,data,
							    session,out);

	else if (operation.equals("Register"))       Register(engine,data,
							    session,out);

	else if (operation.equals("UploadRegExp"))   UploadRegExp(engine,data,
                                                            session,out);

	else if (operation.equals("UploadFile"))     Contribute(engine,data,
					                session,out,true);

	else if (operation.equals("UploadSource"))   Contribute(engine,data,
							    session,out,false);

	else if (operation.equals("Contribute"))     Contribute(engine,data,
							    session,out,true);

	else throw new Exception("Internal DorbeVan error. "+
				"No such operation '"+operation+"'");
    }

    /* Log a single user operation. */

    private static void log(Data data, String op, String args) {
	// The request's host and referer go to the usage log with the operation label and its
	// arguments.
	Usage.log(data.get("host"),data.get("referer"),op,args);
    }

    /* Runs a search operation and returns the corresponding Iterator. */

    static Iterator search(WebEngine engine, String queryString,
			   String searchType, String searchDepth,
			   String database) {
	// The database test comes first, so "Java" or "RegExp" ignores searchType. Deep mode is on
	// only for the exact string "Deep". For other databases, a "Value" search is fast only when
	// depth is exactly "Shallow" and comprehensive otherwise. "Signature" uses anySignatureSearch,
	// and any other type falls through to keywordSearch. For example, database "Java", type
	// "Value" and depth "Shallow" call javaSearch with false.
	Iterator e;
	// search functions return Iterator
	if (database.equals("Java"))
	    e = engine.javaSearch(queryString,searchDepth.equals("Deep"));
	else if (database.equals("RegExp"))
	    e = engine.regExpSearch(queryString,searchDepth.equals("Deep"));
	else if (searchType.equals("Value"))
	    if (searchDepth.equals("Shallow")) e = engine.fastSearch(queryString);
	    else e = engine.comprehensiveSearch(queryString);
	else if (searchType.equals("Signature"))
	    e = engine.anySignatureSearch(queryString);
	else  e = engine.keywordSearch(queryString);
	return e;
    }

    /* Returns the textual format of the search results contained in the given
    Interator. */

    static String searchResults(WebEngine engine, Iterator e,
	    String searchType, String searchDepth, String database) {
	String s = "";
      	log.log("Perform","searchResults",1,"searchType",searchType);

	// Only a "Value" search outside the Java and RegExp databases uses searchResults. Signature
	// and keyword searches, like both named databases, use the signature formatter.
	if (database.equals("Java") || database.equals("RegExp")
		|| !searchType.equals("Value"))
	    s = engine.signatureSearchResults(e);
	else s = engine.searchResults(e);


	return s;
    }

    /* Returns the value of a POST datum includeing CheckletSource,
    stored in the session data, if it is not in Data. A value found in
    Data is stored in the session data. */

    static String getValue(String name, Data data, HttpSession session) {
	// Requires the session to already hold a SessionData under "DorbeVan.search", and requires
	// data.get to return a string, not null, for absent fields.
	SessionData sessionData =
	    (SessionData) session.getValue("DorbeVan.search");
	String value = data.get(name);
	// An empty request value counts as absent and takes the saved value, and a non-empty one
	// replaces it. So a field cannot be cleared by sending it empty.
	if (value.equals("")) value = sessionData.get(name);
	else sessionData.put(name,value);
	return value;
    }

    /* Stores an Iterator, which holds the rest of the result data of
    a search, into the session data. */

    static void putNext(HttpSession session, Iterator e) {
	((SessionData) session.getValue("DorbeVan.search")).putNext(e);
    }

    /* Returns the next Iterator for the searching session, gathered
    from SessionData. */

    static Iterator getNext(HttpSession session) {
	return ((SessionData) session.getValue("DorbeVan.search")).getNext();
    }

    /* Performs a search and prints the search results in HTML. */

    static void Search(WebEngine engine, Data data,
	    HttpSession session, PrintWriter out) {
	String queryResult = "";
	boolean moreResults = false;
	log.log("Perform","Search",1);
	String queryString = getValue("QueryString",data,session);
	String searchType  = getValue("SearchType",data,session);
	String searchDepth = getValue("SearchDepth",data,session);
	String database    = getValue("Database",data,session);

	try {
	    log.log("Perform","Search",2,"queryString",queryString);
	    log.log("Perform","Search",3,"searchType",searchType);
	    log.log("Perform","Search",4,"searchDepth",searchDepth);

	    // An empty query, both in the request and in the session, shows a blank search form
	    // without logging or storing an iterator.
	    if (queryString.equals(""))            // no query string
		{
		SearchPage.generate(out,engine.props,
			"","",searchDepth,searchType,database);
		return;
		}

	    // The usage label joins depth, type and database, for example
	    // "Shallow"+"Value"+"Java"+"Search" gives "ShallowValueJavaSearch".
	    log(data,searchDepth+searchType
			+database+"Search",queryString); // log the search

	    log.log("Perform","Search",5);

	    Iterator e = search(engine,queryString,searchType,
						  searchDepth,database);

	    log.log("Perform","Search",6);

	    queryResult = searchResults(engine,e,searchType,
						searchDepth,database);

	    log.log("Perform","Search",7);
	    // Checked after searchResults has read the first part of the iterator, so it reports
	    // whether a further page exists.
	    moreResults= e.hasMoreElements();
	    log.log("Perform","Search",8,"moreResults",moreResults);

	    // Saves the partly read iterator for a later NextSearch.
	    putNext(session,e);
	    log.log("Perform","Search",9);
	    }
	catch (Exception x)
	    { queryResult = "exception "+x.toString()+":"+x.getMessage(); }
	// If an exception occurred, queryResult holds its text, moreResults stays false and putNext
	// was skipped.
	log.log("Perform","Search",11,"queryResult",queryResult);
	SearchResultsPage.generate(out,engine.props,queryString,queryResult,
		moreResults,searchDepth,searchType,database);
    }

    /* Performs a subsequent,search to the one that's resulted in the
    present search results page operation. Finds search type from session
    data and the follwoing search Iterator too. Prints the search results
    in HTML. */

    static void NextSearch(WebEngine engine, Data data,
	    HttpSession session, PrintWriter out) {
	log.log("Perform","NextSearch",1);
	String queryResult = "";
	boolean moreResults = false;

	// Values not in the request come from the session, so the page shows the same query and
	// settings as the preceding Search.
	String queryString = getValue("QueryString",data,session);
	String searchType  = getValue("SearchType",data,session);
	String searchDepth = getValue("SearchDepth",data,session);
	String database    = getValue("Database",data,session);
	// The iterator is fetched outside the try, but it is read inside it, so failures while
	// formatting become the page text.
	Iterator e = getNext(session);

	try {
	    queryResult = searchResults(engine, e,
					   searchType,searchDepth,database);
	    moreResults = e.hasMoreElements();
	    }
	catch (Exception x) { queryResult = x.getMessage(); }

	SearchResultsPage.generate(out,engine.props,queryString,queryResult,
		moreResults,searchDepth,searchType,database);
	log.log("Perform","NextSearch",2,"queryResult",queryResult);
    }

    // Similar to Search()

    static void Mutate(WebEngine engine, Data data,
	    HttpSession session, PrintWriter out) {
	String queryResult = "";
	boolean moreResults = false;
	log.log("Perform","Mutate",1);
	String queryString = getValue("QueryString",data,session);
	String  searchDepth = getValue("SearchDepth",data,session);

	try {
	    log.log("Perform","Mutate",2,"queryString",queryString);
	    if (queryString.equals(""))            // no query string
		{
		// An empty query shows a blank mutation form with depth preset to "Deep".
		MutatePage.generate(out,engine.props,"","","Deep");
		return;
		}

	    // The usage label is the depth plus "Mutate", for example "DeepMutate".
	    log(data,searchDepth+"Mutate",queryString);

	    log.log("Perform","Mutate",3,"searchDepth",searchDepth);
	    Iterator e;

	    // Only the exact string "Deep" selects comprehensive mutations, and any other depth,
	    // including empty, selects fast ones.
	    if (searchDepth.equals("Deep"))
		e = engine.comprehensiveMutations(queryString);
	    else e = engine.fastMutations(queryString);

	    log.log("Perform","Mutate",4);
	    queryResult = engine.mutationResults(e);

	    log.log("Perform","Mutate",5,"queryResult",queryResult);
	    moreResults= e.hasMoreElements();
	    log.log("Perform","Mutate",6,"moreResults",moreResults);
	    // Saves the rest of the mutations for NextMutation, as Search does for NextSearch.
	    putNext(session,e);
	    }
	catch (Exception x) {
	    queryResult = x.toString()+":"+x.getMessage();
	    log.log("Perform","Mutate",8,"Exception",queryResult);
	    }
	MutationResultsPage.generate(out,engine.props,queryString,
	    queryResult,moreResults,searchDepth);
    }

    // Similar to NextSearch()

    static void NextMutation(WebEngine engine, Data data,
	    HttpSession session, PrintWriter out) {
	log.log("Perform","NextMutation",1);
	String queryResult = "";
	boolean moreResults = false;

	String queryString = getValue("QueryString",data,session);
	String searchDepth = getValue("SearchDepth",data,session);
	Iterator e = getNext(session);

	try {
	    // Uses the same iterator slot that Search fills, so the results come from whichever of
	    // Search or Mutate last stored one.
	    queryResult = engine.mutationResults(e);
	    moreResults = e.hasMoreElements();
	    }
	catch (Exception x) { queryResult = x.getMessage(); }

	MutationResultsPage.generate(out,engine.props,queryString,queryResult,
	    moreResults,searchDepth);
	log.log("Perform","NextMutation",2,"queryResult",queryResult);
    }

    /* Prints help file text in HTML. */

    static void Syntax(WebEngine engine, Data data,
	    HttpSession session, PrintWriter out) {
	log.log("Perform","Syntax",1);
	// This page is logged under the label "Help".
	log(data,"Help","");
	SyntaxPage.generate(out,engine.props);
    }

    /* Prints the checklet source page. */

    static void Source(WebEngine engine, Data data,
	    HttpSession session, PrintWriter out) {
	log.log("Perform","Source",1);
	log(data,"Source","");
	SourcePage.generate(out,engine.props,"");
    }

    /* Finds out the type of search the user is running and outputs a page
    with canned search results for that search. */

    static void Examples(WebEngine engine, Data data,
	    HttpSession session, PrintWriter out) {
	log.log("Perform","Examples",1);
	log(data,"Examples","");

	// The canned results do not depend on the request. Type and depth only tell CannedPage which
	// search the user was running.
	String cannedData = engine.cannedExamples();

	String searchType  = getValue("SearchType",data,session);
	String searchDepth = getValue("SearchDepth",data,session);
	CannedPage.generate(out,engine.props,cannedData,searchDepth,searchType);
    }

    /* Generates a checklet template given a signature or a query
    string. */

    static void Template(WebEngine engine, Data data,
	    HttpSession session, PrintWriter out) {
	String result = "";
	try { log.log("Perform","Template",1);

		String name =  getValue("CheckletName",data,session);
		String sig =   getValue("CheckletSig",data,session);
		String query = getValue("CheckletQuery",data,session);

		// With name, signature and query all empty, the blank template form is shown. With name
		// empty but a signature or query given, the name defaults to "CheckletTemplate". A given
		// name is kept as is.
		if (name.equals(""))   // fill in missing fields
		    if (sig.equals(""))
			if (query.equals("")) {
			    TemplatePage.generate(out,engine.props,"");
			    return;
			    }
			else name = "CheckletTemplate"; // query template
	            else name = "CheckletTemplate";    // signature template
		// the case name non-empty does not need to be treated specially

		if (!sig.equals("")) {
		    // A signature wins over a query when both are present. When a name is given but both
		    // are empty, the else branch runs genTemplateFromQuery with an empty query.
		    log.log("Perform","Template",2,"sig",sig);
		    log(data,"Template",name+","+sig);
		    result = engine.genTemplateFromSig(name,sig);
		    }
		else {
		    log.log("Perform","Template",3,"query",query);
		    log(data,"Template",name+","+query);
		    result = engine.genTemplateFromQuery(name,query);
		    }
		log.log("Perform","Template",4,"result",result);
		// The template is passed in the source position of the upload page, with uploadFile false,
		// so it appears as checklet source.
		UploadPage.generate(out,engine.props,false,"","",result);
		}
	 catch (Exception e) {
	    result = e.getMessage();
	    log.log("Perform","Template",5,"Exception",result);
	    // Failures return to the template form with the exception message.
	    TemplatePage.generate(out,engine.props,result);
	    }
    }

    /* Prints information about a regisetred user. */

    static void List(WebEngine engine, Data data,
	    HttpSession session, PrintWriter out) {
	String result = "";
	try {
	    log.log("Perform","List",1);

	    // Like every getValue read, the name and password are saved in session data and reused by
	    // later requests that omit them.
	    String name =   getValue("UserName",data,session);
	    String password=getValue("UserPassword",data,session);

	    // An empty name leaves result empty, so an empty list page is shown.
	    if (!name.equals(""))      // ignore empty requests
		{
		result = engine.listUser(name,password);
		log(data,"List",name);
		}
	    }
	catch (Exception e) {
	    result = e.getMessage();
	    log.log("Perform","ListPage",2,"Exception",result);
	    }
	ListPage.generate(out,engine.props,result);
    }

    /* Prints out information on all the users in the database. */

    static void ListAll(WebEngine engine, Data data,
	    HttpSession session, PrintWriter out) {
	String result = "";
	try {
	    log.log("Perform","ListAll",1);

	    log(data,"ListAll","");
	    // The usage entry is written before listAll runs, so a failed listing is still logged.
	    result = engine.listAll();
	    }
	catch (Exception e) {
	    result = e.getMessage();
	    log.log("Perform","ListPage",2,"Exception",result);
	    }
	ListPage.generate(out,engine.props,result);
    }

    /* Registers a user, if the information filled in is valid. */

    static void Register(WebEngine engine, Data data,
	    HttpSession session, PrintWriter out) {
	String result = "";
	try {
	    log.log("Perform","Register",1);

	    String name =   getValue("UserName",data,session);
	    String password1 = getValue("UserPassword1",data,session);
	    String password2 = getValue("UserPassword2",data,session);
	    String email =  getValue("UserEmail",data,session);

	    if (!name.equals(""))      // ignore empty requests
		{
		// The log entry and success message follow register, so they appear only when it does not
		// throw. Otherwise the exception message is shown.
		engine.register(name,password1,password2,email);
		log(data,"Register",name+","+email);
		result = "User '"+name+"' added to the database.";
		}
	    }
	catch (Exception e) {
	    result = e.getMessage();
	    log.log("Perform","Register",2,"Exception",result);
	    }

	RegistrationPage.generate(out,engine.props,result);
    }

    /* Gets the checklet source either uploaded from a file or sent from
    an upload form. */

    static String checkletSource(Data data, HttpSession session,
	boolean uploadFile) throws Exception {
	String source = "";

	// The field read depends on the form used. An empty value throws, and Contribute shows this as
	// the page message.
	if (uploadFile) source = getValue("UploadFile",data,session);
	else source = getValue("CheckletSource",data,session);
	if (source.equals("")) throw new Exception("No checklet source entered.");

	return source;
	}

    /* Uploads a checklet and prints the upload result is an HTML format. */

    static void Contribute(WebEngine engine, Data data,
	    HttpSession session, PrintWriter out,
	    boolean uploadFile) {
	String result = "";
	String source = "";
	String UserName = "";
	boolean rebuild = false;
	try {
	    UserName = getValue("UserName",data,session);
	    // An empty user name shows a blank upload form of the matching kind without uploading.
	    if (UserName.equals(""))
		UploadPage.generate(out,engine.props,uploadFile,"","","");
	    else {
		String password = getValue("UserPassword",data,session);
		source = checkletSource(data,session,uploadFile);

		// Privacy is public only for the exact value "Public", and anything else, including empty,
		// uploads as non-public.
		boolean publicDomain = getValue("Privacy",data,session).equals("Public");

		engine.upload(UserName,password,source,publicDomain);
		result = "The new checklet has successfully been added to the "
			     +"coop. Comprehensive search should work "
			     +"immediately for the new checklet. Fast "
			     +"search will be operational when the index has "
			     +"been rebuilt, in ten minutes to an hour's "
			     +"time.";

		// The flag is set only after upload succeeds, so failed uploads skip the reload below.
		rebuild = true;
		UploadPage.generate(out,engine.props,uploadFile,
				UserName,result,source);
		}
	    }
	catch (Exception e) {
	    // source keeps whatever was read before the failure, so the form is refilled with the
	    // user's text.
	    result = e.getMessage();
	    UploadPage.generate(out,engine.props,uploadFile,
				UserName,result,source);
	    }
	// Runs after the page is written. A failing loadCoop is ignored and Rebuild.doit is still
	// called.
	if (rebuild) { // try to reload data
	    try { engine.loadCoop(); } catch (Exception e) {}
	    Rebuild.doit(engine);
	    }
    }

    /* Uploads a regular expression with its non-empty examples and prints
    the upload result in HTML. */

    static void UploadRegExp(WebEngine engine, Data data,
	    HttpSession session, PrintWriter out) {
	String result = "";
	String pattern = "";
	String description = "";
	String UserName = "";
	String [] nonEmptyExamples = new String[0];
	try {
	    UserName = getValue("UserName",data,session);
	    // An empty user name skips the upload and shows the form with empty fields at the call
	    // after this block.
	    if (!UserName.equals("")) {
		String password = getValue("UserPassword",data,session);
		pattern = getValue("Pattern",data,session);
		description = getValue("Description",data,session);
		String [] examples = new String[3];
		examples[0] = getValue("Example1",data,session);
		examples[1] = getValue("Example2",data,session);
		examples[2] = getValue("Example3",data,session);

		log.log("Perform","UploadRegExp",1,"examples[0]",examples[0]);
		log.log("Perform","UploadRegExp",2,"examples[1]",examples[1]);
		log.log("Perform","UploadRegExp",3,"examples[2]",examples[2]);

		int count=0;
		// The first pass counts non-empty examples to size the array. The second pass copies them
		// in their order, for example "a", "" and "c" become ["a","c"].
		for (int i=0; i<3; i++) {if (!examples[i].equals("")) count++;}

		log.log("Perform","UploadRegExp",4,"count",count);
		nonEmptyExamples = new String[count];
		int j=0;

		for (int i=0; i<3; i++) {
		    if (!examples[i].equals("")) nonEmptyExamples[j++]=examples[i];}
		for (int i=0; i<nonEmptyExamples.length; i++)
			log.log("Perform","UploadRegExp",4,
				"nonEmptyExamples["+i+"]",nonEmptyExamples[i]);

		// The array can have zero to three entries, and only non-empty examples reach the engine.
		engine.uploadRegExp(pattern,description,UserName,
						password,nonEmptyExamples);
		log.log("Perform","UploadRegExp",5);

		result="The new regular expression has successfully "
		    +"been added to the DorbeVan database.";
		log.log("Perform","UploadRegExp",6);
		RegExpPage.generate(out,engine.props,UserName,
		    result,description,pattern,nonEmptyExamples);
		log.log("Perform","UploadRegExp",7);
		// Returning here keeps the blank-form call below from writing a second page.
		return;
		}
	    RegExpPage.generate(out,engine.props,UserName,
		result,description,pattern,nonEmptyExamples);
	    }
	catch (Exception e) {
	    // The error page repeats the pattern and description read so far. nonEmptyExamples is
	    // filled only if the failure came after the copy loop.
	    result = e.getMessage();
	    RegExpPage.generate(out,engine.props,UserName,result,description,
		pattern,nonEmptyExamples);
	    }
    }
}
