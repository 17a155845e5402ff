package unicom.servlet.cgi;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.http.HttpServletResponse;

/**
 * This class loads a servlet and handles requests by stuffing them into a servlet
 * This is the main entry-point to the CGI servlet launcher.   A servlet invocation
 * is defined in terms of a set of properties from several sources:
 * Servlet classes are defined in a name-class map:
 *		servlet.class.<name>=class
 * Servlet arguments are defined both on a global and per-servlet basis:
 *		servlet.args.*=arguments
 *		servlet.args.<name>=arguments
 * Finally, the CGI environment defines these properties in terms of a standard
 * set of names, passed in as http.* system properties.
 */
 
public 
class CgiServletMain
{
	public static final int TIMEOUT = 60;	// initial default timeout in seconds
	
	// Set this to true to output stack traces to stdout
	
	protected static boolean debug = false;
	
	public static 
	void main(String[] args)
	{
		Properties servletProperties = new Properties();
		Properties cgiProperties = new Properties();
		// Seconds; multiplied by 1000 for Thread.join, so values above about 2147483 overflow int.
		int timeout = TIMEOUT;
				
		// Find the servlet argument property file and load the servlet arguments from it
			
		try
		{
			String filename = System.getProperty("servlet.properties");
			// A missing or blank property means no servlet properties at all, not an error.
			if ((filename != null) && !filename.trim().equals(""))
				CgiUtils.loadProperties(servletProperties, new File(filename));
		}
		catch (IOException e)
		{
			sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "servlet.properties is configured incorrectly");		
			// Exit status 0 even on error, since the response already carries the 500 status to
			// the web server.
			System.exit(0);
		}
			
		// Check for master debug switch
		
		String debugProperty = servletProperties.getProperty("servlet.debug");
		// Only the exact lowercase string "true" enables debug.
		if ((debugProperty != null) && debugProperty.equals("true"))
			debug = true;

		// Filter out the http.* CGI properties from the system properties
			
		Properties sysProperties = System.getProperties();
		for (Enumeration sysNames = sysProperties.propertyNames(); sysNames.hasMoreElements(); )
		{
			String name = (String) sysNames.nextElement();
			if (name.startsWith("http."))
			{
				// Strips the prefix, so "http.REQUEST_METHOD" becomes the CGI key "REQUEST_METHOD"
				// that the request object looks up.
				cgiProperties.put(name.substring("http.".length()), sysProperties.getProperty(name));
			}
		}
		
		// write out property table if debugging is enabled
		
		if (debug)
		{
			// Debug output writes its own header first, so any later headers from the servlet
			// appear as plain body text.
			System.out.print("Content-type: text/plain\n\n");
			System.out.print("CGI properties:\n");
			for (Enumeration cgiNames = cgiProperties.propertyNames(); cgiNames.hasMoreElements(); )
			{
				String key = (String) cgiNames.nextElement();
				System.out.print(key + "=" + cgiProperties.getProperty(key) + "\n" );
			}
		}
		
		// Set timeout for servlet
		
		String timeoutString = servletProperties.getProperty("servlet.timeout");
		if (timeoutString != null)
		{
			try
			{
				timeout = Integer.parseInt(timeoutString);
			}
			catch (NumberFormatException e)
			{
				sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "servlet.timeout is malformed");		
				System.exit(0);
			}
		}
			
		// Create servlet runner
		
		CgiServletRunner runner = new CgiServletRunner(cgiProperties, servletProperties,
														System.in, System.out);
		runner.setDebug(debug);
		Thread t = new Thread(runner);
		
		// Launch servlet and wait no longer than {timeout} seconds for it to complete
		
		try
		{
			t.start();
			// A timeout of 0 makes join wait forever, so the servlet never times out.
			t.join(timeout * 1000);
			if (t.isAlive())
			{
				// The servlet runs arbitrary code, so the thread is stopped forcibly; the runner
				// rethrows ThreadDeath so its own error handler does not also write a response.
				t.stop();
				// Gives the stopped thread a moment to unwind before the error is written to the
				// same stdout.
				Thread.sleep(1000);
				sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Operation timed out");
			}
		}
		catch (InterruptedException e)
		{
			sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Operation interrupted");
		}
		System.out.flush();
		// Forces exit even if the servlet left non-daemon threads running.
		System.exit(0);
	}
	
	/**
	 * Send CGI error to client
	 * @param 		code	HTTP error code
	 * @param		msg		error message
	 */
	 
	protected static 
	void sendError(int code, String msg)
	{
		// The "Status:" line is the CGI convention for the web server to set the HTTP status.
		System.out.println("Status: " + code  + " " + msg);
		System.out.println("Content-type: text/html");
		System.out.println("");
		System.out.println("<H1>" + code + " " + msg + "</H1>");
		System.out.flush();
	}
}
