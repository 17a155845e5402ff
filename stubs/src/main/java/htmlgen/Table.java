/* Stands in for the htmlgen HTML generation library, which no registry serves: only the members DorbeVan calls. */
package htmlgen;

/** A table of rows, with its border, frame, rules, alignment, spacing, padding and width. */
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
    StringBuilder rows = new StringBuilder();

    /** An empty width leaves the width to the browser; every caller asks for no tbody and an empty caption. */
    public Table(int border, FrameType frame, RulesType rules, Align align, int cellSpacing, int cellPadding,
		 String width, boolean useRows, ContentGlyph caption, CaptionAlign captionAlign) {
	attributes = " border=\"" + border + "\" frame=\"" + frame.html + "\" rules=\"" + rules.html + "\" align=\""
	    + align.name().toLowerCase() + "\" cellspacing=\"" + cellSpacing + "\" cellpadding=\"" + cellPadding + "\""
	    + (width.equals("") ? "" : " width=\"" + escape(width) + "\"");
    }

    public void addRow(Row row) { rows.append(row.html()); }

    public String html() { return "<table" + attributes + ">\n" + rows + "</table>\n"; }
}
