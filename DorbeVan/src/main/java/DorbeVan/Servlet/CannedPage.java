/*
 * Builds the canned-examples form. generate fills the placeholder tokens of Content with the
 * examples and the chosen defaults. PageAux.generate then wraps the result in the shared frame and
 * writes it.
 */
package DorbeVan.Servlet;

import java.io.PrintWriter;
import java.util.Properties;

/** The canned examples of the DorbeVan database, to pick one and search or mutate with it. */
public class CannedPage {

   /**
    * Upper-case tokens such as CANNED-DATA and DEEP-CHECKED are placeholders replaced in generate.
    * The two submit buttons post SubmitOption, which DorbeVanServlet.operation takes as the
    * operation name.
    */
   static final String Content =
      "            <table cellspacing=5 cellpadding=5 align=center>\n"+
      "               <tr><td colspan=2><b>Canned examples</b>: pick one, then search or mutate.</td></tr>\n"+
      "               <tr>\n"+
      "                  <th>\n"+
      "                     <table cellspacing=5 cellpadding=5>\n"+
      "                        <tr><th><input type=\"submit\" name=\"SubmitOption\" value=\"Search\"></th></tr>\n"+
      "                        <tr><th><input type=\"submit\" name=\"SubmitOption\" value=\"Mutate\"></th></tr>\n"+
      "                     </table>\n"+
      "                  </th>\n"+
      "                  <th align=left><select name=\"data\" size=10>\n"+
      "CANNED-DATA"+
      "                  </select></th>\n"+
      "               </tr>\n"+
      "               <tr>\n"+
      "                  <td colspan=2 nowrap>\n"+
      "                     <input type=\"hidden\" name=\"Database\" value=\"DorbeVan\">\n"+
      "                     Search\n"+
      "                       <select name=\"SearchDepth\">\n"+
      "                          <option  value=\"Deep\" DEEP-CHECKED>comprehensively\n"+
      "                          <option  value=\"Shallow\" SHALLOW-CHECKED>quickly\n"+
      "                       </select>\n"+
      "                     by\n"+
      "                       <select name=\"SearchType\">\n"+
      "                          <option  value=\"Value\" VALUE-CHECKED>value\n"+
      "                          <option  value=\"Signature\" SIGNATURE-CHECKED>signature\n"+
      "                       </select>\n"+
      "                  </td>\n"+
      "               </tr>\n"+
      "            </table>\n";

   /** CannedData holds the examples as option elements (WebEngine.cannedExamples). */
   public static void generate(PrintWriter out, Properties props, String CannedData,
			       String DepthDefault, String SearchTypeDefault) {
      // Each default marks at most one option SELECTED; for example, DepthDefault "Shallow" fills
      // SHALLOW-CHECKED and blanks DEEP-CHECKED. A value matching neither leaves both blank, so
      // the browser shows the first option. A null default throws NullPointerException.
      String[] pairs = {
	 "SHALLOW-CHECKED", DepthDefault.equals("Shallow") ? "SELECTED" : "",
	 "DEEP-CHECKED", DepthDefault.equals("Deep") ? "SELECTED" : "",
	 "VALUE-CHECKED", SearchTypeDefault.equals("Value") ? "SELECTED" : "",
	 "SIGNATURE-CHECKED", SearchTypeDefault.equals("Signature") ? "SELECTED" : "",
	 "CANNED-DATA", CannedData};
      // CannedData goes in unescaped, since it is option markup rather than text.
      PageAux.generate(out,props,"application/x-www-form-urlencoded",Content,pairs);
   }
}
