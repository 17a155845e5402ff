/*
 * Enumerates the argument strings, skipping null and empty entries; for example, {"a", "", null,
 * "b"} yields a, then b.
 */
package DorbeVan.Main;

import java.util.Enumeration;

/** Enumeration over the non-empty arguments.
  */

class Args implements Enumeration {
	String[]        args; int i;
	public boolean  hasMoreElements()
	                {while (i<args.length && (args[i]==null||args[i].equals(""))){i++;}
			 return i<args.length;}
	public Object   nextElement()
	                {while (i<args.length && (args[i]==null||args[i].equals(""))){i++;}
			 // Called past the end, this throws ArrayIndexOutOfBoundsException, so check
			 // hasMoreElements first.
			 return args[i++];}
	public String   next()
	                {return (String) nextElement();}
	public Args(String[] argv){args=argv; i=0;}
}
