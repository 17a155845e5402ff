package DorbeVan.DataBase;

import java.io.File;
import java.io.FileInputStream;
import java.security.ProtectionDomain;
import java.util.Properties;

/**
 * Loads checklet classes from a per-directory folder under dbPath and defines them in the
 * DalroLor.<dir> package.
 */
class CheckletClassLoader extends ClassLoader {
  private ProtectionDomain protection;
  private String dirName;
  private Properties avProps;
    
  /**
   * Must be set before each load, because findClass builds both the file path and the package name
   * from it.
   */
  public void setDirName(String dir) {
    dirName = dir;
  }

  private byte[] loadClassData(String className) throws ClassNotFoundException {
    String ext = avProps.getProperty("classExtension");
    String dbPath = avProps.getProperty("dbPath");
    // For example DalroLor.alice.Sort is dbPath/alice/Sort plus classExtension.
    String classFile = dbPath + File.separator + className.substring("DalroLor.".length()).replace('.', File.separatorChar) + ext;
    try (FileInputStream fi = new FileInputStream(classFile)) {
      // Assumes available() reports the whole file and one read fills the buffer.
      byte[] result = new byte[fi.available()];
      fi.read(result);
      return result;
    } catch (Exception e) {
      throw new ClassNotFoundException(className, e);
    }
  }

  public Class findClass(String name) throws ClassNotFoundException {
    // A plain name is a checklet in dirName; a qualified one, as a loaded checklet names its inner
    // and helper classes, is DalroLor.<dir>.<class>.
    String qualified = name.startsWith("DalroLor.") ? name : "DalroLor." + dirName + "." + name;
    Class loaded = findLoadedClass(qualified);
    if (loaded != null) return loaded;
    byte[] b = loadClassData(qualified);
    return defineClass(qualified, b, 0, b.length, protection);
  }

  public Class loadClass(String name,boolean resolve) throws ClassNotFoundException {
    return super.loadClass(name, resolve);
  }

  public CheckletClassLoader(Properties props) {
    // The checklets' base classes come from the loader of this class, which in a servlet host is
    // the web application's, not the system class loader.
    super(CheckletClassLoader.class.getClassLoader());
    avProps = props;
    // Protection domain with no code source and no permissions.
    protection = new ProtectionDomain(null, null);
  }
}
