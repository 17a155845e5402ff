/* Stands in for the htmlgen HTML generation library, which no registry serves: only the members DorbeVan calls. */
package htmlgen;

public class Link extends ContentGlyph {
    ContentGlyph content;
    String url;

    public Link(ContentGlyph content, String url) { this.content = content; this.url = url; }

    public String html() { return "<a href=\"" + escape(url) + "\">" + content.html() + "</a>"; }
}
