/* Stands in for the htmlgen HTML generation library, which no registry serves: only the members DorbeVan calls. */
package htmlgen;

import java.util.ArrayList;

/** Glyphs rendered one after another in the order added. */
public class CompositeGlyph extends ContentGlyph {
    ArrayList<ContentGlyph> items = new ArrayList<ContentGlyph>();

    public void addItem(ContentGlyph item) { items.add(item); }

    public String html() {
	StringBuilder s = new StringBuilder();
	for (ContentGlyph item : items) s.append(item.html());
	return s.toString();
    }
}
