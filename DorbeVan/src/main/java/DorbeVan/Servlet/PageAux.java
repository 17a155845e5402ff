package DorbeVan.Servlet;

import java.io.PrintWriter;
import java.util.Properties;

/**
 * What the pages share: filling a template's placeholder tokens, and the frame of a form page
 * (the heading, the image buttons of SearchPage.Body on the left, the page's own content on the
 * right).
 */
public class PageAux {

   /**
    * Replaces every occurrence of each token (at an even index of pairs) by the value after it,
    * pair by pair in order, so a value that brings a later pair's token gets it filled as well. An
    * absent property (a null value) leaves nothing.
    */
   public static String replace(String page, String[] pairs) {
      // pairs must have even length; with an odd length, reading the last token's value throws
      // ArrayIndexOutOfBoundsException. Example: replace("A B", {"A","B","B","C"}) gives "B B",
      // then "C C".
      for (int i = 0; i < pairs.length; i += 2)
	 page = page.replace(pairs[i], pairs[i+1] == null ? "" : pairs[i+1]);
      return page;
   }

   /** The frame up to the left column: SearchResultsPage's. */
   static final String Head = SearchResultsPage.Page.substring(0,
      SearchResultsPage.Page.indexOf("<table align=center cellspacing=5 cellpadding=5 border=0>"));

   /**
    * Middle ends the left column's cell and opens the centred content cell; Tail closes that cell
    * and then the page.
    */
   static final String Middle =
      "         </td>\n"+
      "         <td align=center valign=top>\n";

   static final String Tail =
      "         </td>\n"+
      "      </tr>\n"+
      "   </table>\n"+
      "   </center>\n"+
      "   </form>\n"+
      "   </body>\n"+
      "</html>\n";

   /**
    * Writes a form page with the given content in the frame: first the content's own pairs, then
    * the frame's tokens (so IMAGE-URL in a value is filled too). enctype is multipart/form-data
    * for a file upload.
    */
   static void generate(PrintWriter out, Properties props, String enctype, String content,
			String[] pairs) {
      String page = replace(Head + SearchPage.Body + Middle + content + Tail, pairs);
      String[] framePairs = {
	 "SERVLET-URL", props.getProperty("servletUrl"),
	 "ENCTYPE", enctype,
	 "IMAGE-URL", props.getProperty("imageUrl")};
      // Content pairs have already run over the whole page, frame included, so the frame tokens
      // are filled only here.
      out.println(replace(page, framePairs));
   }
}
