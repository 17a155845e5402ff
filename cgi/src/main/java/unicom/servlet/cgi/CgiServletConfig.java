package unicom.servlet.cgi;

import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/**
 * This class implements the servlet config data interface
 */
 
public 
class CgiServletConfig 
implements ServletConfig
{
	CgiServletContext context;
	/**
	 * Shared with the caller, not copied; changes made after construction show through
	 * getInitParameter.
	 */
	Properties cfgProperties;
	
	/**
	 * Construct a CGI servlet config object
	 * @param	ctx	servlet context
	 * @param	prop	properties object representing servlet argument values
	 */
	public
	CgiServletConfig(CgiServletContext ctx, Properties prop)
	{
		context = ctx;
		cfgProperties = prop;
	}
	
	/**
	 * Get the servlet's context
	 * @return	servlet context object 
	 */
	public
	ServletContext getServletContext()
	{
		return context;
	}
	
	/**
	 * Get a servlet argument value
	 * @param	name		argument name
	 * @return	argument value, or null if not defined
	 */
	public
	String getInitParameter(String name)
	{
		// Returns null for an unset name; throws if prop was null at construction.
		return cfgProperties.getProperty(name);
	}
	
	/**
	 * Get the list of argument names
	 * @return	list of argument names
	 */
	public
	Enumeration getInitParameterNames()
	{
		return cfgProperties.propertyNames();
	}

	public
	String getServletName()
	{
		return null;
	}
}
