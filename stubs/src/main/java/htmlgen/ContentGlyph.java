/* Stands in for the htmlgen HTML generation library, which no registry serves: only the members DorbeVan calls. */
package htmlgen;

/** Anything that renders as a piece of HTML. */
public abstract class ContentGlyph {
    public abstract String html();

    /** Escapes text and attribute values. */
    static String escape(String s) {
	return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
