package DorbeVan.Upload;

import DorbeVan.Html.ht;

import htmlgen.Body;
import htmlgen.CompositeGlyph;
import htmlgen.ContentGlyph;
import htmlgen.Empty;
import htmlgen.FileEntry;
import htmlgen.Form;
import htmlgen.Image;
import htmlgen.Link;
import htmlgen.Page;
import htmlgen.Paragraph;
import htmlgen.Reset;
import htmlgen.Row;
import htmlgen.Submit;
import htmlgen.Table;
import htmlgen.TextEntry;

import java.io.IOException;
import java.util.Properties;

/**
    Generate the HTML for the upload page.
*/
public class UploadPage {

  /**************************************************************************************************
   * The heading of the page
   *************************************************************************************************/
  public static ContentGlyph Heading (String logoUrl) {

    // Create the table.
    Table table = new Table (
      0,					// border
      Table.FrameType.NO_FRAME,		// Frame Type
      Table.RulesType.NO_RULE,		// Rule Type
      Table.Align.CENTER,		// align heading
      0,					// cell spacing
      0,					// cell padding
      "", 				// width or percentage
      false,				// use rows
      new Empty(),
      Table.CaptionAlign.TOP
    ); 

    // First Table item.
    ht.tableRow (table, Row.Alignment.CENTER, ht.rm ("Enterprise-Ready"));

    // Add an image
    ht.tableRow (table, Row.Alignment.CENTER,
      new Image (logoUrl, Image.Alignment.MIDDLE));

    // Return the table.
    return (table);
  }

  /**
   * Builds a borderless one-row table whose text links to checkletUrl. generate passes "" when the
   * property is missing, which still yields a link.
   */
  public static ContentGlyph Instructions (String checkletUrl) {
    Table table = new Table 
      (
        0,				// Border
        Table.FrameType.NO_FRAME,		// Frame Type
        Table.RulesType.NO_RULE,		// Rule Type
        Table.Align.CENTER,		// align heading
        0,				// cell spacing
        0,				// cell padding
        "", 				// width or percentage
        false,				// use rows
        new Empty(),	
        Table.CaptionAlign.TOP
      );

    ht.tableRow (table, Row.Alignment.LEFT, 
      new Paragraph (
        ht.composite 
      (
        ht.rm ("To contribute to the DorbeVan database, download "),
        new Link (ht.rm ("these Java files"), checkletUrl),
        ht.rm (", modify the checklet template, and submit it together with your name and email address.")	
      ))
    );
    return (table);
  }

  /**************************************************************************************************
   * Upload form
   *************************************************************************************************/
  public static ContentGlyph uploadForm (String uploadUrl) {
    // A file input sends its file contents only under multipart/form-data with POST. The field
    // names below are the parameter names the request carries, so renaming one changes what the
    // receiver gets.
    Form form = new Form (
      uploadUrl, 			// formAction,
      Form.Method.POST, 	// formMethod, 
      "multipart/form-data" 	// encoding 
    );

    // The first table is used for layout.
    Table table = new Table 
      (	
        0,				// Border
        Table.FrameType.NO_FRAME,		// Frame Type
        Table.RulesType.NO_RULE,		// Rule Type
        Table.Align.CENTER,		// align heading
        5,				// cell spacing
        5,				// cell padding
        "", 				// width or percentage
        false,				// use rows
        new Empty(),	
        Table.CaptionAlign.TOP
      );

    // The table of upload fields
    Table uploadTable = new Table 
      (	
        6,				// Border
        Table.FrameType.BORDER,		// Frame Type
        Table.RulesType.ALL_RULES,		// Rule Type
        Table.Align.CENTER,		// align heading
        10,				// cell spacing
        0,				// cell padding
        "", 				// width or percentage
        false,				// use rows
        new Empty(),
        Table.CaptionAlign.TOP
      );

    // Each row has two cells: a label and its input.
    ht.tableRow (uploadTable, Row.Alignment.LEFT, 
      ht.em ("File to upload"),
      new FileEntry ("UploadFile", 40, 180));

    ht.tableRow (uploadTable, Row.Alignment.LEFT, 
      ht.em ("Your name:"),
      new TextEntry ("UserName", 40, 180, ""));

    ht.tableRow (uploadTable, Row.Alignment.LEFT, 
      ht.em ("Your email:"),
      new TextEntry ("UserEmail", 40, 180, ""));

    // Submit and Reset buttons
    Table submitTable = new Table
    (	
      0,				// Border
      Table.FrameType.NO_FRAME,		// Frame Type
      Table.RulesType.NO_RULE,		// Rule Type
      Table.Align.CENTER,		// align heading
      0,				// cell spacing
      0,				// cell padding
      "", 				// width or percentage
      false,				// use rows
      new Empty(),	
      Table.CaptionAlign.TOP
    );

    // The submit button sends SubmitOption=Contribute along with the fields. The reset button only
    // clears the form in the browser.
    ht.tableRow (submitTable, Row.Alignment.CENTER, new Submit ("SubmitOption", "Contribute"));
    ht.tableRow (submitTable, Row.Alignment.CENTER, new Reset ("reset", "Reset"));

    // Add the submit and reset tables.
    ht.tableRow (table, Row.Alignment.CENTER, submitTable, uploadTable);

    // Add the table to the form.
    form.addItem (table);

    // Return the form.
    return (form);
  }

  /**************************************************************************************************
   * Generate the page.	
   *************************************************************************************************/
  public static void page (String Title, ContentGlyph Content) {
    // Wraps the content in a body with fixed page and link colours and renders the whole page to
    // standard output.
    Body HTML_Body = new Body (Content);
    HTML_Body.backgroundColor ("white");
    HTML_Body.linkColor ("red");
    HTML_Body.visitedLinkColor ("blue");
    HTML_Body.SelectedLinkColor ("maroon");
    Page HTML_Page = new Page (HTML_Body);
    HTML_Page.title (Title);
    try {
      // The flush pushes the rendered page out before the trailing blank line is written. An
      // IOException stops the output with nothing reported.
      HTML_Page.render (System.out);
      System.out.flush();
      System.out.println ("");
    } catch (IOException ex) {}
  }

  /**************************************************************************************************
   * Generate the page
   *************************************************************************************************/
  public static void generate (Properties AVProps) {
    // The heading, instructions and form appear in this order, each in its own paragraph. A
    // missing logoUrl, checkletUrl or uploadUrl becomes "" rather than failing.
    CompositeGlyph comp = ht.composite (
      new Paragraph (Heading (AVProps.getProperty ("logoUrl", ""))),
      new Paragraph (Instructions (AVProps.getProperty ("checkletUrl", ""))),
      new Paragraph (uploadForm (AVProps.getProperty ("uploadUrl", "")))
    );   
    // The title is fixed. Only the URLs come from the properties.
    page ("Uploading Code into the DorbeVan Search Engine", comp);
  }
}
//end class UploadPage
