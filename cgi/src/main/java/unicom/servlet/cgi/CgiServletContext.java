package unicom.servlet.cgi;

import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Set;
import java.util.TimeZone;

import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletContext;

/**
 * This is a prototype servlet context implementation.  All we do here
 * is write log messages to a file and resolve filesystem names. 
 */
 
public 
class CgiServletContext 
implements ServletContext
{
	/**
	 * A null log file name turns log() into a no-op.
	 */
	protected String logFileName;
	private String serverRoot;
	
	/**
	 * Construct this servlet context object with no logging and a null document root.
	 */
	
	public
	CgiServletContext()
	{
	}
	
	/**
	 * Construct this servlet context object
	 * @param		logFile		file containing log entries
	 * @param		root		document root
	 */
	
	public
	CgiServletContext(String logFile, String root)
	{
		logFileName = logFile;
		serverRoot = root;
	}
	
	/**
	 * Fetch a servlet given a servlet name
	 * In this implementation, we don't allow fetching of named servlets.
	 * @param		name		servlet name
	 * @return		always null
	 */
	
	public
	Servlet getServlet(String name)
	{
		return null;
	}
	
	/**
	 * Enumerate all servlets in this context.  
	 * In this implementation, we don't allow enumeration
	 * @return		always null
	 */
	
	public
	Enumeration getServlets()
	{
		return null;
	}
	
	/**
	 * Write a message to the context log
	 * @param		msg		message to be logged
	 */
	
	public
	void log(String msg)
	{
		if (logFileName != null)
		{
			FileWriter wr = null;
			try
			{
				// A new formatter per call because SimpleDateFormat is not thread-safe; output
				// looks like "[05/Mar/2001:14:07:09]".
				DateFormat df = new SimpleDateFormat("[dd/MMM/yyyy:HH:mm:ss]");
				df.setTimeZone(TimeZone.getDefault());
				// Opened in append mode and closed on every call, so each message reaches disk
				// even if the process is stopped right after.
				wr = new FileWriter(logFileName, true);
				wr.write(df.format(new Date()) + " " + msg + System.getProperty("line.separator"));
				wr.flush();
			}
			catch (IOException e)
			{
			}
			finally
			{
				// Log failures are swallowed on purpose so logging can never break the request
				// being served.
				if (wr != null)
				{
					try
					{
						wr.close();
					}
					catch (IOException e)
					{
					}
				}
			}
		}
	}
	
	/**
	 * Resolve a virtual document path into a filesystem path.
	 * The virtual document path (a relative path) is appended to the server root.
	 * @param		vpath		virtual relative path
	 * @return		filesystem path
	 */
	
	public
	String getRealPath(String vpath)
	{
		// Always inserts "/", so a root ending in "/" yields "//"; a null root yields the text
		// "null/...".
		return serverRoot + "/" + vpath;
	}
	
	/**
	 * Determine document MIME type given a filename or path
	 * In this implementation, no MIME types are known.
	 * @param		file		filename or path
	 * @return		always null
	 */
	
	public
	String getMimeType(String file)
	{
		return null;
	}
		
	/**
	 * Return server info string
	 * @return		server info string
	 */
		
	public
	String getServerInfo()
	{
		return "CGI Servlet Launcher 1.0";
	}
			
	/**
	 * Get the value of a servlet-loader attribute
	 * @param		key			attribute name
	 * @return		attribute value
	 */
	
	public
	Object getAttribute(String key)
	{
		return null;
	}

	// The rest of the servlet 2.5 context interface, in its plainest form

	public ServletContext getContext(String uripath) { return null; }
	public String getContextPath() { return ""; }
	public int getMajorVersion() { return 2; }
	public int getMinorVersion() { return 5; }
	public Set getResourcePaths(String path) { return null; }
	public URL getResource(String path) throws MalformedURLException { return null; }
	public InputStream getResourceAsStream(String path) { return null; }
	public RequestDispatcher getRequestDispatcher(String path) { return null; }
	public RequestDispatcher getNamedDispatcher(String name) { return null; }
	public Enumeration getServletNames() { return null; }
	public void log(Exception exception, String msg) { log(msg + " " + exception); }
	public void log(String message, Throwable throwable) { log(message + " " + throwable); }
	public String getInitParameter(String name) { return null; }
	public Enumeration getInitParameterNames() { return Collections.emptyEnumeration(); }
	public Enumeration getAttributeNames() { return Collections.emptyEnumeration(); }
	public void setAttribute(String name, Object object) { }
	public void removeAttribute(String name) { }
	public String getServletContextName() { return null; }
}
