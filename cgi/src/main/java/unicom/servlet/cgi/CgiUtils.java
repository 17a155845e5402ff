package unicom.servlet.cgi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Utilities for the CGI servlet launcher: loading properties from a file and
 * from a servlet argument string.
 */

public 
class CgiUtils
{
	/**
	 * Load properties from a properties file
	 * @param		prop		properties object to add to
	 * @param		file		properties file
	 */
	public static
	void loadProperties(Properties prop, File file)
	throws IOException
	{
		// Opened before the try, so close runs only for a stream that was opened.
		InputStream in = new FileInputStream(file);
		try
		{
			prop.load(in);
		}
		finally
		{
			in.close();
		}
	}
	
	/**
	 * Load properties from a servlet argument string of comma-separated
	 * name=value pairs, e.g. "PROPS=/path/to/file,other=x"
	 * @param		prop		properties object to add to
	 * @param		args		servlet argument string
	 */
	public static
	void loadProperties(Properties prop, String args)
	{
		for (StringTokenizer st = new StringTokenizer(args, ","); st.hasMoreTokens(); )
		{
			String pair = st.nextToken();
			int loc = pair.indexOf("=");
			// Tokens with no "=" or with an empty name before it are skipped. Name and value are
			// trimmed, so " x = 1 " stores x=1. A value cannot hold a comma, and a repeated name
			// keeps the last value.
			if (loc > 0)
				prop.put(pair.substring(0, loc).trim(), pair.substring(loc + 1).trim());
		}
	}
}
