package unicom.servlet.cgi;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.servlet.Servlet;
import javax.servlet.http.HttpServletResponse;

import unicom.servlet.ServletFilterInputStream;
import unicom.servlet.ServletFilterOutputStream;

/**
 * This class runs the servlet based on the CGI request.
 */
 
public 
class CgiServletRunner 
implements Runnable
{
	boolean debug = false;
	
	Properties cgiProperties;
	Properties servletProperties;
	ServletFilterInputStream in;
	ServletFilterOutputStream out;
	
	/**
	 * Construct a runner object to serve the specified request.
	 * Stdin and stdout are passed in as arguments.
	 * @param		cgiProp			CGI properties
	 * @param		servletProp		servlet run-time properties
	 * @param		stdin			input stream
	 * @param		stdout			output stream
	 */
	
	public 
	CgiServletRunner(Properties cgiProp, Properties servletProp, InputStream stdin, OutputStream stdout)
	{
		cgiProperties = cgiProp;
		servletProperties = servletProp;
		in = new ServletFilterInputStream(stdin);
		out = new ServletFilterOutputStream(stdout);
	}
	
	/**
	 * Turn debugging on / off (output stack traces to stdout)
	 * @param		dbg					debug flag
	 */
	public
	void setDebug(boolean dbg)
	{
		debug = dbg;
	}
	
	/**
	 * Run the servlet.
	 */
	
	public 
	void run()
	{	
		// create CGI servlet request/response objects
		
		String docRoot = servletProperties.getProperty("document.root", "");
		String serverRoot = servletProperties.getProperty("server.root", "");
		CgiServletRequest request = new CgiServletRequest(cgiProperties, in, docRoot);
		CgiServletResponse response = new CgiServletResponse(out);
		Properties servletConfig = new Properties();
		String servletName = cgiProperties.getProperty("PATH_INFO");
		if (servletName == null)
			servletName = "";
		
			// Strip leading "/"
			
		if (servletName.startsWith("/"))
			servletName = servletName.substring(1);
			
			// Split servlet name from the rest of the path
			
		int loc = servletName.indexOf("/");
		if (loc == -1)
		{
			// With no remainder, PATH_INFO is removed so getPathInfo returns null instead of the
			// servlet name.
			cgiProperties.remove("PATH_INFO");
		}
		else
		{
				// PATH_INFO keeps the remainder after the servlet name, starting with "/"

			// For "/hello/a/b" the servlet name is "hello" and PATH_INFO becomes "/a/b".
			cgiProperties.put("PATH_INFO", servletName.substring(loc));
			servletName = servletName.substring(0, loc);
		}
		
		try
		{
			// Find the servlet arguments and load the servlet properties from them
			
			String globalArgs = servletProperties.getProperty("servlet.args.*");
			if (globalArgs != null)
				CgiUtils.loadProperties(servletConfig, globalArgs);

			String servletArgs = servletProperties.getProperty("servlet.args." + servletName);
			// Loaded after the global args, so per-servlet values override the servlet.args.*
			// ones.
			if (servletArgs != null)
				CgiUtils.loadProperties(servletConfig, servletArgs);
			
				// Find the servlet log file
				
			String logFileName = servletProperties.getProperty("servlet.logfile");
			
			// Load the servlet class
			
			String servletClassName = servletProperties.getProperty("servlet.class." + servletName);
			if (servletClassName == null)
				throw new ClassNotFoundException("class not found: " + servletClassName);
			Servlet servlet = (Servlet) Class.forName(servletClassName).newInstance();
			
			// Create servlet context and config objects
			
			CgiServletContext context = new CgiServletContext(logFileName, serverRoot);
			CgiServletConfig config = new CgiServletConfig(context, servletConfig);
						
			// Initialize the servlet and process the request
			
			servlet.init(config);
			servlet.service(request, response);
			// Sends the default headers even when the servlet wrote nothing.
			response.flush();
		}
		catch (ThreadDeath td)
		{
			// Must be rethrown so a stop from the timeout actually ends the thread; the catch-all
			// below would otherwise swallow it.
			throw td;
		}
		catch (ClassNotFoundException ee)
		{
			error(response, ee, HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Servlet not found: " + servletName);
		}
		catch (ClassCastException ee)
		{
			// Raised by the cast when the class does not implement Servlet.
			error(response, ee, HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Not a servlet: " + servletName);
		}
		catch (Throwable t)
		{
			error(response, t, HttpServletResponse.SC_INTERNAL_SERVER_ERROR, t.getClass().getName() + ": " + t.getMessage());
		}
	}
	
	/** 
	 * Output an error
	 * @param		response		output response to use
	 * @param		t				Throwable object containing exception
	 * @param		code			HTTP status code
	 * @param		msg				error message 
	 */
	protected 
	void error(CgiServletResponse response, Throwable t, int code, String msg)
	{
		try		
		{
			// write exception stack trace to stdout if debugging is enabled
			
			if (debug)
			{
				// Printed before the error headers, so in debug mode the trace precedes them in
				// the CGI output.
				t.printStackTrace(System.out);
				System.out.flush();
			}
			
			// send error; the message goes into the Status header, so it keeps no line break
			
			response.sendError(code, msg.replace('\r', ' ').replace('\n', ' '));
		}
		catch (IOException e)
		{
			// A failure to write the error is turned into an unchecked error carrying the original
			// cause's text.
			throw new CgiError(t.toString());				
		}
	}
}
