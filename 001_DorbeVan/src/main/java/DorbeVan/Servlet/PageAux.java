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
      for (int i = 0; i < pairs.length; i += 2)
	 page = page.replace(pairs[i], pairs[i+1] == null ? "" : pairs[i+1]);
      return page;
   }

   /** The frame up to the left column, as in SearchResultsPage. */
   static final String Head =
      "<html>\n"+
      "   <title> DorbeVan -- The Algorithmic Search Engine </title>\n"+
      "   <body BGCOLOR=\"white\" LINK=\"RED\" VLINK=\"BLUE\" ALINK=\"MAROON\">\n"+
      "   <form method=\"POST\" action=\"SERVLET-URL\" enctype=\"ENCTYPE\">\n"+
      "   <center>\n"+
      "   <table cellspacing=0 cellpadding=0 border=0>\n"+
      "      <tr>\n"+
      "         <td>\n"+
      "            <table>\n"+
      "               <tr>\n"+
      "                  <td align=center>\n"+
      "                      <font size=1>Copyright &#169; 1999</font>\n"+
      "                  </td>\n"+
      "               </tr>\n"+
      "               <tr>\n"+
      "                  <td align=center>\n"+
      "                     <a href=\"http://www.university.example/~author1\">\n"+
      "                        <font size=1> Alex Example </font>\n"+
      "                     </a> \n"+
      "                  </td>\n"+
      "               </tr>\n"+
      "               <tr>\n"+
      "                  <td align=center>\n"+
      "                     <a href=\"http://www.lab.example/~author2\">\n"+
      "                        <font size=1> Sam Sample </font>\n"+
      "                     </a>\n"+
      "                  </td>\n"+
      "               </tr>\n"+
      "            </table>\n"+
      "         </td>\n"+
      "         <td>\n"+
      "            <table align=center>\n"+
      "               <tr>\n"+
      "                  <td align=center>\n"+
      "                     Enterprise-Ready<br>\n"+
      "                     <img src=\"IMAGE-URL/logo.gif\">\n"+
      "                  </td>\n"+
      "              </tr>\n"+
      "            </table>\n"+
      "         </td>\n"+
      "      </tr>\n"+
      "      <tr>\n"+
      "         <td align=center valign=top>\n";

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
      out.println(replace(page, framePairs));
   }

   /** Escapes a value shown in a page: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;; null gives "". */
   static String escapeHtml(String s) {
      if (s == null) return "";
      return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
   }
}
