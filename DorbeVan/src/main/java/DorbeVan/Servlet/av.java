/*
 * Serves a search page over HTTP: GET and POST both read a query, run a shallow search on the
 * WebEngine built at init, and write the page SearchPage.construct builds around the results. One
 * engine is created from the properties file named by the PROPS init parameter and shared by all
 * requests.
 */
package DorbeVan.Servlet;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class av extends HttpServlet
{
    WebEngine engine;
    private ServletConfig config;

    public void doGet(HttpServletRequest req, HttpServletResponse res)
    throws ServletException, IOException
    {
    	// GET is handled exactly like POST, so a query can also come from the URL.
    	doPost(req, res);
    }

    public void doPost(HttpServletRequest request,
		     HttpServletResponse response)
    throws ServletException, IOException
    {
    	response.setContentType("text/html");
    	// When SubmitOption is CannedData the query comes from the canned parameter, otherwise
    	// from data.
    	String SubmitOption = request.getParameter("SubmitOption");
    	String data = "";
    	if("CannedData".equals(SubmitOption))
  	  	data = request.getParameter("canned");
    	else
    		data = request.getParameter("data");
    	if (data == null) data = "";  // the first visit sends no query
    	PrintWriter out = response.getWriter();
    	// Any engine failure is wrapped in ServletException so the container reports it; the
    	// finally block closes the writer either way.
    	try
    		{
    	    out.println(SearchPage.construct("", engine.shallowSearch(data)));
    	    }
        catch(Exception e)
            {
            throw new ServletException(e);
        }
        finally
            {
            out.close();
        }
    }

    public String getServletInfo()
    {
        return "The DorbeVan Server";
    }

    public void init(ServletConfig config) throws ServletException
    {
        this.config = config;
        // set up the WebEngine from the properties file
        try
        {
            // Failing engine setup aborts init with ServletException, so the servlet never serves
            // requests with a null engine.
            engine = new WebEngine(config.getInitParameter("PROPS"));
        }
       catch(Exception e)
        {
            throw new ServletException(e);
        }
    }
}
