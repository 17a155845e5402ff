package unicom.servlet.cgi;

/**
 * This error is thrown for errors internal to the CGI servlet
 */

public 
class CgiError extends RuntimeException
{
	/**
	 * Unchecked, so it can escape servlet callbacks such as getParameter that declare no checked
	 * exceptions.
	 */
	public
	CgiError()
	{
		super();
	}
	
	public 
	CgiError(String msg)
	{
		super(msg);
	}
}
