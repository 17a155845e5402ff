/* Stands in for the htmlgen HTML generation library, which no registry serves: only the members DorbeVan calls. */
package htmlgen;

public class Text extends ContentGlyph {
    String text;

    public Text(String text) { this.text = text; }

    public String html() { return escape(text); }
}
