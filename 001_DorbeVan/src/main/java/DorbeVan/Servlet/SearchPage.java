package DorbeVan.Servlet;

import java.io.PrintWriter;
import java.util.Properties;

/**
 * The search page: the search form without results yet. Its left column of image buttons, Body,
 * is also the left column of every other form page.
 */
public class SearchPage {

   /** The image buttons; each posts its name (Search.x, Mutate.x, ...) as the operation. */
   static final String Body =
      "<table align=center cellspacing=5 cellpadding=5 border=0>\n"+
      "   <tr align=center>\n"+
      "      <td valign=top><input type=\"image\" src=\"IMAGE-URL/CheckletSearch.gif\" \n"+
      "           name=\"Search\"  border=0\n"+
      "           alt=\"Search the DorbeVan database.\"></td>\n"+
      "   </tr>\n"+
      "   <tr align=center>\n"+
      "      <td valign=top><input type=\"image\" src=\"IMAGE-URL/CheckletMutate.gif\"  \n"+
      "           name=\"Mutate\" border=0 \n"+
      "           alt=\"View how DorbeVan transforms your query.\"></td>\n"+
      "   </tr>\n"+
      "   <tr align=center>\n"+
      "      <td valign=top><input type=\"image\" src=\"IMAGE-URL/CheckletExamples.gif\"  \n"+
      "           name=\"Examples\"  border=0\n"+
      "           alt=\"Search the database with canned examples.\"></td>\n"+
      "   </tr>\n"+
      "   <tr align=center>\n"+
      "      <td valign=top><input type=\"image\" src=\"IMAGE-URL/CheckletHelp.gif\"  \n"+
      "           name=\"Syntax\"  border=0\n"+
      "           alt=\"Learn the syntax of the DorbeVan query language.\"></td>\n"+
      "   </tr>\n"+
      "   <tr align=center>\n"+
      "      <td valign=top><input type=\"image\" src=\"IMAGE-URL/CheckletList.gif\"  \n"+
      "           name=\"List\"  border=0\n"+
      "           alt=\"List the checklets in the DorbeVan database.\"></td>\n"+
      "   </tr>\n"+
      "   <tr align=center>\n"+
      "      <td valign=top><input type=\"image\" src=\"IMAGE-URL/CheckletRegister.gif\"  \n"+
      "           name=\"Register\"  border=0\n"+
      "           alt=\"Register with DorbeVan.\"></td>\n"+
      "   </tr>\n"+
      "   <tr align=center>\n"+
      "      <td valign=top><input type=\"image\" src=\"IMAGE-URL/CheckletTemplate.gif\"  \n"+
      "           name=\"Template\"  border=0\n"+
      "           alt=\"Generate a Checklet Template.\"></td>\n"+
      "   </tr>\n"+
      "   <tr align=center>\n"+
      "      <td valign=top><input type=\"image\" src=\"IMAGE-URL/CheckletContribute.gif\"  \n"+
      "           name=\"Contribute\"  border=0\n"+
      "           alt=\"Extend the DorbeVan database by uploading your own checklets.\"></td>\n"+
      "   </tr>\n"+
      "   <tr align=center>\n"+
      "      <td valign=top><input type=\"image\" src=\"IMAGE-URL/CheckletRegExp.gif\"  \n"+
      "           name=\"UploadRegExp\"  border=0\n"+
      "           alt=\"Extend the DorbeVan regular expression database.\"></td>\n"+
      "   </tr>\n"+
      "</table>\n";

   /** The quick-search page of av: a query box posting "data" back to av, and the results. */
   static final String Construct =
      "<html>\n"+
      "   <title> DorbeVan -- The Algorithmic Search Engine </title>\n"+
      "   <body BGCOLOR=\"white\" LINK=\"RED\" VLINK=\"BLUE\" ALINK=\"MAROON\">\n"+
      "   <form method=\"POST\">\n"+
      "   <center>\n"+
      "            <table cellspacing=5 cellpadding=5 align=center>\n"+
      "               <tr>\n"+
      "                  <th><input type=\"submit\" name=\"SubmitOption\" value=\"Search\"></th>\n"+
      "                  <th align=left>\n"+
      "                      <textarea name=\"data\" rows=\"10\" cols=\"40\">QUERY-STRING</textarea></th>\n"+
      "               </tr>\n"+
      "               <tr>\n"+
      "                  <td colspan=2>\n"+
      "                     SEARCH-RESULT \n"+
      "                  </td>\n"+
      "               </tr>\n"+
      "            </table>\n"+
      "   </center>\n"+
      "   </form>\n"+
      "   </body>\n"+
      "</html>\n";

   /** The search form with the given query, results and selected options. */
   public static void generate(PrintWriter out, Properties props, String QueryString,
			       String SearchResults, String DepthDefault,
			       String SearchTypeDefault, String DatabaseDefault) {
      SearchResultsPage.generate(out,props,QueryString,SearchResults,false,
				 DepthDefault,SearchTypeDefault,DatabaseDefault);
   }

   /** The page av returns for a query and its results (already markup). */
   public static String construct(String QueryString, String SearchResults) {
      String[] pairs = {"SEARCH-RESULT", SearchResults,
			"QUERY-STRING", PageAux.escapeHtml(QueryString)};
      return PageAux.replace(Construct, pairs);
   }
}
