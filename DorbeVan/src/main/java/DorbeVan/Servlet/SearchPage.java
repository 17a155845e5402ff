package DorbeVan.Servlet;

import java.io.PrintWriter;
import java.util.Properties;

/**
 * The search page: the search form without results yet. Its left column of image buttons, Body,
 * is also the left column of every other form page.
 */
public class SearchPage {

   /**
    * The image buttons, SearchResultsPage's left column; each posts its name (Search.x, Mutate.x,
    * ...) as the operation.
    */
   static final String Body = SearchResultsPage.Page.substring(PageAux.Head.length(),
      SearchResultsPage.Page.indexOf("</table>\n", PageAux.Head.length()) + "</table>\n".length());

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
      // more is always false here, so the NextSearch row never appears on this page.
      SearchResultsPage.generate(out,props,QueryString,SearchResults,false,
				 DepthDefault,SearchTypeDefault,DatabaseDefault);
   }

   /** The page av returns for a query and its results (already markup). */
   public static String construct(String QueryString, String SearchResults) {
      // SearchResults goes in unescaped and must already be markup. The query is escaped because
      // it sits in a textarea; a query containing </textarea> would otherwise close the box early.
      String[] pairs = {"SEARCH-RESULT", SearchResults,
			"QUERY-STRING", SearchResultsPage.escapeHtml(QueryString)};
      // Construct has no SERVLET-URL, IMAGE-URL or ENCTYPE tokens, and its form has no action, so
      // the browser posts back to the page's own URL. The page is returned as a string, not
      // written.
      return PageAux.replace(Construct, pairs);
   }
}
