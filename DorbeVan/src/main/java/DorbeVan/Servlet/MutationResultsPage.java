/*
 * Builds the mutate form. generate maps each placeholder of Content to its value, and
 * PageAux.generate fills those and then the frame's tokens before writing the page. MutatePage
 * calls it with more set to false for a first page.
 */
package DorbeVan.Servlet;

import java.io.PrintWriter;
import java.util.Properties;

/** The mutate form with the mutations of a query, and a button for the next ones. */
public class MutationResultsPage {

   /**
    * The textarea is named data, which Data also stores as QueryString, so the shown query is
    * posted back with the next Mutate.
    */
   static final String Content =
      "            <table cellspacing=5 cellpadding=5 align=center>\n"+
      "               <tr>\n"+
      "                  <th>\n"+
      "                     <table cellspacing=5 cellpadding=5>\n"+
      "                        <tr><th><input type=\"submit\" name=\"SubmitOption\" value=\"Mutate\"></th></tr>\n"+
      "                        <tr><th><input type=\"reset\"></th></tr>\n"+
      "                     </table>\n"+
      "                  </th>\n"+
      "                  <th align=left>\n"+
      "                      <textarea name=\"data\" rows=\"10\" cols=\"40\">QUERY-STRING</textarea></th>\n"+
      "               </tr>\n"+
      "               <tr>\n"+
      "                  <td colspan=2 nowrap>\n"+
      "                     Mutate\n"+
      "                       <select name=\"SearchDepth\">\n"+
      "                          <option  value=\"Deep\" DEEP-CHECKED>comprehensively\n"+
      "                          <option  value=\"Shallow\" SHALLOW-CHECKED>quickly\n"+
      "                       </select>\n"+
      "                  </td>\n"+
      "               </tr>\n"+
      "               <tr><td colspan=2>MUTATION-RESULT</td></tr>\n"+
      "      NEXT-POINTER\n"+
      "            </table>\n";

   /** Shown only when more mutations remain. */
   static final String NextPointer =
      "               <tr align=right>\n"+
      "                  <td colspan=2 valign=top><input type=\"image\" src=\"IMAGE-URL/CheckletNext.gif\"  \n"+
      "                      name=\"NextMutation\"  border=0\n"+
      "                      alt=\"Get more mutations.\">\n"+
      "                  </td>\n"+
      "               </tr>\n";

   public static void generate(PrintWriter out, Properties props, String QueryString,
			       String MutationResults, boolean more, String DepthDefault) {
      // NEXT-POINTER brings its own IMAGE-URL token, which the frame pass in PageAux fills later.
      // Its image button posts NextMutation.x, which operation turns into NextMutation. The query
      // is escaped because it is text inside the textarea, while MutationResults is markup and
      // goes in as is.
      String[] pairs = {
	 "NEXT-POINTER", more ? NextPointer : "",
	 "SHALLOW-CHECKED", DepthDefault.equals("Shallow") ? "SELECTED" : "",
	 "DEEP-CHECKED", DepthDefault.equals("Deep") ? "SELECTED" : "",
	 "MUTATION-RESULT", MutationResults,
	 "QUERY-STRING", SearchResultsPage.escapeHtml(QueryString)};
      PageAux.generate(out,props,"application/x-www-form-urlencoded",Content,pairs);
   }
}
