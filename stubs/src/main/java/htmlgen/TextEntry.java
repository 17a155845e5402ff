/* Stands in for the htmlgen HTML generation library, which no registry serves: only the members DorbeVan calls. */
package htmlgen;

public class TextEntry extends ContentGlyph {
    String name, value;
    int size, maxLength;

    public TextEntry(String name, int size, int maxLength, String value) {
	this.name = name; this.size = size; this.maxLength = maxLength; this.value = value;
    }

    public String html() {
	return "<input type=\"text\" name=\"" + escape(name) + "\" size=\"" + size + "\" maxlength=\""
	    + maxLength + "\" value=\"" + escape(value) + "\">";
    }
}
