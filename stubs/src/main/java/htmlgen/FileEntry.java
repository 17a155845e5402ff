/* Stands in for the htmlgen HTML generation library, which no registry serves: only the members DorbeVan calls. */
package htmlgen;

public class FileEntry extends ContentGlyph {
    String name;
    int size, maxLength;

    public FileEntry(String name, int size, int maxLength) {
	this.name = name; this.size = size; this.maxLength = maxLength;
    }

    public String html() {
	return "<input type=\"file\" name=\"" + escape(name) + "\" size=\"" + size + "\" maxlength=\"" + maxLength + "\">";
    }
}
