/*
 * Token kind numbers shared by scanner Symbols and the parser's EOF_sym and error_sym.
 */
package DorbeVan.RL;

public class sym { 
  public static final int STRING = 2; 
  public static final int EOF = 0; 
  public static final int error = 1; 

}
