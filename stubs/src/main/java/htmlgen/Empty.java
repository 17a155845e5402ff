/* Stands in for the htmlgen HTML generation library, which no registry serves: only the members DorbeVan calls. */
package htmlgen;

public class Empty extends ContentGlyph {
    public String html() { return ""; }
}
