package unicom.servlet.cgi;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

import sun.servlet.http.MimeHeaders;

/**
 * This class extends the servlet response object interface
 */
 
public
class CgiServletResponse 
implements HttpServletResponse
{
	ServletOutputStream out;
	boolean sentHeaders = false;
	MimeHeaders headers; 
	PrintWriter writer;
	
	
	/**
	 * Construct a CGI servlet response
	 * @param	outputStream	raw output stream
	 */
	public
	CgiServletResponse(ServletOutputStream outputStream)
	{
		headers = new MimeHeaders();
		out = outputStream;
	}
	
	/**
	 * Check to see if the response contains the specified HTTP header
	 * @return		true iff the specified header exists in the response
	 */
	public 
	boolean containsHeader(String name)
	{
		return headers.containsHeader(name);
	}
	
	/** 
	 * Set the content length of the response
	 * @param		len		the content length
	 */
		
	public 
	void setContentLength(int len)
	{
		// Stored only; nothing is sent until getOutputStream, flush, sendError or sendRedirect
		// writes the headers.
		headers.putIntHeader("Content-length", len);
	}
	
	/** 
	 * Set the MIME type of the response
	 */
		
	public 
	void setContentType(String type)
	{
		headers.putHeader("Content-type", type);
	}
	
	/** 
	 * Get the response output stream
	 * If the MIME type header has not been explicitly set, set it to text/html
	 * If the return status has not been explicitly set, set it to 200 OK
	 */
	
	public 
	ServletOutputStream getOutputStream() 
	throws IOException
	{
		// Headers are written once; later header or status changes are kept but never sent.
		if (!sentHeaders)
		{
			if (!headers.containsHeader("Status"))
				headers.putHeader("Status", SC_OK + " " + "OK");
			if (!headers.containsHeader("Content-type"))
				headers.putHeader("Content-type", "text/html");
			headers.write(out);
			sentHeaders = true;
		}
			
		return out;
	}
	
	/** 
	 * Set the exit status code and message
	 * @param	code	exit status code
	 * @param	msg		exit status message
	 */
		
	public 
	void setStatus(int code, String msg)
	{
		// Removed first so only one Status header exists.
		if (headers.containsHeader("Status"))
			headers.removeHeader("Status");
		headers.putHeader("Status", code + " " + msg);
	}
	
	/** 
	 * Set the exit status code
	 * @param	code	exit status code
	 */
		
	public 
	void setStatus(int code)
	{
		// Produces a status line with a trailing space, e.g. "404 ".
		setStatus(code, "");
	}
	
	/** 
	 * Set an arbitrary header
	 * @param		name		header name
	 * @param		value		header value
	 */
	public 
	void setHeader(String name, String value)
	{
		headers.putHeader(name, value);
	}
		
	/** 
	 * Set an integer-valued header
	 * @param		name		header name
	 * @param		value		header value
	 */
	public 
	void setIntHeader(String name, int value)
	{
		headers.putIntHeader(name, value);
	}
	
	/** 
	 * Set a date-valued header
	 * @param		name		header name
	 * @param		value		header value
	 */
	public 
	void setDateHeader(String name, long value)
	{
		headers.putDateHeader(name, value);
	}
	
	/** 
	 * Send HTTP error to the client.
	 * Set the status header, content type, and <html> body.
	 * @param		code		status code
	 * @param		msg			error message
	 */
	public 
	void sendError(int code, String msg) 
	throws IOException
	{
			// reinitialize headers
		
		headers.clear();
		// Replaces all headers already set; if headers were already sent this writes a second
		// header block into the body.
		headers.putHeader("Status", code + " " + msg);
		headers.putHeader("Content-type", "text/html");
		
			// write headers to stream
				
		headers.write(out);
		
			// write html body to stream
			
		out.println("<H1>" + code + " " + escapeHtml(msg) + "</H1>");
		
			// mark output as sent
			
		sentHeaders = true;
	}
	
	/** 
	 * Send HTTP error to the client.
	 * Set the status header, content type, and <html> body.
	 * @param		code		status code
	 */
	public 
	void sendError(int code)
	throws IOException
	{
		sendError(code, "");
	}

	/**
	 * Send redirect status and Location header
	 */
	public 
	void sendRedirect(String location)
	throws IOException
	{
		headers.clear();
		// Like sendError, this discards earlier headers and writes immediately.
		headers.putHeader("Status", SC_FOUND + " " + "Found");
		headers.putHeader("Location", location);
		headers.write(out);
		sentHeaders = true;
	}

	/**
	 * Flush this response.
	 */
	public 
	void flush()
	throws IOException
	{
		if (writer != null)
			writer.flush();
		getOutputStream().flush();
	}

	/**
	 * Escape HTML markup characters so a message can be placed in a page body
	 * @param		s		text to escape
	 * @return		escaped text, or null if s is null
	 */
	private static
	String escapeHtml(String s)
	{
		// Null passes through, so the page shows "null".
		if (s == null)
			return null;
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < s.length(); i++)
		{
			char ch = s.charAt(i);
			switch (ch)
			{
				case '<': buf.append("&lt;"); break;
				case '>': buf.append("&gt;"); break;
				case '&': buf.append("&amp;"); break;
				case '"': buf.append("&quot;"); break;
				default: buf.append(ch);
			}
		}
		return buf.toString();
	}

	/** 
	 * Get a writer on the response output stream, sending the headers first
	 * the same way as getOutputStream
	 */
	public 
	PrintWriter getWriter()
	throws IOException
	{
		if (writer == null)
			writer = new PrintWriter(new OutputStreamWriter(getOutputStream()));
		return writer;
	}

	// The rest of the servlet 2.5 response interface, in its plainest form

	public String getCharacterEncoding() { return null; }
	public String getContentType() { return headers.getHeader("Content-type"); }
	public void setCharacterEncoding(String charset) { }
	public void setBufferSize(int size) { }
	public int getBufferSize() { return 0; }
	public void flushBuffer() throws IOException { flush(); }
	public void resetBuffer() { }
	public boolean isCommitted() { return sentHeaders; }
	public void reset() { }
	public void setLocale(Locale loc) { }
	public Locale getLocale() { return null; }
	public void addCookie(Cookie cookie) { }
	public String encodeURL(String url) { return url; }
	public String encodeRedirectURL(String url) { return url; }
	public String encodeUrl(String url) { return url; }
	public String encodeRedirectUrl(String url) { return url; }
	public void addHeader(String name, String value) { setHeader(name, value); }
	public void addIntHeader(String name, int value) { setIntHeader(name, value); }
	public void addDateHeader(String name, long date) { setDateHeader(name, date); }
}
