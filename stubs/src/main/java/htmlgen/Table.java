/* Stands in for the htmlgen HTML generation library, which no registry serves: only the members DorbeVan calls. */
package htmlgen;

/** A table of rows, with its border, frame, rules, alignment, spacing, padding, width and caption. */
public class Table extends ContentGlyph {
    public enum FrameType {
	NO_FRAME("void"), BORDER("border");
	final String html;
	FrameType(String html) { this.html = html; }
    }
    public enum RulesType {
	NO_RULE("none"), ALL_RULES("all");
	final String html;
	RulesType(String html) { this.html = html; }
    }
    public enum Align { CENTER }
    public enum CaptionAlign { TOP }

    String attributes;
    ContentGlyph caption;
    CaptionAlign captionAlign;
    boolean useRows;
    StringBuilder rows = new StringBuilder();

    /** An empty width leaves the width to the browser; useRows groups the rows in a tbody. */
    public Table(int border, FrameType frame, RulesType rules, Align align, int cellSpacing, int cellPadding,
		 String width, boolean useRows, ContentGlyph caption, CaptionAlign captionAlign) {
	attributes = " border=\"" + border + "\" frame=\"" + frame.html + "\" rules=\"" + rules.html + "\" align=\""
	    + align.name().toLowerCase() + "\" cellspacing=\"" + cellSpacing + "\" cellpadding=\"" + cellPadding + "\""
	    + (width.equals("") ? "" : " width=\"" + escape(width) + "\"");
	this.useRows = useRows;
	this.caption = caption;
	this.captionAlign = captionAlign;
    }

    public void addRow(Row row) { rows.append(row.html()); }

    public String html() {
	String c = caption.html();
	return "<table" + attributes + ">\n"
	    + (c.equals("") ? "" : "<caption align=\"" + captionAlign.name().toLowerCase() + "\">" + c + "</caption>\n")
	    + (useRows ? "<tbody>\n" + rows + "</tbody>\n" : rows) + "</table>\n";
    }
}
