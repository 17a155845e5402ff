/*
 * Adapts a CGI environment, held as a Properties table keyed by CGI variable names such as
 * REQUEST_METHOD, to the HttpServletRequest interface. Most getters return one property unchanged.
 * Parameters and headers are built lazily on first use and then cached in params and headers. GET
 * parameters come from QUERY_STRING and POST parameters from the url-encoded body read off the
 * input stream, so that body is read only once. A servlet that reads getInputStream before asking
 * for POST parameters leaves less for parsing.
 */
package unicom.servlet.cgi;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.Principal;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletInputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpUtils;

import sun.servlet.http.MimeHeaders;

/**
 * This class extends the servlet request object interface
 * The request properties are taken primarily from the 
 * CGI environment.  The input stream is stdin, which is
 * passed in.
 */
public 
class CgiServletRequest
implements HttpServletRequest 
{
	/**
	 * Every getter reads this table on each call, so entries the caller changes after construction
	 * show up in later results.
	 */
	Properties cgiProperties;
	ServletInputStream in;
	/**
	 * Null until the first parameter lookup; afterwards it maps each name to the String[] of its
	 * values, as returned by HttpUtils.parseQueryString.
	 */
	Hashtable params;
	/**
	 * Null until the first header lookup; built once from the CGI variables named in
	 * httpCgiHeaders.
	 */
	MimeHeaders headers;
	/**
	 * Prefixed to virtual paths in getRealPath with no separator added.
	 */
	String documentRoot;

	// maps CGI environment variable names to HTTP header names
	static Hashtable httpCgiHeaders;
	static 
	{
		// Only the eighteen CGI names listed here become headers; other variables such as
		// CONTENT_TYPE are reached only through their own getters.
		httpCgiHeaders = new Hashtable();
		httpCgiHeaders.put("HTTP_ACCEPT", "Accept");
		httpCgiHeaders.put("HTTP_ACCEPT_CHARSET", "Accept-Charset");
		httpCgiHeaders.put("HTTP_ACCEPT_ENCODING", "Accept-Encoding");
		httpCgiHeaders.put("HTTP_ACCEPT_LANGUAGE", "Accept-Language");
		httpCgiHeaders.put("HTTP_AUTHORIZATION", "Authorization");
		httpCgiHeaders.put("HTTP_COOKIE", "Cookie");
		httpCgiHeaders.put("HTTP_FROM", "From");
		httpCgiHeaders.put("HTTP_HOST", "Host");
		httpCgiHeaders.put("HTTP_IF_MODIFIED_SINCE", "If-Modified-Since");
		httpCgiHeaders.put("HTTP_IF_MATCH", "If-Match");
		httpCgiHeaders.put("HTTP_IF_NONE_MATCH", "If-None-Match");
		httpCgiHeaders.put("HTTP_IF_RANGE", "If-Range");
		httpCgiHeaders.put("HTTP_IF_UNMODIFIED_SINCE", "If-Unmodified-Since");
		httpCgiHeaders.put("HTTP_MAX_FORWARDS", "Max-Forwards");
		httpCgiHeaders.put("HTTP_PROXY_AUTHORIZATION", "Proxy-Authorization");
		httpCgiHeaders.put("HTTP_RANGE", "Range");
		httpCgiHeaders.put("HTTP_REFERER", "Referer");
		httpCgiHeaders.put("HTTP_USER_AGENT", "User-Agent");
	}
	
	/**
	 * Construct a CGI servlet request
	 * @param	prop			CGI properties object
	 * @param	inputStream		raw input stream (stdin)
	 * @param	root			document root
	 */
	public
	CgiServletRequest(Properties prop, ServletInputStream inputStream, String root)
	{
		cgiProperties = prop;
		in = inputStream;
		documentRoot = root;
	}

	public
	int getContentLength()
	{
		// A missing or blank CONTENT_LENGTH yields 0, while a non-numeric value makes
		// Integer.parseInt throw NumberFormatException.
		String len = cgiProperties.getProperty("CONTENT_LENGTH");
		if ((len != null) && !len.trim().equals(""))
			return Integer.parseInt(len);
		else
			return 0;
	}
	
	public
	String getContentType()
	{
		return cgiProperties.getProperty("CONTENT_TYPE");
	}
	
	public
	String getProtocol()
	{
		return cgiProperties.getProperty("SERVER_PROTOCOL");
	}
	
	public
	String getServerName()
	{
		return cgiProperties.getProperty("SERVER_NAME");
	}
	
	public
	int getServerPort()
	{
		// Integer.parseInt throws NumberFormatException when SERVER_PORT is absent or not a
		// number.
		return Integer.parseInt(cgiProperties.getProperty("SERVER_PORT"));
	}
	
	public
	String getRemoteAddr()
	{
		return cgiProperties.getProperty("REMOTE_ADDR");
	}
	
	public
	String getRemoteHost() 
	{
		return cgiProperties.getProperty("REMOTE_HOST");
	}
	
	public
	String getScheme()
	{
		return "http";
	}
	
	public
	String getRealPath(String vpath)
	{
		// Plain concatenation: root "/var/www" with "/a.html" gives "/var/www/a.html", but with
		// "a.html" it gives "/var/wwwa.html".
		return documentRoot + vpath;
	}
	
	public 
	ServletInputStream getInputStream()
	{
		return in;
	}
	
	public
	String getParameter(String name)
	{	
		// on the first call, initialize parameters
		
		if (params == null)
			initializeParams();
			
		// get the parameter
		
		String[] values = (String[]) params.get(name);	
		// With repeated names only the first value is returned, so "a=1&a=2" gives "1".
		if (values == null)
			return null;
		else
			return values[0];
	}
	
	public
	String[] getParameterValues(String name)
	{	
		// on the first call, initialize parameters
		
		if (params == null)
			initializeParams();
			
		// get the parameter
		
		return (String[]) params.get(name);	
	}
	
	public
	Enumeration getParameterNames()
	{
		// on the first call, initialize parameters
		
		if (params == null)
			initializeParams();
			
		// get the parameters
		
		return params.keys();
	}
	
	private
	void initializeParams()
	{
		if (params == null)
		{
			// The request method picks the parameter source, and the result is cached in params,
			// so the body is parsed at most once.
			String method = getMethod();
			if (method.equals("GET"))
			{
				// A GET without QUERY_STRING has no parameters.
				params = HttpUtils.parseQueryString(cgiProperties.getProperty("QUERY_STRING", ""));
			}
			else if (method.equals("POST"))
			{
				// The content type must match this string exactly, so a value with a suffix such
				// as "; charset=UTF-8" is rejected with CgiError.
				if (!getContentType().equals("application/x-www-form-urlencoded"))
					throw new CgiError("unsupported Content-type: " + getContentType());
				try
				{
					int contentLength = getContentLength();
					// Rejected here because a negative length would otherwise reach the array size
					// below and fail there.
					if (contentLength < 0)
						throw new CgiError("invalid Content-length: " + contentLength);
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					// The buffer holds at most 4096 bytes, so a 10000-byte body arrives in reads
					// of up to 4096, 4096 and 1808 bytes. A zero length skips the loop and yields
					// an empty table.
					byte[] b = new byte[Math.min(contentLength, 4096)];
					// read until the whole body has arrived or the stream ends
					int remaining = contentLength;
					while (remaining > 0)
					{
						// A read may return fewer bytes than asked for; asking for at most the
						// remaining count keeps the loop from reading past the declared length.
						int n = getInputStream().read(b, 0, Math.min(b.length, remaining));
						// If the stream ends early, only the bytes that did arrive are parsed.
						if (n < 0)
							break;
						body.write(b, 0, n);
						remaining -= n;
					}
					// The bytes are decoded with the platform default charset before the
					// url-decoding in parseQueryString.
					params = HttpUtils.parseQueryString(new String(body.toByteArray()));
				}
				catch (IOException ex)
				{
					// getParameter and its siblings declare no checked exceptions, so the
					// IOException is rethrown unchecked inside CgiError.
					throw new CgiError(ex.toString());
				}
			}
			else
			{
				// Methods other than GET and POST get an empty table, so every later lookup
				// returns null.
				params = new Hashtable();
			}
		}
	}
	
	public
	Object getAttribute(String key)
	{
		return null;
	}

	public 
	String getMethod()
	{
		return cgiProperties.getProperty("REQUEST_METHOD");
	}
	
	public 
	String getRequestURI()
	{
		return cgiProperties.getProperty("REQUEST_URI");
	}

	public 
	String getServletPath()
	{
		return cgiProperties.getProperty("SCRIPT_NAME");
	}

	public 
	String getPathInfo()
	{
		return cgiProperties.getProperty("PATH_INFO");
	}
	
	public 
	String getPathTranslated()
	{
		return cgiProperties.getProperty("PATH_TRANSLATED");
	}
	
	public 
	String getQueryString()
	{
		return cgiProperties.getProperty("QUERY_STRING");
	}

	public 
	String getRemoteUser()
	{
		return cgiProperties.getProperty("REMOTE_USER");
	}
	
	public 
	String getAuthType()
	{
		return cgiProperties.getProperty("AUTH_TYPE");
	}
	
	private
	void initializeHeaders()
	{
		if (headers != null)
			return;

		headers = new MimeHeaders();		
		for (Enumeration cgiNames = httpCgiHeaders.keys(); cgiNames.hasMoreElements(); )
		{
			String cgiName = (String) cgiNames.nextElement();
			String value = cgiProperties.getProperty(cgiName);
			// Blank values are skipped, so the header is absent rather than present with an empty
			// value.
			if ((value != null) && !value.trim().equals(""))
			{
				headers.putHeader((String) httpCgiHeaders.get(cgiName), value);
			}
		}
	}

	public 
	String getHeader(String name)
	{
		if (headers == null)
			initializeHeaders();
		// Lookups use HTTP header names such as "User-Agent", not the CGI names used as keys in
		// the property table.
		return headers.getHeader(name);
	}
	
	public 
	int getIntHeader(String name)
	{
		if (headers == null)
			initializeHeaders();
		return headers.getIntHeader(name);
	}
	
	public 
	long getDateHeader(String name)
	{
		if (headers == null)
			initializeHeaders();
		return headers.getDateHeader(name);
	}
	
	public 
	Enumeration getHeaderNames()
	{
		if (headers == null)
			initializeHeaders();
		// Lists only headers whose CGI variable held a non-blank value.
		return headers.names();
	}

	// The rest of the servlet 2.5 request interface, in its plainest form

	public Enumeration getAttributeNames() { return Collections.emptyEnumeration(); }
	public String getCharacterEncoding() { return null; }
	public void setCharacterEncoding(String env) { }
	/**
	 * Returns null and does not call initializeParams, unlike getParameter and getParameterNames.
	 */
	public Map getParameterMap() { return null; }
	public BufferedReader getReader() { return null; }
	public void setAttribute(String name, Object o) { }
	public void removeAttribute(String name) { }
	public Locale getLocale() { return null; }
	public Enumeration getLocales() { return Collections.emptyEnumeration(); }
	public boolean isSecure() { return false; }
	public RequestDispatcher getRequestDispatcher(String path) { return null; }
	public int getRemotePort() { return 0; }
	public String getLocalName() { return null; }
	public String getLocalAddr() { return null; }
	public int getLocalPort() { return 0; }
	/**
	 * Cookies are reachable only as the raw "Cookie" header through getHeader.
	 */
	public Cookie[] getCookies() { return null; }
	public Enumeration getHeaders(String name) { return Collections.emptyEnumeration(); }
	public String getContextPath() { return ""; }
	public boolean isUserInRole(String role) { return false; }
	public Principal getUserPrincipal() { return null; }
	public String getRequestedSessionId() { return null; }
	public StringBuffer getRequestURL() { return null; }
	public HttpSession getSession(boolean create) { return null; }
	public HttpSession getSession() { return null; }
	public boolean isRequestedSessionIdValid() { return false; }
	public boolean isRequestedSessionIdFromCookie() { return false; }
	public boolean isRequestedSessionIdFromURL() { return false; }
	public boolean isRequestedSessionIdFromUrl() { return false; }
}
