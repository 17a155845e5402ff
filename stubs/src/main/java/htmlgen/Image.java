/* Stands in for the htmlgen HTML generation library, which no registry serves: only the members DorbeVan calls. */
package htmlgen;

public class Image extends ContentGlyph {
    public enum Alignment { MIDDLE }

    String src;
    Alignment alignment;

    public Image(String src, Alignment alignment) { this.src = src; this.alignment = alignment; }

    public String html() {
	return "<img src=\"" + escape(src) + "\" align=\"" + alignment.name().toLowerCase() + "\">";
    }
}
