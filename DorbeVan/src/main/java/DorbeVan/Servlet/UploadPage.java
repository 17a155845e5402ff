/*
 * Builds the checklet upload form in one of two shapes, chosen by uploadFile: a file input posted
 * as multipart/form-data, or a source textarea posted URL-encoded. The same flag sets the submit
 * button's value to UploadFile or UploadSource, so the posted SubmitOption tells the two apart.
 */
package DorbeVan.Servlet;

import java.io.PrintWriter;
import java.util.Properties;

/**
 * The checklet upload form: a checklet file (a multipart post), or its source pasted into a text
 * area; the user's name and password, and whether the checklet is public.
 */
public class UploadPage {

   /**
    * USER-NAME sits inside a value attribute, so the name entered before is shown again, while the
    * password field always starts empty. Public is the preselected privacy.
    */
   static final String Content =
      "            <table cellspacing=5 cellpadding=5 align=center>\n"+
      "               <tr><td colspan=2>UPLOAD-RESULT</td></tr>\n"+
      "               <tr><td>Your name:</td><td><input type=\"text\" name=\"UserName\" size=40 value=\"USER-NAME\"></td></tr>\n"+
      "               <tr><td>Your password:</td><td><input type=\"password\" name=\"UserPassword\" size=40></td></tr>\n"+
      "               <tr><td>Privacy:</td><td><input type=\"radio\" name=\"Privacy\" value=\"Public\" checked>Public\n"+
      "                  <input type=\"radio\" name=\"Privacy\" value=\"Private\">Private</td></tr>\n"+
      "               <tr><td valign=top>Checklet:</td><td>CHECKLET-ENTRY</td></tr>\n"+
      "               <tr><th colspan=2>\n"+
      "                  <input type=\"submit\" name=\"SubmitOption\" value=\"UPLOAD-OPTION\">\n"+
      "                  <input type=\"reset\">\n"+
      "               </th></tr>\n"+
      "            </table>\n";

   static final String FileEntry = "<input type=\"file\" name=\"UploadFile\" size=40>";

   /**
    * CHECKLET-SOURCE occurs only here and not in Content, so it can reach the page only by way of
    * CHECKLET-ENTRY. When FileEntry is chosen, the source text has no place in the page.
    */
   static final String SourceEntry =
      "<textarea name=\"CheckletSource\" rows=\"25\" cols=\"80\">CHECKLET-SOURCE</textarea>";

   public static void generate(PrintWriter out, Properties props, boolean uploadFile,
			       String user, String result, String source) {
      String[] pairs = {
	 "UPLOAD-OPTION", uploadFile ? "UploadFile" : "UploadSource",
	 "CHECKLET-ENTRY", uploadFile ? FileEntry : SourceEntry,
	 "USER-NAME", SearchResultsPage.escapeHtml(user),
	 "UPLOAD-RESULT", SearchResultsPage.escapeHtml(result),
	 "CHECKLET-SOURCE", SearchResultsPage.escapeHtml(source)};
      // A file input needs the multipart encoding for the browser to send the file's contents; the
      // textarea posts as an ordinary URL-encoded field.
      PageAux.generate(out,props,
		       uploadFile ? "multipart/form-data" : "application/x-www-form-urlencoded",
		       Content,pairs);
   }
}
