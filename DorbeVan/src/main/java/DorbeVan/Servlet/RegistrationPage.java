/*
 * Builds the new-user registration form. Content is a fixed table with name, email and two
 * password fields. generate escapes the result text, puts it into the table's one result row and
 * passes the table to PageAux.generate.
 */
package DorbeVan.Servlet;

import java.io.PrintWriter;
import java.util.Properties;

/** The registration form of a new user. */
public class RegistrationPage {

   /**
    * REGISTER-RESULT is the only placeholder here. Pressing Register posts SubmitOption=Register
    * together with UserName, UserEmail, UserPassword1 and UserPassword2.
    */
   static final String Content =
      "            <table cellspacing=5 cellpadding=5 align=center>\n"+
      "               <tr><td>Your name:</td><td><input type=\"text\" name=\"UserName\" size=40></td></tr>\n"+
      "               <tr><td>Your email:</td><td><input type=\"text\" name=\"UserEmail\" size=40></td></tr>\n"+
      "               <tr><td>Password:</td><td><input type=\"password\" name=\"UserPassword1\" size=40></td></tr>\n"+
      "               <tr><td>Password again:</td><td><input type=\"password\" name=\"UserPassword2\" size=40></td></tr>\n"+
      "               <tr><th colspan=2>\n"+
      "                  <input type=\"submit\" name=\"SubmitOption\" value=\"Register\">\n"+
      "                  <input type=\"reset\">\n"+
      "               </th></tr>\n"+
      "               <tr><td colspan=2>REGISTER-RESULT</td></tr>\n"+
      "            </table>\n";

   public static void generate(PrintWriter out, Properties props, String result) {
      // The array alternates placeholder and replacement, so its length is always even.
      String[] pairs = {"REGISTER-RESULT", SearchResultsPage.escapeHtml(result)};
      PageAux.generate(out,props,"application/x-www-form-urlencoded",Content,pairs);
   }
}
