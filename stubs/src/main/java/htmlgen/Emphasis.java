/* Stands in for the htmlgen HTML generation library, which no registry serves: only the members DorbeVan calls. */
package htmlgen;

public class Emphasis extends ContentGlyph {
    ContentGlyph content;

    public Emphasis(ContentGlyph content) { this.content = content; }

    public String html() { return "<em>" + content.html() + "</em>"; }
}
