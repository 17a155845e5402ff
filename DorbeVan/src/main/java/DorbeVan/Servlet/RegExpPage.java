/*
 * Builds the regular-expression upload form, refilled with the values last posted and a result
 * message, and writes it in the shared frame. Its button posts SubmitOption UploadRegExp.
 */
package DorbeVan.Servlet;

import java.io.PrintWriter;
import java.util.Properties;

/** The upload form of a regular expression, its description and up to three examples. */
public class RegExpPage {

   static final String Content =
      "            <table cellspacing=5 cellpadding=5 align=center>\n"+
      "               <tr><td colspan=2>REGEXP-RESULT</td></tr>\n"+
      "               <tr><td>Your name:</td><td><input type=\"text\" name=\"UserName\" size=40 value=\"USER-NAME\"></td></tr>\n"+
      "               <tr><td>Your password:</td><td><input type=\"password\" name=\"UserPassword\" size=40></td></tr>\n"+
      "               <tr><td>Pattern:</td><td><input type=\"text\" name=\"Pattern\" size=60 value=\"REGEXP-PATTERN\"></td></tr>\n"+
      "               <tr><td>Description:</td><td><input type=\"text\" name=\"Description\" size=60 value=\"REGEXP-DESCRIPTION\"></td></tr>\n"+
      "               <tr><td>Examples:</td><td><input type=\"text\" name=\"Example1\" size=60 value=\"REGEXP-EXAMPLE1\"></td></tr>\n"+
      "               <tr><td></td><td><input type=\"text\" name=\"Example2\" size=60 value=\"REGEXP-EXAMPLE2\"></td></tr>\n"+
      "               <tr><td></td><td><input type=\"text\" name=\"Example3\" size=60 value=\"REGEXP-EXAMPLE3\"></td></tr>\n"+
      "               <tr><th colspan=2>\n"+
      "                  <input type=\"submit\" name=\"SubmitOption\" value=\"UploadRegExp\">\n"+
      "                  <input type=\"reset\">\n"+
      "               </th></tr>\n"+
      "            </table>\n";

   public static void generate(PrintWriter out, Properties props, String user, String result,
			       String description, String pattern, String[] examples) {
      // The form has exactly three example fields. Fewer examples leave the rest blank and extras
      // are dropped, so one example e gives {e, "", ""}.
      String[] example = {"", "", ""};
      System.arraycopy(examples,0,example,0,Math.min(examples.length,3));
      // Every value goes through SearchResultsPage.escapeHtml, since each lands in a value
      // attribute or, for result, in the page text. The password field has no token, so it is
      // never refilled and must be typed again.
      String[] pairs = {
	 "USER-NAME", SearchResultsPage.escapeHtml(user),
	 "REGEXP-RESULT", SearchResultsPage.escapeHtml(result),
	 "REGEXP-PATTERN", SearchResultsPage.escapeHtml(pattern),
	 "REGEXP-DESCRIPTION", SearchResultsPage.escapeHtml(description),
	 "REGEXP-EXAMPLE1", SearchResultsPage.escapeHtml(example[0]),
	 "REGEXP-EXAMPLE2", SearchResultsPage.escapeHtml(example[1]),
	 "REGEXP-EXAMPLE3", SearchResultsPage.escapeHtml(example[2])};
      PageAux.generate(out,props,"application/x-www-form-urlencoded",Content,pairs);
   }
}
