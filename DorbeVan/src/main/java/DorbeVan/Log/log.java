/*
 * Writes indented trace lines, with an optional timestamp, to a log file and also to standard
 * output when that is switched on. Lines are written only for class names in the on-set, and only
 * while logging is globally on. open builds the on-set from the colon-separated logClasses
 * property and creates the file writer; on() must then be called, since logOn starts false. The
 * Class/Method/Line overloads pass through log(Class, Method, Msg) and log(Class, Msg) into
 * log(Msg), and the line number also moves a shared nesting level that sets the indentation.
 */
package DorbeVan.Log;

import DorbeVan.Etc.Utils;

import java.io.FileWriter;
import java.util.HashSet;
import java.util.Properties;
import java.util.StringTokenizer;

/** For logging per class: messages are written only for classes
  * that have been switched on, e.g., via the "logClasses" property.
  *
  * <p>Using log.log(String Class, String Method, int Line)
  * and log.log(String Class, String Method, int Line, String Msg)
  * conventionly imply entry and exit:
  * log.log("ClassX", "MethodX", 0) means "entering ClassX::MethodX(args)" and
  * log.log("ClassX", "MethodX", -1) means "leaving ClassX::MethodX(args)".
  *
  * <p>One can make this mechanism more powerful by local classes as well,
  * as in, e.g., "ClassX" := "ClassX.Class1" to get more structured traces.
  */

public class log {

  private static boolean        stdOut  = false;
  private static boolean        logOn   = false;   // for logging on/off.
  private static boolean        timeOn  = false;
  /**
   * Null until open runs, so calling on(Class) or off(Class) before open throws
   * NullPointerException.
   */
  private static HashSet	onSet; // set of on-classes.
  private static FileWriter     file;
  /**
   * Shared nesting depth, kept within 0..20 by updateLevel; each level adds two spaces.
   */
  static         int		level   = 0;

    public static void     close() throws Exception
    {try
    {
        file.close();
    }
    catch(Exception e)
    {throw new Exception("Couldn't close log file");}}
    // log exception.
    public static void     exception (String Class, String Method, int Line, Throwable e) {
	if (isOn(Class)) {
	    log (Class, Method, Line, "exception=" + e.toString() + ":'" + e.getMessage() + "'");
	}
    }
    /**
     * This is false until both on() and open have run, and it stays false for any class not in the
     * set.
     */
    public static boolean  isOn(String Class){return logOn && onSet!=null && onSet.contains(Class);}
    // indentation for the given nesting level.
    public static String level2indent(int lev){
      String res = "";
      // For lev 3 this gives six spaces; zero or a negative value gives an empty string.
      for( int i=0; i<lev; i++ ) { res += "  "; }
      return res; }
    public static void     log(String Msg) throws Exception {
	if( logOn )
	{
	    try
	    {
		String s = (timeOn ? ("[" + Utils.getCurrentDate() +  "] ") : "") + Msg;
                // The indent goes in front of the timestamp, so a nested line shifts as a whole.
                s = level2indent(level) + s;
                s = s + "\n";
                if (stdOut) {
                  System.out.print(s);
                }
		// The file gets the line even when it is also printed; a file that was never opened fails
		// here and surfaces as the wrapped exception.
		file.write(s, 0, s.length());
		file.flush();
	    }
	    catch(Exception e)
            {throw new Exception("Error writing to log file");}
        }
    }
    /**
     * Write errors are swallowed here, so tracing never interrupts the caller.
     */
    public static void     log(String Class, String Msg) {
      if (isOn(Class))
        try{
          log(Class + "::" + Msg);
        } catch(Exception e) {}
    }
    public static void     log(String Class, String Method, int Line) {
      if (isOn(Class)){
        log.updateLevel(Line);
        log(Class, Method, "." + Line);
      }
    }
    public static void     log(String Class, String Method, int Line, String Msg) {
      if (isOn(Class)){
        log.updateLevel(Line);
        log(Class, Method, "." + Line + ": " + Msg);
      }
    }
    /**
     * Numeric and boolean values become strings and go through the String overload, which formats
     * them as var='val'.
     */
    public static void     log(String Class, String Method, int Line, String var, double val)
    {if( isOn(Class) ){ log(Class, Method, Line, var, String.valueOf(val)); }}    
    public static void     log(String Class, String Method, int Line, String var, float val) 
    {if( isOn(Class) ){ log(Class, Method, Line, var, String.valueOf(val)); }}    
    public static void     log(String Class, String Method, int Line, String var, int val) 
    {if( isOn(Class) ){ log(Class, Method, Line, var, String.valueOf(val)); }}   
    public static void     log(String Class, String Method, int Line, String var, long val) 
    {if( isOn(Class) ){ log(Class, Method, Line, var, String.valueOf(val)); }}    
    /**
     * val must be non-null, because toString is called on it whenever the class is on.
     */
    public static void     log(String Class, String Method, int Line, String var, Object val) 
    {if( isOn(Class) ){ log(Class, Method, Line, var, val.toString()); }}    
    /**
     * After the line marker this gives, for example, a='1'; b='2'.
     */
    public static void     log(String Class, String Method, int Line, String var1, Object val1, String var2, Object val2) 
    {if( isOn(Class) ){ 
      log(Class, Method, Line, var1 + "='"  +  val1.toString() + "'; " + var2 + "='"  +  val2.toString() + "'");
    }}    
    public static void     log(String Class, String Method, int Line, String var, String val) 
    {if( isOn(Class) ){ log(Class, Method, Line, var + "='"  +  val + "'"); }}    
    public static void     log(String Class, String Method, int Line, String var, boolean val) 
    {if( isOn(Class) ){ log(Class, Method, Line, var, String.valueOf(val)); }}
    /**
     * Method and Msg are joined with no separator; callers pass a Msg that starts with '.', so the
     * line reads Class::Method.Line.
     */
    public static void     log(String Class, String Method, String Msg) {log(Class, Method + Msg);}
    public static void     logDate(String Class, String Method, int Line)
    {if (isOn(Class)){
      String Msg = Utils.getCurrentDate();
      log.updateLevel(Line);
      log(Class, Method, "." + Line + ": " + Msg);
    }}
    public static void     off(){logOn = false;}
    public static void     off(String Class){onSet.remove(Class);}
    public static void     on(){logOn = true;}
    public static void     on(String Class){onSet.add(Class);}
    public static void     open(Properties props) throws Exception {
        String LogFileName = "";   
        try {
	    onSet = new HashSet();
	    parseOn(props);
            // parseOn runs before the file is opened, so the listed classes stay on even if
            // opening the file then fails.
            LogFileName = props.getProperty("logFileName");
            file = new FileWriter(LogFileName, true);
        }
        catch(Exception e)
        {throw new Exception("Error opening log file: '" + LogFileName + "'");}}
    public static void     parseOn(Properties props){
      try{
        // Tokens are split on ':' only, so "Engine:Rebuild" switches on Engine and Rebuild; any
        // error is ignored.
        String logClasses= props.getProperty("logClasses");
        if( logClasses != null )
        {StringTokenizer classes = new StringTokenizer (logClasses, ":", false);
        while(classes.hasMoreTokens()){
          log.on(classes.nextToken());}}}
      catch(Exception e){}}
    public static void     stdOutOff(){stdOut = false;}
    public static void     stdOutOn(){stdOut = true;} 
    public static void     timeOff(){timeOn = false;}
    public static void     timeOn() {timeOn = true;}
    // line 0 enters a level, a negative line leaves one; level stays within 0..20.
    public static void     updateLevel(int Line){
      if( Line == 0 ) {
        level ++; 
      } else if( Line < 0 ) {
        level --; }
      // Clamping keeps unbalanced enter and leave calls from pushing the indent past 40 spaces or
      // below zero.
      if( level > 20 ) level = 20;
      if( level < 0 ) level = 0; }
}
