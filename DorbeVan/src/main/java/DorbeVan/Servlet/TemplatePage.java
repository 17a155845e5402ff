/*
 * Builds the form that generates a checklet template from a name plus either a signature or a
 * sample query. The form has Template and Source buttons and a result row that generate fills.
 */
package DorbeVan.Servlet;

import java.io.PrintWriter;
import java.util.Properties;

/** The form generating a checklet template from a signature or from a query. */
public class TemplatePage {

   /**
    * "==&gt;" is the HTML entity form, so the browser shows the query arrow "==>". Both submit
    * buttons share the name SubmitOption and differ only in value, so the posted value tells which
    * one was pressed.
    */
   static final String Content =
      "            <table cellspacing=5 cellpadding=5 align=center>\n"+
      "               <tr><td colspan=2>Generate a checklet template from a signature, e.g.\n"+
      "                  <b>Map(Pair(Int(),Int()),Int())</b>, or from a query, e.g. <b>(12,18) ==&gt; 6</b>.</td></tr>\n"+
      "               <tr><td>Checklet name:</td><td><input type=\"text\" name=\"CheckletName\" size=40></td></tr>\n"+
      "               <tr><td>Signature:</td><td><input type=\"text\" name=\"CheckletSig\" size=40></td></tr>\n"+
      "               <tr><td>Query:</td><td><input type=\"text\" name=\"CheckletQuery\" size=40></td></tr>\n"+
      "               <tr><th colspan=2>\n"+
      "                  <input type=\"submit\" name=\"SubmitOption\" value=\"Template\">\n"+
      "                  <input type=\"submit\" name=\"SubmitOption\" value=\"Source\">\n"+
      "                  <input type=\"reset\">\n"+
      "               </th></tr>\n"+
      "               <tr><td colspan=2>TEMPLATE-RESULT</td></tr>\n"+
      "            </table>\n";

   public static void generate(PrintWriter out, Properties props, String result) {
      // Only the result is put in; the name, signature and query inputs always start empty.
      String[] pairs = {"TEMPLATE-RESULT", SearchResultsPage.escapeHtml(result)};
      PageAux.generate(out,props,"application/x-www-form-urlencoded",Content,pairs);
   }
}
