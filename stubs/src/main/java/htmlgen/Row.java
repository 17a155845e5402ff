/* Stands in for the htmlgen HTML generation library, which no registry serves: only the members DorbeVan calls. */
package htmlgen;

/** A table row of cells. */
public class Row {
    public enum Alignment { LEFT, CENTER }
    public enum VerticalAlignment { MIDDLE }

    StringBuilder cells = new StringBuilder();

    /** Adds a data cell; every caller asks for no header and no spans. */
    public void addColumn(ContentGlyph content, boolean header, Alignment alignment,
			  VerticalAlignment verticalAlignment, int colSpan, int rowSpan) {
	cells.append("<td align=\"" + alignment.name().toLowerCase() + "\" valign=\""
		     + verticalAlignment.name().toLowerCase() + "\">" + content.html() + "</td>");
    }

    String html() { return "<tr>" + cells + "</tr>\n"; }
}
