package unicom.servlet;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletOutputStream;

/**
 * This class wraps a raw output stream (such as stdout) as a servlet output stream
 */

public 
class ServletFilterOutputStream 
extends ServletOutputStream
{
	/**
	 * Every call goes straight to this stream with no buffering here, so closing the wrapper
	 * closes it too.
	 */
	protected OutputStream out;
	
	/**
	 * Construct a servlet output stream writing to the specified stream
	 * @param		outputStream		underlying output stream
	 */
	public
	ServletFilterOutputStream(OutputStream outputStream)
	{
		out = outputStream;
	}
	
	public
	void write(int b)
	throws IOException
	{
		out.write(b);
	}
	
	public
	void write(byte[] b, int off, int len)
	throws IOException
	{
		out.write(b, off, len);
	}
	
	public
	void flush()
	throws IOException
	{
		out.flush();
	}
	
	public
	void close()
	throws IOException
	{
		out.close();
	}
}
