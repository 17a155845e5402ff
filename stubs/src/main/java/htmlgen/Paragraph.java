/* Stands in for the htmlgen HTML generation library, which no registry serves: only the members DorbeVan calls. */
package htmlgen;

public class Paragraph extends ContentGlyph {
    ContentGlyph content;

    public Paragraph(ContentGlyph content) { this.content = content; }

    public String html() { return "<p>\n" + content.html() + "\n</p>\n"; }
}
