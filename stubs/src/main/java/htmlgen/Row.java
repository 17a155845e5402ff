/* Stands in for the htmlgen HTML generation library, which no registry serves: only the members DorbeVan calls. */
package htmlgen;

/** A table row of cells. */
public class Row {
    public enum Alignment { LEFT, CENTER }
    public enum VerticalAlignment { MIDDLE }

    StringBuilder cells = new StringBuilder();

    /** Adds a cell (a header cell if header); a column or row span of 0 leaves it at one. */
    public void addColumn(ContentGlyph content, boolean header, Alignment alignment,
			  VerticalAlignment verticalAlignment, int colSpan, int rowSpan) {
	String tag = header ? "th" : "td";
	cells.append("<" + tag + " align=\"" + alignment.name().toLowerCase() + "\" valign=\""
		     + verticalAlignment.name().toLowerCase() + "\"" + (colSpan > 0 ? " colspan=\"" + colSpan + "\"" : "")
		     + (rowSpan > 0 ? " rowspan=\"" + rowSpan + "\"" : "") + ">" + content.html() + "</" + tag + ">");
    }

    String html() { return "<tr>" + cells + "</tr>\n"; }
}
