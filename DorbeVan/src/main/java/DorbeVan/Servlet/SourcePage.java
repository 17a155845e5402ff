/*
 * Builds the page that points checklet writers to the sources they can download: three links
 * rooted at the checkletUrl property, a Template button and one row for a result message.
 */
package DorbeVan.Servlet;

import java.io.PrintWriter;
import java.util.Properties;

/** The checklet sources to download (under checkletUrl) for writing a checklet. */
public class SourcePage {

   /**
    * CHECKLET-URL occurs three times, each followed by a path that starts with a letter, so a
    * checkletUrl ending in '/' gives a doubled slash in every link.
    */
   static final String Content =
      "            <table cellspacing=5 cellpadding=5 align=center>\n"+
      "               <tr><td>\n"+
      "                  To write a checklet, download the checklet base classes in\n"+
      "                  <a href=\"CHECKLET-URL/DorbeVan/DataBase/\">DorbeVan.DataBase</a>,\n"+
      "                  the query data types in <a href=\"CHECKLET-URL/DorbeVan/CL/\">DorbeVan.CL</a>,\n"+
      "                  and as examples the checklets of the database in\n"+
      "                  <a href=\"CHECKLET-URL/DalroLor/\">DalroLor</a>;\n"+
      "                  or start from a generated template:\n"+
      "                  <input type=\"submit\" name=\"SubmitOption\" value=\"Template\">\n"+
      "               </td></tr>\n"+
      "               <tr><td>SOURCE-RESULT</td></tr>\n"+
      "            </table>\n";

   public static void generate(PrintWriter out, Properties props, String result) {
      // The URL is taken from props as it stands; only the result text goes through escapeHtml.
      String[] pairs = {"CHECKLET-URL", props.getProperty("checkletUrl"),
			"SOURCE-RESULT", SearchResultsPage.escapeHtml(result)};
      PageAux.generate(out,props,"application/x-www-form-urlencoded",Content,pairs);
   }
}
