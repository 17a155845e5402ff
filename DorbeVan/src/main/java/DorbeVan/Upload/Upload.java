package DorbeVan.Upload;

import DorbeVan.CL.Mutations;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.CheckletStore;
import DorbeVan.Etc.Options;
import DorbeVan.Etc.Utils;
import DorbeVan.Log.log;
import DorbeVan.Main.Signatures;
import DorbeVan.SL.Parse;
import DorbeVan.Search.Iterator;
import DorbeVan.Search.Search;
import DorbeVan.Users.User;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Stores, compiles and optionally verifies a checklet a user uploads; the outcome properties come
 * from getResult.
 */
public class Upload {

  /************************************************************************************************
   * Data
   ***********************************************************************************************/
  private Properties uploadProps;		// Result properties
  private User       user;				// User object

  /************************************************************************************************
   * Debugging
   ***********************************************************************************************/
  static void debug (String Message) { log.log ("Upload", Message); }	
  static void debug (String Method, int Status) { log.log ("Upload", Method, Status); }	
  static void debug (String Method, int Status, String Message, String Value) { log.log ("Upload", Method, Status, Message, Value); }
  static void debug (String Method, int Status, String Message, int Value) { log.log ("Upload", Method, Status, Message, Value); }
  static void debug (String Method, int Status, String Message, Object Value) { log.log ("Upload", Method, Status, Message, Value); }	

  /************************************************************************************************	
   * Accessor for the results of an upload.
   ***********************************************************************************************/
  public Properties getResult() {
    return (uploadProps);	
  }	
	
  /************************************************************************************************
   * Compute the file paths where these attributes are to be stored.
   ***********************************************************************************************/
  String dataFilePath (Properties AVProps, String Extension) throws Exception {
    // The extension property is appended as is, so it must carry its own dot: directory /pkgdir,
    // class Foo and javaExtension .java give /pkgdir/Foo.java. CLASSNAME must already be in
    // uploadProps.
    String className	= uploadProps.getProperty ("CLASSNAME");
    String ext		= AVProps.getProperty (Extension);
    String packPath	= user.getDirPath (AVProps);
    return (packPath + File.separator + className + ext);
  }	

  String infoFilePath (Properties AVProps) throws Exception {
    return (dataFilePath (AVProps, "infoExtension"));
  }	
	
  String javaFilePath (Properties AVProps) throws Exception {
    return (dataFilePath (AVProps, "javaExtension"));
  }

  String classFilePath (Properties AVProps) throws Exception {
    return (dataFilePath (AVProps, "classExtension"));
  }	

  /************************************************************************************************
   * Remove the existing Checklet.
   ***********************************************************************************************/
  public void removeChecklet (Properties AVProps) throws Exception {
    // Remove the Java file
    debug ("removeChecklet", 0);
    // Also called after a failed compile or verification, where the class file may not exist yet.
    Utils.removeFile (javaFilePath (AVProps));

    // Remove the Class file
    Utils.removeFile (classFilePath (AVProps));

    // Remove the info file
    Utils.removeFile (infoFilePath (AVProps));
    debug ("removeChecklet", -1);
  }
	
  /************************************************************************************************
   * Find and return the class name in the Checklet code.
   ***********************************************************************************************/
  void eatUntil (StringTokenizer Tok, String Pattern) throws Exception {
    // Consumes tokens up to and including the first one equal to Pattern; if none matches, all
    // tokens are consumed and it returns without error.
    debug ("eatUntil", 0);	    
    for (;;) {
      if (! Tok.hasMoreTokens ()) {
        debug ("eatUntil", -1);	      
        return;
      }
      String token = Tok.nextToken();
      debug ("eatUntil", 1, "pattern", Pattern);
      debug ("eatUntil", 1, "token", token);	      
      if (Pattern.equals(token)) { 
        return;
      }
    }
  }
	
  String findClassName(String source) throws Exception {
    // Extract the class name of the checklet.
    try {
      // Splitting on '{' too lets "Foo{" yield Foo. Example: "public class Foo implements Checklet
      // {" gives Foo; words between public and class, such as final, are skipped.
      StringTokenizer tok = new StringTokenizer (source, " \t\n{");
      eatUntil (tok, "public");
      eatUntil (tok, "class");
      // If public or class is never found, no tokens remain and this throws, which the catch
      // reports as no class name.
      String className = tok.nextToken();
      // The class name names the checklet's files, which stay in the user's directory.
      if (className.indexOf('/') >= 0 || className.indexOf(java.io.File.separatorChar) >= 0)
        throw new Exception ();
      // A source without implements still passes here; the interface is checked only when
      // verification runs.
      eatUntil (tok, "implements");
      return (className);
    } catch (Exception e) {
      throw new Exception ("Error parsing uploaded file: Can't extract class name.");
    }
  }

  /************************************************************************************************
  * Write the Java code of the Checklet to the user's directory.
  ***********************************************************************************************/
  void writeJava (Properties AVProps, String source, boolean IsPublic) throws Exception {
    // Add the package name to the Java Code.
    String packageName = user.getUser();
    // The source must have no package line of its own, since this one is put in front and Java
    // allows only one.
    String packagedSource = "package DalroLor." + packageName + ";\n" + source;
    String javaPath = javaFilePath (AVProps);
    try {
      try (FileWriter out = new FileWriter (javaPath)) {
        out.write (packagedSource, 0, packagedSource.length());
      }
      
      // Change file permissions on the java file to make it for public and private viewing.
      Utils.chmod (IsPublic ? Utils.PermAllRead : Utils.PermUserReadWrite, javaPath);
    } catch (Exception e) {
      throw new Exception ("Error writing uploaded file: " + javaPath + "'\n"
        + e.getMessage());
    }
  }
  
  /************************************************************************************************
   * Write the information into the user's directory.
   ***********************************************************************************************/
  void writeInfo (Properties AVProps) throws Exception {
    // Set before the try so the error message has a value even if infoFilePath fails.
    String filePath = "";
    try {
      filePath = infoFilePath (AVProps);

      // Write out the information properties
      try (FileOutputStream out = new FileOutputStream (filePath)) {
        uploadProps.store (out, "Uploaded Checklet Properties");
      }

      // Insure that no one else can read this file to get a user's email address.
      Utils.chmod (Utils.PermUserReadWrite, filePath);
    } catch (Exception e) {
      throw new Exception ("Error writing uploaded information: '" + filePath + "'\n"
        + e.getMessage());
    }
  }	

  /************************************************************************************************
   * Build and return the Java compile command for the Checklet.
   ***********************************************************************************************/
  String[] compileCmd (Properties AVProps) throws Exception {
    debug ("compileCmd", 0);	    
    String packPath	= user.getDirPath (AVProps);
    debug ("compileCmd", 1, "packPath", packPath);
    String javaPath	= javaFilePath (AVProps);
    debug ("compileCmd", 2, "javaPath", javaPath);	    
    String cmdTemplate	= AVProps.getProperty ("compileCmd");
    debug ("compileCmd", 3, "cmdTemplate", cmdTemplate);
    // Split into arguments before the paths go in, so a path with a space stays one argument.
    String[] cmd	= cmdTemplate.trim().split ("\\s+");
    for (int i = 0; i < cmd.length; i++) {
      // Example: template "javac -d %resultDir %javaFile" becomes javac, -d, the package directory
      // and the Java file path.
      cmd[i]		= Utils.replace (Utils.replace (cmd[i], "%resultDir", packPath), "%javaFile", javaPath);
    }
    debug ("compileCmd", -1, "cmd", String.join (" ", cmd));	      
    return (cmd);
  }
  
  /************************************************************************************************
   * Execute the Checklet's compile command.
   ***********************************************************************************************/
  void compileChecklet (String[] Cmd) throws Exception {
    try {
      Utils.execute (Cmd);
    } catch (Exception e) {
      throw new Exception ("Compilation failed.\n" + e.getMessage());
    }
  }

  /************************************************************************************************
   * Compile the Checklet; on failure remove the Checklet files and throw an exception.
   ***********************************************************************************************/
  void compile (Properties AVProps) throws Exception {
    debug ("compile", 0);
    // Empty so the error message can still join it when compileCmd itself throws.
    String[] cmd  = {};
    try {
      cmd = compileCmd (AVProps);
      compileChecklet (cmd);
      debug ("compile", -1);
    } catch (Exception e) {
      // Removes the Java, class and info files, so a failed compile leaves none of this upload's
      // files behind.
      removeChecklet (AVProps);
      debug ("compile", -1, "exception", e);	      
      throw new Exception ("Error compiling uploaded Checklet: \n'" + String.join (" ", cmd) + "'\n" + e.toString());
    }
  }

  /************************************************************************************************
   * Test to determine whether a class directly implements a given interface.
   ***********************************************************************************************/
  boolean directlyImplementsInterface (Class c, Class iface) { 
    // getInterfaces lists only the interfaces named in c's own declaration, not those they extend
    // or a superclass names.
    Class[] interfaces = c.getInterfaces ();
    for (int i=0; i<interfaces.length; ++i) {
      if (interfaces [i]==iface) return (true);
    }  
    return (false);
  }

  /************************************************************************************************
   * Test to determine whether a class indirectly implements a given interface.
   ***********************************************************************************************/
  private static Class objectClass;
  /**
   * Walks the superclass chain; for a class it ends at java.lang.Object, which stops the
   * recursion. An interface reached only through another interface is not found. objectClass is
   * looked up once and cached.
   */
  boolean recursivelyImplementsInterface (Class c, Class iface) {
    if (c==((objectClass != null) ? objectClass : 
            (objectClass = loadClass ("java.lang.Object")))) return (false);
    if (directlyImplementsInterface (c, iface)) return (true);
    Class superClass = c.getSuperclass ();
    return (recursivelyImplementsInterface (superClass, iface));
  }
	
  /************************************************************************************************
   * Verify that the Checklet implements the proper interface.
   ***********************************************************************************************/
  void verifyInterface (Checklet checklet) throws Exception {
    debug ("verifyInterface", 0);
    
    // Load the 'Class' object of the Checklet.
    Class checkletClass = checklet.getClass();

    // Load the 'Class' object for the Checklet interface.
    Class checkletInterface = Class.forName ("DorbeVan.DataBase.CheckletInterface");

    // Check if the Checklet class implements the Checklet interface.
    if (! recursivelyImplementsInterface (checkletClass, checkletInterface)) {
      debug ("verifyInterface", -1, "exception",
	      "Checklet does not implement the 'DorbeVan.DataBase.Checklet' interface.");
      throw new Exception ("Checklet does not implement the 'DorbeVan.DataBase.Checklet' interface.");
    }
  }

  /************************************************************************************************
   * Verify that the Checklet's signature can be parsed.
   ***********************************************************************************************/
  void verifySignature (Checklet checklet, CheckletStore coop) throws Exception {
    debug ("verifySignature", 0);
    String sigString = checklet.Signature();
    try {
      // Parse here is DorbeVan.SL.Parse, a different grammar from the QL parser used for the
      // proto-examples.
      DorbeVan.CL.Object sig = Parse.parse (sigString);
      debug ("verifySignature", -1, "sig", sig.toSignature());
    } catch (Exception e) {
      debug ("verifySignature", -1, "exception", "Error parsing signature '" + sigString + "'.");
      throw new Exception (e + "\n" + "Error parsing signature '" + sigString + "'.");
    }
  }	

  /************************************************************************************************
   * Verify that the Checklet succeedes for each proto-example.
   ***********************************************************************************************/
  void verifyExamples (Checklet checklet, CheckletStore coop) throws Exception {
    debug ("verifyExamples", 0);
    
    // Parse and search for each proto-example.
    String[] examples = checklet.ProtoExamples ();
    for (int i=0; i< examples.length; ++i) {
      DorbeVan.CL.Object[] proto;
      try {
        proto = DorbeVan.QL.Parse.parse (examples[i]);
      } catch (Exception e) {
        debug ("verifyExamples", -1, "exception", "Error parsing proto-example '" + examples[i] + "'.");
        throw new Exception (e + "\n" + "Error parsing proto-example '" + examples [i] + "'.");
      }	
      // Each proto-example must yield at least one result; the first failing one ends the check,
      // with the checklet's output in the message.
      Iterator e = Search.comprehensiveSearch (coop, proto, 100);
      if (! e.hasMoreElements()) {
        String debugOutput = checklet.getOut();
        if (debugOutput == null) debugOutput = "";
        debug ("verifyExamples", -1, "exception", "Checklet fails for proto-example '" + proto [0] + "'");
        throw new Exception ("Checklet fails for proto-example '" + proto[0] + "'." + "\n" + debugOutput);
      }
    }
    
    // If there is any debugging output, report it back as an error.
    String debugOutput = checklet.getOut();
    // Any non-null output, even an empty string, fails an upload whose examples all succeeded.
    if (debugOutput != null) {
      throw new Exception ("Checklet succeeded with the following debugging output:\n" + debugOutput);
    }
    debug ("verifyExamples", -1);
  }
   
  /************************************************************************************************
   *  Verify that the checklet works.
   ***********************************************************************************************/
  void verifyChecklet (Properties AVProps) throws Exception { 
    // On any failure, including a class that is not a Checklet, the files are removed and the
    // error is rewrapped.
    try {
      debug ("verifyChecklet", 0);
      String className = uploadProps.getProperty ("CLASSNAME");
      debug ("verifyChecklet", 1, "className", className);	      

      // Create the checklet coop.
      CheckletStore coop = new CheckletStore (AVProps, user, className);

      // Extract the checklet.
      Checklet checklet = (Checklet) coop.elements().nextElement();

      // Verify the Interface
      verifyInterface (checklet);

      // Verify the Signature
      verifySignature (checklet, coop);

      // Verify the example
      verifyExamples (checklet, coop);
      debug ("verifyChecklet", -1);
    } catch (Exception e) {
      removeChecklet (AVProps);
      debug ("verifyChecklet", -1, "exception", e);
      throw new Exception ("Error verifying checklet.\n" + e.getMessage() + "\n" 
			  + "Checklet removed.");
    }
  }
	
  /************************************************************************************************
   *  Rebuild the launch executable.
   ***********************************************************************************************/
  public static void rebuildLaunch (CheckletStore Coop, Properties AVProps, boolean Major)
    throws Exception {
    // Stays empty if execute throws, so the error message then ends with a blank line.
    String result = "";
    debug ("rebuildLaunch", 1);
    // Recompute the signature File
    String sigsFile = AVProps.getProperty ("sigsFile");
    debug ("rebuildLaunch", 2, "sigsFile", sigsFile);
    
    // The signatures file holds the store's checklet signatures plus the mutator signatures; it is
    // removed and rewritten before the rebuild runs.
    String sigs = Signatures.getSignatures (Coop.signatures(), Mutations.MutatorSignatures());

    // Remove the signatures File
    debug ("rebuildLaunch", 3, "removing file", sigsFile);	
    Utils.removeFile (sigsFile);

    // Write the signautes
    Utils.writeString (sigsFile, sigs);

    // Rebuild launch
    String launchDir = AVProps.getProperty ("launchDir");
    debug ("rebuildLaunch", 4, "launchDir", launchDir);	    

    // Run the major or minor rebuild command
    String rebuildCmd;
    // Major selects majorRebuildCmd, otherwise minorRebuildCmd; %launchDir is replaced in each
    // argument after splitting.
    if (Major) rebuildCmd = AVProps.getProperty ("majorRebuildCmd");
    else rebuildCmd = AVProps.getProperty ("minorRebuildCmd");
    debug ("rebuildLaunch", 5, "rebuildCmd", rebuildCmd);
    // Split into arguments before the directory goes in, so a directory with a space stays one argument.
    String[] cmd = rebuildCmd.trim().split ("\\s+");
    for (int i = 0; i < cmd.length; i++)
      cmd[i] = Utils.replace (cmd[i], "%launchDir", launchDir);
    debug ("rebuildLaunch", 6, "cmd", String.join (" ", cmd));	    
    try {
      result = Utils.execute (cmd);
      debug ("rebuildLaunch", 7, "result", result);
    } catch (Exception e) {
      debug ("rebuildLaunch", 8, "exception", e.getMessage() + "\n" + result);
      throw new Exception ("Rebuilding Launch failed.\n" + e.getMessage() + "\n" + result);
    }
  }	

  /************************************************************************************************
   * Load a class.
   ***********************************************************************************************/
  static Class loadClass(String name)  {
    // Turns the checked ClassNotFoundException into an error, so callers such as
    // recursivelyImplementsInterface need no throws clause.
    try {
     return Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  
  /************************************************************************************************
   * Verifiable Upload Constructor
   ***********************************************************************************************/
  public Upload (Properties AVProps, User user, String source, boolean IsPublic, boolean Verify)
    throws Exception {
    // Order matters: CLASSNAME must be in uploadProps before any file path is built, and writeInfo
    // stores uploadProps as it stands, so every property is set first.
    this.user = user;
    uploadProps = new Properties();

    // Find the class name and set the properties 
    String className = findClassName (source);
    String currentDate = Utils.getCurrentDate();
    uploadProps.put ("CLASSNAME", 	className);
    uploadProps.put ("DATE", 		currentDate);
    uploadProps.put ("REALUSER",	this.user.getRealUser());
    uploadProps.put ("PACKAGE", 	this.user.getUser());
    uploadProps.put ("EMAIL", 		this.user.getEmail());
    uploadProps.put ("PRIVACY",		(IsPublic ? "Public" : "Private"));

    // Write out the files
    writeJava 		(AVProps, source, IsPublic);	
    writeInfo	 	(AVProps);
    // A failed compile or verification removes the files and throws, so no Upload is constructed.
    compile 		(AVProps);
    
    // Verify the compiled checklet if requested.
    if (Verify) verifyChecklet (AVProps);
  }
	
  /************************************************************************************************
   * Default Upload Constructor
   ***********************************************************************************************/
  public Upload (Properties AVProps, User user, String source, boolean IsPublic) 
    throws Exception {
    // Options.verifyUploads decides whether the checklet is verified.
    this (AVProps, user, source, IsPublic, Options.verifyUploads);
  }
}
//end class Upload
