/* Stands in for the htmlgen HTML generation library, which no registry serves: only the members DorbeVan calls. */
package htmlgen;

public class Bold extends ContentGlyph {
    ContentGlyph content;

    public Bold(ContentGlyph content) { this.content = content; }

    public String html() { return "<b>" + content.html() + "</b>"; }
}
