/*
 * Keeps a user account as a directory below the dbPath property, holding an info properties file
 * with name, email, salt and password hash. The five-argument constructor registers a user: it
 * validates the password, creates the directory, hashes the password with a fresh salt and saves
 * the file. The other constructors find the directory and load the file, and one of them also
 * verifies a password. The props field holds the file and backs every getter.
 */
package DorbeVan.Users;

import DorbeVan.Etc.Utils;
import DorbeVan.Log.log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.Properties;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class User {
  /**
   * Set by every constructor, and replaced by a new instance on each load; saveProps writes it out
   * and the getters read it.
   */
  private Properties props;

  /**
   * Each debug overload forwards to the log with the tag "User".
   */
  void debug (String s) {
    log.log ("User",s);
  }

  void debug (String method, int Line) {
    log.log ("User",method,Line);
  }

  void debug (String method, int Line, String var, String val) {
    log.log ("User",method,Line,var,val);
  }

  void debug (String method, int Line, String var, int val) {
    log.log ("User",method,Line,var,val);
  }

  void checkNewPassword (String passwd1, String passwd2) throws Exception {
    // Both passwords must match and the first needs at least six characters: "abcdef" twice
    // passes, while "abcde" twice fails.
    if (!(passwd1.equals(passwd2) & passwd1.length()>=6))
        throw new Exception("Illegal password."+
          "Both passwords must be the same and they should be longer than 6 characters.");
  }

  // The info file keeps no password: SALT is a random per-user salt and PASSWORD the PBKDF2 hash
  // of the password with it, both in hex.
  static String hash (String password, byte[] salt) throws Exception {
    // 65536 PBKDF2 iterations and a 256-bit key give 32 bytes, which format as 64 hex characters.
    PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 65536, 256);
    return HexFormat.of().formatHex(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
  }

  public void verifyPassword (String user, String password) throws Exception {
    // Rehashes the given password with the stored salt and compares the hex string with the stored
    // PASSWORD.
    if (!props.getProperty("PASSWORD").equals(hash(password, HexFormat.of().parseHex(props.getProperty("SALT")))))
        throw new Exception("Wrong password for '"+user+"'.");
  }

  // Replaces whitespace so the user name can be used as a directory name.
  String strip (String s) {
    s = s.replace(' ','_');
    s = s.replace('\t','_');
    s = s.replace('\n','_');
    s = s.replace('\r','_');
    return s;
  }

  /**
   * Refuses an existing directory; mkdir creates only the last path level, so dbPath must already
   * exist.
   */
  void createDir (Properties avProps, String user) throws Exception {
    if (dirExists(avProps,user))
      throw new Exception("User already exists: '"+user+"'.");
    String dirPath = userDirPath(avProps,user);
    File dir = new File(dirPath);
    if (!dir.mkdir())
      throw new Exception("Can't create directory: '"+dirPath+"'");
    Utils.chmod(Utils.PermDirAllRead,dirPath);
  }

  void verifyDir (Properties avProps, String user) throws Exception {
    if (!dirExists(avProps,user))
      throw new Exception("User doesn't exist: '"+user+"'.");
  }

  boolean dirExists (Properties avProps, String user) throws Exception {
    File dir = new File(userDirPath(avProps,user));
    return dir.exists() && dir.isDirectory();
  }

  String userDirPath (Properties avProps, String user) {
    // Whitespace is replaced before validation, so "new user" maps to dbPath/new_user, while "a/b"
    // or ".." throws IllegalArgumentException.
    String userName = strip(user);
    if (!isSingleName(userName))
      throw new IllegalArgumentException("Illegal user name: '"+user+"'.");
    String dbPath = avProps.getProperty("dbPath","");
    return dbPath+File.separator+userName;
  }

  // A user name must be a single directory entry directly below dbPath.
  private static boolean isSingleName (String name) {
    return name.length() > 0
      && !name.equals(".") && !name.equals("..")
      && name.indexOf('/') < 0
      && name.indexOf(File.separatorChar) < 0
      && name.indexOf('\0') < 0;
  }

  String userPath (Properties avProps, String user) {
    String dirPath = userDirPath(avProps,user);
    return dirPath+File.separator+"info";
  }

  void loadProps (Properties avProps, String userName) throws Exception{
    // A missing info file is not an error and leaves props empty. Any load failure is rethrown as
    // a new exception that names the path.
    String path = userPath(avProps, userName);
    try {
      props = new Properties();
      File file = new File(path);
      if (file.exists()) {
        try (FileInputStream in = new FileInputStream(path)) {
          props.load(in);
        }
      }
    }
    catch (Exception e) {
        throw new Exception("Can't load "+userName+"'s database: '"+path+"'");
    }
  }

  void saveProps (Properties avProps, String userName) throws Exception{
    String path = userPath(avProps, userName);
    debug("saveProps",0,"User",userName);
    debug("saveProps",1,"path",path);
    try {
      // The file is written before chmod so the permission change applies to the saved file.
      // Errors are logged and rethrown with the path and the cause's message.
      FileOutputStream out = new FileOutputStream(path);
      props.store(out, "The "+userName+" database.");
      out.close();
      Utils.chmod(Utils.PermUserReadWrite,path);
      debug("saveProps",-1);
    }
    catch (Exception e) {
        debug("saveProps",-1,"exception",
          "Can't save "+userName+"'s database: '"+path+"'\n"+e.getMessage());
        throw new Exception("Can't save "+userName+"'s database: '"+path+"'\n"+e.getMessage());
    }
  }

  public String getPassword () throws Exception {
    return props.getProperty("PASSWORD");
  }

  public String getEmail () throws Exception {
    return props.getProperty("EMAIL");
  }

  /**
   * Returns the stored name with whitespace replaced; getRealUser returns it exactly as stored.
   */
  public String getUser () throws Exception {
    String user = props.getProperty("USER");
    return strip(user);
  }

  public String getRealUser () throws Exception {
    return props.getProperty("USER");
  }

  public String getDirPath (Properties avProps) throws Exception {
    String user = props.getProperty("USER");
    return userDirPath(avProps,user);
  }

  public User (Properties avProps, String user, String email, String passwd1, String passwd2)
    throws Exception {
      debug("User",0,"user", user);
      debug("User",1,"email", email);
      debug("User",2,"passwd1", "****");
      debug("User",3,"passwd2", "****");
      // The password is checked before the directory is made, and the directory is made before
      // saving, since the info file lives inside it.
      checkNewPassword(passwd1,passwd2);
      createDir(avProps,user);
      props = new Properties();
      props.put("USER",user);
      props.put("EMAIL",email);
      // A fresh 16-byte salt for each user, stored as 32 hex characters next to the hash.
      byte[] salt = new byte[16];
      new SecureRandom().nextBytes(salt);
      props.put("SALT",HexFormat.of().formatHex(salt));
      props.put("PASSWORD",hash(passwd1,salt));
      saveProps(avProps,user);
      debug("User",-1);
  }

  public User (Properties avProps, String user, String passwd)
    throws Exception {
      // Throws if the user directory is missing, before any file is read, and throws again on a
      // wrong password.
      verifyDir(avProps,user);
      loadProps(avProps,user);
      verifyPassword(user,passwd);
  }

  public User (Properties avProps, String user)
    throws Exception {
      // Loads the account without checking any password.
      verifyDir(avProps,user);
      loadProps(avProps,user);
  }
}
