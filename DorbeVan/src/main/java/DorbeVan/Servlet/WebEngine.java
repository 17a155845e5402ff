/*
 * Wraps the search engine for the servlet layer: each public method calls an Engine operation
 * (search, transforms, shallow transforms, checklet listings, registration, upload, templates) and
 * turns its result into an HTML fragment built by string concatenation. Text taken from results,
 * descriptions, examples and references passes through escapeHtml before it goes into markup, so
 * it cannot break the surrounding tags or attributes. The paging methods take a
 * DorbeVan.Search.Iterator and ask it for the next increment results per call. A few
 * package-private methods print parses, scans and checklet lists to standard output instead of
 * returning HTML.
 */
package DorbeVan.Servlet;

import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;
import DorbeVan.Log.log;
import DorbeVan.Main.Engine;
import DorbeVan.Search.SearchResult;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

/** subclass of the DorbeVan engine designed to support functionality needed
    by the DorbeVanServlet subsystem.
**/

public class WebEngine extends Engine
{
    /**
     * All setup is done by Engine from the properties file path; any failure there propagates out
     * of the constructor.
     */
    public WebEngine(String propsFile) throws Exception
    {
        super(propsFile);
    }

    /**
     * Gates the static Debug overloads, which print nothing while it is false; the instance debug
     * overloads forward to log regardless of this flag.
     */
    static boolean debugOn = false;

    static void Debug(String s)
    {
        if(debugOn)
            System.out.println("LOG>>>" + " WebEngine::" + s);
    }
    static void Debug(String method, int Line)
    {
        if(debugOn)
            System.out.println("LOG>>>" + " WebEngine::" + method + ("." + Line));
    }

    static void Debug(String method, int Line, String var, int val)
    {
        if(debugOn)
            System.out.println("LOG>>>" + " WebEngine::" + method + "." + Line + ":" + var + "=" + val);
    }

    static void Debug(String method, int Line, String var, String val)
    {
        if(debugOn)
            System.out.println("LOG>>>" + " WebEngine::" + method + "." + Line + ":" + var + "=" + val);
    }    

    /**
     * Builds one option per proto-example, with the escaped example as both value and visible
     * text, so choosing it submits exactly that string; no examples yields an empty string.
     */
    public String cannedExamples()
    {
        Iterator iterator = protoExamples().iterator();
        String result = "";
        while (iterator.hasNext())
 	{
	    String example = (String)iterator.next();
            result += "<option value=\"" + escapeHtml(example) + "\">" + escapeHtml(example) + "\n";
        }
	return result;
    } 

    void debug(String s)
    {
        log.log("WebEngine", s);
    }

    void debug(String method, int Line)
    {
        log.log("WebEngine", method, Line);
    }

    void debug(String method, int Line, String var, int val)
    {
        log.log("WebEngine", method, Line, var, val);
    }

    void debug(String method, int Line, String var, String val)
    {
        log.log("WebEngine", method, Line, var, val);
    }

    public String deepSearch(String input) throws Exception
    {
        return displayResults(super.search(input));
    }
    
    public String deepTransform(String input) throws Exception
    {
        return displayTransforms(super.transforms(input));
    }

    /**
     * Renders each SearchResult as a highlighted row with the matched object, then a row holding
     * the checklet description beside a nested table of reference links. Every result must carry a
     * checklet, since its Description and References are read; an empty set still yields the table
     * with its title row.
     */
    String displayResults(HashSet resultSet)
    {
    	String result = "<table align=center cellspacing=1 border=0>\n";
        result += "<tr> <td align=center colspan=2><b>Query Result</b></td></tr>\n";
		for (Iterator e = resultSet.iterator(); e.hasNext();) 
			{
                SearchResult r = (SearchResult)e.next();
                Checklet c = r.getChecklet();
                DorbeVan.CL.Object o = r.getObject();
                result += "<tr bgcolor=\"#FFFF00\"> <td align=center colspan=2>" + escapeHtml(o.toString()) + "</td></tr>\n";
				result += "<tr><td>" + escapeHtml(c.Description()) + "</td>\n";
                Reference[] refs = c.References();
                result += "<td><table>\n"; 
				for(int i = 0; i < refs.length; i++)
					{
					result += "<tr><td>" + " <a href=\"" + escapeHtml(refs[i].Link) + "\">" + escapeHtml(refs[i].Tag) +
						"</a>" + " </td></tr>\n";
					}
                result += "</table></td></tr>\n"; 
          	}

    	result += "</table>\n";
 	return result;
    }

    /**
     * Renders the transformed queries as options of a ten-row list box named data1. Each set
     * element must be a single DorbeVan.CL.Object, and the option order follows the set's
     * iteration order, which HashSet does not fix.
     */
    public String displayTransforms(HashSet transforms) throws Exception
    {
    	String result = "<table align=center cellspacing=1 border=0>\n";
        result += "<tr> <td align=center colspan=2><b>Query Mutations</b></td></tr>\n";
        result += "<tr><td>" + " <select name=data1 size=10>\n";
        Iterator iter = transforms.iterator();
        while(iter.hasNext())
        {
                DorbeVan.CL.Object transform = (DorbeVan.CL.Object) iter.next();
        	String text = escapeHtml(transform.toString());
                result += "<option value=\"" + text + "\">" + text + "\n";
        }
        result += "</select></td></tr>\n";
    	result += "</table>\n";
    	return result;
     }

    /**
     * Same markup as displayTransforms, but each set element is an array of objects and every
     * object of every array becomes its own option; a set holding arrays of lengths 2 and 3 gives
     * five options.
     */
    public String displayElementTransforms(HashSet transforms) throws Exception
    {
    	String result = "<table align=center cellspacing=1 border=0>\n";
        result += "<tr> <td align=center colspan=2><b>Query Mutations</b></td></tr>\n";
        result += "<tr><td>" + " <select name=data1 size=10>\n";
        Iterator iter = transforms.iterator();
        while(iter.hasNext())
        {
        	DorbeVan.CL.Object[] elementTransforms = (DorbeVan.CL.Object[]) iter.next();
        	for(int i = 0; i < elementTransforms.length; i++)
                    {
                        String text = escapeHtml(elementTransforms[i].toString());
                        result += "<option value=\"" + text + "\">" + text + "\n";
                    }
		}
        result += "</select></td></tr>\n";
    	result += "</table>\n";
    	return result;
     }
    
    /**
     * Replaces the five characters special in HTML text and quoted attribute values with entities,
     * so a<"b" becomes a&lt;&quot;b&quot;. Null becomes the empty string, letting callers
     * concatenate without checks.
     */
    private static String escapeHtml(String s)
    {
        if (s == null)
            return "";
        StringBuffer buf = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char ch = s.charAt(i);
            switch (ch)
            {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&#39;"); break;
                default: buf.append(ch);
            }
        }
        return buf.toString();
    }

    /**
     * Prints each checklet with a zero-based index, its runtime class name and its description.
     */
    void list(Hashtable args)
    {
		Enumeration E = checklets();
		int i = 0;
		while (E.hasMoreElements())
			{
			Checklet checklet = (Checklet)E.nextElement();
			String descr = checklet.Description();
			String className = checklet.getClass().getName();
			System.out.println("(" + i + ")" + " " + className + " : " + descr);
			i++;
		}
    }

    void listDescriptions() throws Exception
    {
    	Enumeration E = checklets();
		int i = 0;
		while (E.hasMoreElements())
			{
			System.out.println("(" + i + ")" + " " + ((Checklet)E.nextElement()).Description());
			i++;
			}
    }

    /**
     * Lists only the checklets the engine returns for this user and password as an ordered list;
     * class names are written as is, descriptions escaped.
     */
    public String listUser(String user, String password) throws Exception
    	{
	Enumeration E = userChecklets(user, password);
	String result = "<ol>\n";
	while (E.hasMoreElements())
		{
		Checklet checklet = (Checklet)E.nextElement();
		String descr = checklet.Description();
		String className = checklet.getClass().getName();
		result += "   <li>" + " " + className + " : " + escapeHtml(descr) + "</li>\n";
	}
	result += "</ol>\n";
	return result;
    }

    /**
     * Reorders the arguments into the superclass's order: user, email, then both passwords.
     */
    public void register(String user, String password1, String password2, String email) throws Exception
    {
        super.register(user, email, password1, password2);
    }
     
    public String shallowSearch(String input) throws Exception
    {
        return displayResults(super.search(input));
    }
    
    public String shallowTransform(String input) throws Exception
    {
        return displayElementTransforms(super.shallowTransforms(input));
    }

    /**
     * Expects the query under the key STRING and prints each parsed object on its own line.
     */
    void showParse(Hashtable args)
    {
		String query = (String)args.get("STRING");
		DorbeVan.CL.Object[] objects = super.parse(query);
		for (int i = 0; i < objects.length; i++)
			System.out.println(objects[i]);
    }

    /**
     * Prints each token the scanner produces on its own line.
     */
    void showScan(Hashtable args)
    {
		String query = (String)args.get("STRING");
		Vector toks = super.scan(query);
		Enumeration e = toks.elements();
		while(e.hasMoreElements())
			System.out.println((String)e.nextElement());
    }

    /**
     * Reorders the arguments into the superclass's order with the file first and returns its
     * Properties as received.
     */
    public Properties upload(String user, String password, String file, boolean Public) throws Exception
    {
        return super.upload(file, user, password, Public);
    }

    static final int increment = 10;  // results per page, as the command line's -i

    /**
     * Starts a paged search at the engine's default mutation level; the returned iterator is what
     * the results methods below take.
     */
    public DorbeVan.Search.Iterator comprehensiveSearch(String query)
    {
        return comprehensiveSearch(query, defaultMutationLevel);
    }

    /**
     * Starts paged mutation of the query at the default mutation level; its iterator can be read
     * with mutationResults.
     */
    public DorbeVan.Search.Iterator comprehensiveMutations(String query)
    {
        return comprehensiveMutations(query, defaultMutationLevel);
    }

    public String genTemplateFromSig(String name, String sig) throws Exception
    {
        return templateFromSig(name, sig);
    }

    public String genTemplateFromQuery(String name, String query) throws Exception
    {
        return templateFromQuery(name, query);
    }

    /**
     * Same list format as listUser, but over every checklet the engine holds.
     */
    public String listAll()
    {
	Enumeration E = checklets();
	String result = "<ol>\n";
	while (E.hasMoreElements())
		{
		Checklet checklet = (Checklet)E.nextElement();
		result += "   <li>" + " " + checklet.getClass().getName() + " : " + escapeHtml(checklet.Description()) + "</li>\n";
		}
	return result + "</ol>\n";
    }

    // the next results of a value search; the rest stay in e.
    public String searchResults(DorbeVan.Search.Iterator e)
    {
        // Takes up to increment (10) results from e and renders them with displayResults.
        return displayResults(DorbeVan.Search.Iterator.results(e, increment));
    }

    // the next results of a signature, keyword, Java or RegExp search: their checklets'
    // descriptions, proto-examples and references.
    public String signatureSearchResults(DorbeVan.Search.Iterator e)
    {
    	// Unlike displayResults, no matched object is shown: each header row is the checklet's
    	// description and the left cell lists its proto-examples, one per line.
    	String result = "<table align=center cellspacing=1 border=0>\n";
        result += "<tr> <td align=center colspan=2><b>Query Result</b></td></tr>\n";
        for (Iterator i = DorbeVan.Search.Iterator.results(e, increment).iterator(); i.hasNext();)
        {
            Checklet c = ((SearchResult)i.next()).getChecklet();
            result += "<tr bgcolor=\"#FFFF00\"> <td align=center colspan=2>" + escapeHtml(c.Description()) + "</td></tr>\n";
            String[] examples = c.ProtoExamples();
            result += "<tr><td>\n";
            for (int j = 0; j < examples.length; j++)
                result += escapeHtml(examples[j]) + "<br>\n";
            result += "</td>\n<td><table>\n";
            Reference[] refs = c.References();
            for (int j = 0; j < refs.length; j++)
                result += "<tr><td> <a href=\"" + escapeHtml(refs[j].Link) + "\">" + escapeHtml(refs[j].Tag) + "</a> </td></tr>\n";
            result += "</table></td></tr>\n";
        }
        return result + "</table>\n";
    }

    // the next mutations of a query (or its syntax error); the rest stay in e.
    public String mutationResults(DorbeVan.Search.Iterator e) throws Exception
    {
        // Results without a checklet are mutations of the query; any with a checklet count as
        // errors. One error is enough to show the errors table instead of the mutations, so 9
        // mutations and 1 error show only that error.
        HashSet mutations = new HashSet();
        HashSet errors = new HashSet();
        for (Iterator i = DorbeVan.Search.Iterator.results(e, increment).iterator(); i.hasNext();)
        {
            SearchResult r = (SearchResult)i.next();
            if (r.getChecklet() == null) mutations.add(r.getObject());
            else errors.add(r);
        }
        return errors.isEmpty() ? displayTransforms(mutations) : displayResults(errors);
    }
 }
