/*
 * Appends timestamped user-action lines to the file named by the usageLogFileName property; open
 * must run before log or close, since both use the static writer it creates.
 */
package DorbeVan.Log;

import DorbeVan.Etc.Utils;

import java.io.FileWriter;
import java.util.Properties;

/** For logging user actions.
  */

public class Usage {
    private static FileWriter file;
    public static void open(Properties props) throws Exception {
        String LogFileName = "";
        try
        {
            LogFileName = props.getProperty("usageLogFileName");
            // The second argument true opens the file in append mode, so earlier lines are kept.
            file = new FileWriter(LogFileName, true);
        }
        catch(Exception e)
        {throw new Exception("Error opening log file: '" + LogFileName + "'");}} 
    public static void close() throws Exception {
        try
        {file.close();}
        catch(Exception e)
        {throw new Exception("Couldn't close usage log file");}}
    /**
     * synchronized keeps lines from concurrent callers whole; write failures, including a writer
     * that was never opened, are ignored.
     */
    public static synchronized void log(String Msg)
    {try
    {String s = Utils.getCurrentDate() + " " + Msg + "\n";
        file.write(s, 0, s.length());
        file.flush();}
        catch(Exception e) {}}
    public static void log(String Op, String Args){Usage.log(Op + "(" + Args + ")");}
    /**
     * The written line holds host, operation and arguments; Referer does not appear in it.
     */
    public static void log(String Host, String Referer, String Op, String Args)
    {Usage.log(Host + " " + Op + "(" + Args + ")");}
}
