/*
 * Renders the search form and its results as one HTML page written to a PrintWriter. A fixed
 * template holds uppercase placeholder tokens. generate works out a value for each token from the
 * properties, the query, the result markup and the chosen defaults, then hands the template and
 * the token/value pairs to PageAux.replace and prints the result. The query text goes through
 * escapeHtml first so that it shows literally inside the textarea. The next-results row is spliced
 * in only when more results exist, and nothing is kept between calls apart from the two constant
 * strings.
 */
package DorbeVan.Servlet;

import java.io.PrintWriter;
import java.util.Properties;

public class SearchResultsPage {

   /**
    * Page template. Each option in the three selects carries its own *-CHECKED token, which
    * becomes SELECTED or nothing. Each image input submits the form under its own name, so the
    * handler can tell which button was pressed. The textarea named data receives QUERY-STRING, and
    * SEARCH-RESULT sits in a cell spanning both columns.
    */
   static final String Page = 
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
      "         <td align=center valign=top>\n"+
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
      "</table>\n"+
      "         </td>\n"+
      "         <td align=center valign=top>\n"+
      "            <table>\n"+
      "               <tr><td>\n"+
      "   <table align=center>\n"+
      "      <tr><td>\n"+
      "            <table cellspacing=5 cellpadding=5 align=center>\n"+
      "               <tr>\n"+
      "                  <th>\n"+
      "                     <table cellspacing=5 cellpadding=5>\n"+
      "                        <tr>\n"+
      "                            <th><input type=\"submit\" name=\"SubmitOption\" value=\"Search\"></th>\n"+
      "                       </tr>\n"+
      "                       <tr>\n"+
      "                          <th><input type=\"reset\"></th>\n"+
      "                       </tr>\n"+
      "                     </table>\n"+
      "                  </th>\n"+
      "                  <th align=left>\n"+
      "                      <textarea name=\"data\" rows=\"10\" cols=\"40\">QUERY-STRING</textarea></th>\n"+
      "               </tr>\n\n"+

      "               <tr>\n"+
      "                  <td colspan=2 nowrap>\n"+
      "                     Search\n"+ 
      "                       <select name=\"SearchDepth\">\n"+
      "                          <option  value=\"Deep\" DEEP-CHECKED>comprehensively\n"+
      "                          <option  value=\"Shallow\" SHALLOW-CHECKED>quickly\n"+
      "                       </select>\n"+
      "                     in\n"+ 
      "                       <select name=\"Database\">\n"+
      "                          <option  value=\"DorbeVan\" DORBEVAN-CHECKED>DorbeVan\n"+
      "                          <option  value=\"Java\" JAVA-CHECKED>Java APIs\n"+
      "                          <option  value=\"RegExp\" REGEXP-CHECKED>RegExp\n"+
      "                       </select>\n"+
      "                     by\n"+ 
      "                       <select name=\"SearchType\">\n"+
      "                          <option  value=\"Value\" VALUE-CHECKED>value\n"+
      "                          <option  value=\"Signature\" SIGNATURE-CHECKED>signature\n"+
      "                          <option  value=\"Keyword\" KEYWORD-CHECKED>keyword\n"+
      "                       </select>\n"+
      "                  </td>\n"+
      "               </tr>\n"+
      "               <tr><td></td></tr>\n"+
      "               <tr>\n"+
      "                  <td colspan=2>\n"+
      "                     SEARCH-RESULT \n"+
      "                  </td>\n"+
      "               </tr>\n"+
      "            </table>\n"+
      "         </td></tr>\n"+
      "      NEXT-POINTER\n"+
      "      </table>\n"+
      "               </td></tr>\n"+
      "            </table>\n"+
      "         </td>\n"+
      "      </tr>\n"+
      "   </table>\n"+
      "   </center>\n"+
      "   </form>\n"+
      "   </body>\n"+
      "</html>\n";

   /**
    * A right-aligned table row holding the NextSearch image button. It takes the place of
    * NEXT-POINTER in Page and carries its own IMAGE-URL token.
    */
   static final String NextPointer = 
      "               <tr align=right>\n"+
      "                  <td valign=top><input type=\"image\" src=\"IMAGE-URL/CheckletNext.gif\"  \n"+
      "                      name=\"NextSearch\"  border=0\n"+
      "                      alt=\"Get more search results.\">\n"+
      "                  </td>\n"+
      "               </tr>\n"; 

   /**
    * props is read for servletUrl and imageUrl. SearchResults is inserted as it stands, without
    * escaping, so callers pass ready-made HTML. The three default strings must be non-null,
    * because equals is called on each of them.
    */
   public static void generate(PrintWriter out,
			Properties props,
			String QueryString,
			String SearchResults,
			boolean more,
			String DepthDefault,
			String SearchTypeDefault,
			String DatabaseDefault){

      // Each group marks at most one option, because the matches are exact and case-sensitive. For
      // example, DatabaseDefault "Java" gives JavaChecked "SELECTED" and leaves the other two
      // empty, producing option value="Java" SELECTED. A value such as "java" matches nothing, so
      // no option is marked and the browser shows the first one.
      String DorbeVanChecked = DatabaseDefault.equals("DorbeVan") ? "SELECTED" : "";
      String JavaChecked = DatabaseDefault.equals("Java") ? "SELECTED" : "";
      String RegExpChecked = DatabaseDefault.equals("RegExp") ? "SELECTED" : "";
      // Depth follows the same rule: "Shallow" or "Deep" selects that option, and any other value
      // marks neither.
      String ShallowChecked = DepthDefault.equals("Shallow") ? "SELECTED" : "";
      String DeepChecked = DepthDefault.equals("Deep") ? "SELECTED" : "";
      // Search type likewise marks Value, Signature or Keyword only on an exact match.
      String ValueChecked = SearchTypeDefault.equals("Value") ? "SELECTED" : "";
      String SignatureChecked = SearchTypeDefault.equals("Signature") ? "SELECTED" : "";
      String KeywordChecked = SearchTypeDefault.equals("Keyword") ? "SELECTED" : "";
      // When more is false, NEXT-POINTER is replaced by an empty string and the page has no
      // NextSearch button.
      String NextPtr = more ? NextPointer : "";

      // Placeholder/value pairs substituted into the page template.
      String[] pairs = {
	 "SERVLET-URL", props.getProperty("servletUrl"),
	 "QUERY-STRING", escapeHtml(QueryString),
	 "ENCTYPE", "application/x-www-form-urlencoded",
	 "SEARCH-RESULT", SearchResults,
	 "NEXT-POINTER", NextPtr,
	 "IMAGE-URL", props.getProperty("imageUrl"),
	 "SHALLOW-CHECKED", ShallowChecked,
	 "DEEP-CHECKED", DeepChecked,
	 "VALUE-CHECKED", ValueChecked,
	 "KEYWORD-CHECKED", KeywordChecked,
	 "SIGNATURE-CHECKED", SignatureChecked,
	 "DORBEVAN-CHECKED", DorbeVanChecked,
	 "JAVA-CHECKED", JavaChecked,
	 "REGEXP-CHECKED", RegExpChecked};

      // NEXT-POINTER comes before IMAGE-URL in pairs so the image path inside NextPointer is
      // filled in as well. A missing servletUrl or imageUrl property reaches the replacement as
      // null.
      // println appends a line separator. The writer is neither flushed nor closed here, so the
      // caller still owns it.
      out.println(PageAux.replace(Page,pairs));
   }

   /**
    * Turns the five HTML-special characters into entities so the query appears verbatim inside the
    * textarea, e.g. a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
    */
   static String escapeHtml(String s) {
      // A null query comes back as null and is passed on as the QUERY-STRING value.
      if (s == null) return null;
      // The initial capacity equals the input length; the buffer grows on its own when entities
      // make the output longer.
      StringBuffer buf = new StringBuffer(s.length());
      for (int i = 0; i < s.length(); i++) {
	 char c = s.charAt(i);
	 switch (c) {
	    case '&': buf.append("&amp;"); break;
	    case '<': buf.append("&lt;"); break;
	    case '>': buf.append("&gt;"); break;
	    case '"': buf.append("&quot;"); break;
	    // The single quote uses the numeric reference &#39;, which keeps the text intact even if
	    // it later ends up inside a single-quoted attribute.
	    case '\'': buf.append("&#39;"); break;
	    // Every other character, including newlines, is copied unchanged, so multi-line queries
	    // keep their layout in the textarea.
	    default: buf.append(c);
	 }
      }
      return buf.toString();
   }
}
