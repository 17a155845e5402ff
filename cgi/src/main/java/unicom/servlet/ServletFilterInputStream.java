package unicom.servlet;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletInputStream;

/**
 * This class wraps a raw input stream (such as stdin) as a servlet input stream
 */

public 
class ServletFilterInputStream 
extends ServletInputStream
{
	/**
	 * Every call goes straight to this stream, so closing the wrapper closes it as well.
	 */
	protected InputStream in;
	
	/**
	 * Construct a servlet input stream reading from the specified stream
	 * @param		inputStream		underlying input stream
	 */
	public
	ServletFilterInputStream(InputStream inputStream)
	{
		in = inputStream;
	}
	
	public
	int read()
	throws IOException
	{
		return in.read();
	}
	
	public
	int read(byte[] b, int off, int len)
	throws IOException
	{
		// End of stream is reported as -1, exactly as the wrapped stream reports it.
		return in.read(b, off, len);
	}
	
	public
	int available()
	throws IOException
	{
		return in.available();
	}
	
	public
	void close()
	throws IOException
	{
		in.close();
	}
}
