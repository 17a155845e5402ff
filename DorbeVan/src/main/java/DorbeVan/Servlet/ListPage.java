/*
 * Fills LIST-RESULT in a name-and-password form and writes it in the shared frame through
 * PageAux.generate.
 */
package DorbeVan.Servlet;

import java.io.PrintWriter;
import java.util.Properties;

/** Lists a user's checklets (name and password), or all checklets. */
public class ListPage {

   /**
    * Both submit buttons post SubmitOption as List or ListAll, which DorbeVanServlet.operation
    * returns as the operation.
    */
   static final String Content =
      "            <table cellspacing=5 cellpadding=5 align=center>\n"+
      "               <tr><td>Your name:</td><td><input type=\"text\" name=\"UserName\" size=40></td></tr>\n"+
      "               <tr><td>Your password:</td><td><input type=\"password\" name=\"UserPassword\" size=40></td></tr>\n"+
      "               <tr><th colspan=2>\n"+
      "                  <input type=\"submit\" name=\"SubmitOption\" value=\"List\">\n"+
      "                  <input type=\"submit\" name=\"SubmitOption\" value=\"ListAll\">\n"+
      "                  <input type=\"reset\">\n"+
      "               </th></tr>\n"+
      "               <tr><td colspan=2>LIST-RESULT</td></tr>\n"+
      "            </table>\n";

   /** result is the list as markup (WebEngine.listUser, listAll) or an error message. */
   public static void generate(PrintWriter out, Properties props, String result) {
      // result is inserted as markup without escaping.
      String[] pairs = {"LIST-RESULT", result};
      PageAux.generate(out,props,"application/x-www-form-urlencoded",Content,pairs);
   }
}
