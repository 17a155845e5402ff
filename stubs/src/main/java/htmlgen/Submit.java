/* Stands in for the htmlgen HTML generation library, which no registry serves: only the members DorbeVan calls. */
package htmlgen;

public class Submit extends ContentGlyph {
    String name, value;

    public Submit(String name, String value) { this.name = name; this.value = value; }

    public String html() { return "<input type=\"submit\" name=\"" + escape(name) + "\" value=\"" + escape(value) + "\">"; }
}
