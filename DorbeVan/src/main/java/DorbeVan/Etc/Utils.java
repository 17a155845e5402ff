package DorbeVan.Etc;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.concurrent.FutureTask;

/**
 * Miscellaneous utility functions.
 */
public class Utils {

   /**
    * Read the current system time and return it in a human readable form
    *
    * e.g. 1998/04/02:22.21.02.640
    */
    public static String getCurrentDate() {
	SimpleDateFormat formatter = new SimpleDateFormat ("yyyy/MM/dd:HH.mm.ss.SSS");
	
	return formatter.format(new Date());
    }

	
   /** 
    * Replace first occurence of pattern in specified string with replacement.
    */
    public static String replace(String from,String pattern,String rep) {
	String result;
	// Only the first occurrence is replaced. For example, replace("a.b.c", ".", "-") gives
	// "a-b.c".
	int startPos = from.indexOf(pattern);
	
	if(startPos >= 0) {
	    int endPos = startPos+pattern.length();
	    StringBuffer buf = new StringBuffer(from);
	    buf.replace(startPos, endPos, rep);
	    result = buf.toString();
	} else {
	    result = from;
	}
	return result;
    }
	
   /**
    * Create random temporary directory in specified parent directory.
    *
    * @return the name of the created temp directory.
    */
    public static String createTempSubDir(String parentDir) throws IOException {
	String usrTmpDir = "";
	File dir = null;
	
	boolean done = false;
	while(!done) {
	    // Names run from t0 to t999, and the loop retries while the chosen name already exists.
	    long rnd = (long)(Math.random() * 1000);
	    usrTmpDir = parentDir + File.separator + "t" + rnd;
	    dir = new File(usrTmpDir);
	    done = !dir.exists();
	}
	
	// Create a new directory.. throw an exception on failure.
	if(!dir.mkdirs()) {
	    throw new IOException("Can't create directory: '" + usrTmpDir +
	    "'");
	}
	
	return usrTmpDir;
    }
	
   /**
    * Remove the specified file.
    */
    public static void removeFile(String path) throws Exception {
	new File(path).delete();
    }
	
   /**
    * Remove the specified directory, and all its files.
    */
    public static void deleteDirRecursively(String dirPath) throws IOException {
	File dir = new File(dirPath);
	// files is null when dirPath is not a readable directory, which gives a NullPointerException
	// below.
	String[] files = dir.list();
	
	// A subdirectory is emptied first, so its delete succeeds; a symbolic link is deleted, not
	// followed.
	for(int i = 0; i < files.length; i++){
	    File f = new File(dir, files[i]);
	    if(f.isDirectory() && !java.nio.file.Files.isSymbolicLink(f.toPath()))
		deleteDirRecursively(f.getPath());
	    f.delete();
	}
	
	dir.delete();
    }
	
   /**
    * Read all input from specified BufferedReader, and return it in a String.
    */
    public static String readResult(BufferedReader in) throws Exception {
	String result = "";
	
	try {
	    while(true) {
		String read = in.readLine();
		if(read == null) {
		    break;
		} else {
		    // Every line gets a leading newline, so lines "a" and "b" give "\na\nb". No input
		    // gives "".
		    result += "\n" + read;
		}
	    }
	} catch(Exception e) {
	    // The original exception is replaced by this message. The reader is closed in every case.
	    throw new Exception("readResult: Error reading.");
	} finally {
	    in.close();
	}
	
	return result;
    }
	
   /**
    * Return everything that the specified program wrote to stdOut.
    */
    public static String readStdOut(Process proc) throws Exception {
	InputStream is = proc.getInputStream();
	BufferedReader in = new BufferedReader(new InputStreamReader(is));
	
	return readResult(in);
    }
	
   /**
    * Return everything that the specified program wrote to stdErr.
    */
    public static String readStdErr(Process proc) throws Exception {
	InputStream is = proc.getErrorStream();
	BufferedReader in = new BufferedReader(new InputStreamReader(is));
	
	return readResult(in);
    }
	
   /**
    * Execute a command, throw exception on non-zero error code.
    */
    public static String execute(String[] cmd) throws Exception {
	// Each element of cmd is one argument and no shell runs, so an argument may contain spaces.
	Process proc = Runtime.getRuntime().exec(cmd);
	// stderr is read on its own thread while stdout is read, so a child that fills the stderr pipe
	// cannot block; the result puts stdout text ahead of stderr text.
	FutureTask<String> stdErr = new FutureTask<String>(() -> readStdErr(proc));
	new Thread(stdErr).start();
	String stdOutResult = readStdOut(proc);
	String stdErrResult = stdErr.get();
	String result = stdOutResult + stdErrResult;
	proc.waitFor();
	
	if(proc.exitValue() != 0) {
	    // On a non-zero exit the combined output becomes the exception message.
	    throw new Exception(result);
	} else {
	    return result;
	}
    }
	
   /**
    * Load properties into a Properties object.
    */
    public static Properties loadProperties(String propsFile) throws Exception {
	try(FileInputStream in = new FileInputStream(propsFile)){
	    Properties props = new Properties();
	    props.load(in);
	    return props;
	} catch(Exception e){
	    // The cause is dropped, and only the file name reaches the caller.
	    throw new Exception("Unable to load property file: '" +
	    propsFile + "'");
	}
    }
	
   /**
    * Save properties from a Properties object.
    */
    public static void saveProperties(Properties props, String propsFile, String header) throws Exception {
	try(FileOutputStream out = new FileOutputStream(propsFile)){
	    props.store(out, header);
	} catch(Exception e){
	    throw new Exception("Unable to load property file: '" +
	    propsFile + "'");
	}
	
    }
	
   /**
    * Write a string to a text file.
    */
    public static void writeString(String file, String s) throws IOException {
	try(FileWriter f = new FileWriter(file)){
	    f.write(s);
	}
    }
	

    /**
     * Symbolic chmod modes for use with chmod().
     */
    public static final String PermUserReadWrite = "u=rw,g=,o=";
    public static final String PermAllRead = "u=rw,a+r";
    public static final String PermDirAllRead = "u=rwx,og=xr";


   /**
    * Change the permissions of a file.
    */
    public static void chmod(String perm, String path) throws Exception {

      try {
        // Call execute to chmod the file; the path stays one argument
	String[] cmd = {"/bin/chmod", perm, path};
        execute(cmd);
      } catch(Exception e) {
        throw new Exception("chmod failed.\n" + e.getMessage());
      }
    }
         
}
