package DorbeVan.Servlet;

import DorbeVan.Log.Usage;
import DorbeVan.Log.log;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/** The DorbeVan web site: carries out the operation of each request by Perform. */
public class DorbeVanServlet extends HttpServlet
{
    WebEngine engine;

    public void init(ServletConfig config) throws ServletException
    {
	super.init(config);
	// set up the WebEngine, the log and the usage log from the properties file
	try {
	    // The logs open from the engine's props, so the engine has to be built first.
	    engine = new WebEngine(config.getInitParameter("PROPS"));
	    log.open(engine.props);
	    Usage.open(engine.props);
	    }
	catch (Exception e) { throw new ServletException(e); }
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
    {
	doPost(request, response);
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
    {
	response.setContentType("text/html");
	// Every session gets its SessionData before Perform runs; Perform casts and uses it without
	// checking for null.
	HttpSession session = request.getSession(true);
	if (session.getValue("DorbeVan.search") == null)
	    session.putValue("DorbeVan.search", new SessionData());
	PrintWriter out = response.getWriter();
	try {
	    Data data = new Data(request);
	    Perform.operation(operation(data), engine, out, data, session);
	    }
	catch (Exception e) { throw new ServletException(e); }
	out.close();
    }

    /** The image button pressed (posted as its name with .x), else the SubmitOption, else Search. */
    static String operation(Data data)
    {
	for (Enumeration e = data.values.keys(); e.hasMoreElements();) {
	    String name = (String)e.nextElement();
	    // An image input posts name.x and name.y, and ".x" is cut off, so NextMutation.x gives
	    // NextMutation. Hashtable key order is not fixed, so when several such names are present,
	    // which one wins is not fixed either.
	    if (name.endsWith(".x")) return name.substring(0, name.length()-2);
	    }
	String option = data.get("SubmitOption");
	// SubmitOption is the only non-image button field read; without it the request is treated as a
	// Search.
	return option.equals("") ? "Search" : option;
    }
}
