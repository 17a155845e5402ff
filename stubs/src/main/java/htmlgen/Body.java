/* Stands in for the htmlgen HTML generation library, which no registry serves: only the members DorbeVan calls. */
package htmlgen;

/** The body of a page, with its colours. */
public class Body {
    ContentGlyph content;
    String attributes = "";

    public Body(ContentGlyph content) { this.content = content; }

    public void backgroundColor(String color) { attributes += " bgcolor=\"" + ContentGlyph.escape(color) + "\""; }

    public void linkColor(String color) { attributes += " link=\"" + ContentGlyph.escape(color) + "\""; }

    public void visitedLinkColor(String color) { attributes += " vlink=\"" + ContentGlyph.escape(color) + "\""; }

    public void SelectedLinkColor(String color) { attributes += " alink=\"" + ContentGlyph.escape(color) + "\""; }

    String html() { return "<body" + attributes + ">\n" + content.html() + "</body>\n"; }
}
