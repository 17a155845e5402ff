/*
 * Builds htmlgen glyphs with short calls: bf, em and rm wrap a string in Text, adding Bold or
 * Emphasis for the first two; the composite overloads put two to nine glyphs into a new
 * CompositeGlyph in argument order; tableRow wraps one or two glyphs as the columns of a new Row
 * and adds it to the given table.
 */
package DorbeVan.Html;

import htmlgen.Bold;
import htmlgen.CompositeGlyph;
import htmlgen.ContentGlyph;
import htmlgen.Emphasis;
import htmlgen.Row;
import htmlgen.Table;
import htmlgen.Text;

/**
 * Shorthand methods for html generation.
 */

public class ht {
    public static Bold bf(String t) {
	return new Bold(new Text(t));
    }

    /**
     * Each composite overload differs only in arity; items are added in argument order, so
     * composite(bf(a), rm(b)) adds the bold glyph before the plain one.
     */
    public static CompositeGlyph composite(ContentGlyph e1,ContentGlyph e2) {
	CompositeGlyph composite = new CompositeGlyph();
	composite.addItem(e1);
	composite.addItem(e2);
	return composite;
    }

    public static CompositeGlyph composite(ContentGlyph e1,ContentGlyph e2,ContentGlyph e3) {
	CompositeGlyph composite = new CompositeGlyph();
	composite.addItem(e1);
	composite.addItem(e2);
	composite.addItem(e3);
	return composite;
    }

    public static CompositeGlyph composite(ContentGlyph e1,ContentGlyph e2,ContentGlyph e3,ContentGlyph e4) {
	CompositeGlyph composite = new CompositeGlyph();
	composite.addItem(e1);
	composite.addItem(e2);
	composite.addItem(e3);
	composite.addItem(e4);
	return composite;
    }

    public static CompositeGlyph composite(ContentGlyph e1,ContentGlyph e2,ContentGlyph e3,ContentGlyph e4,
					   ContentGlyph e5) {
	CompositeGlyph composite = new CompositeGlyph();
	composite.addItem(e1);
	composite.addItem(e2);
	composite.addItem(e3);
	composite.addItem(e4);
	composite.addItem(e5);
	return composite;
    }

    public static CompositeGlyph composite(ContentGlyph e1,ContentGlyph e2,ContentGlyph e3,ContentGlyph e4,
					   ContentGlyph e5,ContentGlyph e6) {
	CompositeGlyph composite = new CompositeGlyph();
	composite.addItem(e1);
	composite.addItem(e2);
	composite.addItem(e3);
	composite.addItem(e4);
	composite.addItem(e5);
	composite.addItem(e6);
	return composite;
    }

    public static CompositeGlyph composite(ContentGlyph e1,ContentGlyph e2,ContentGlyph e3,ContentGlyph e4,
					   ContentGlyph e5,ContentGlyph e6,ContentGlyph e7) {
	CompositeGlyph composite = new CompositeGlyph();
	composite.addItem(e1);
	composite.addItem(e2);
	composite.addItem(e3);
	composite.addItem(e4);
	composite.addItem(e5);
	composite.addItem(e6);
	composite.addItem(e7);
	return composite;
    }

    public static CompositeGlyph composite(ContentGlyph e1,ContentGlyph e2,ContentGlyph e3,ContentGlyph e4,
					   ContentGlyph e5,ContentGlyph e6,ContentGlyph e7,ContentGlyph e8) {
	CompositeGlyph composite = new CompositeGlyph();
	composite.addItem(e1);
	composite.addItem(e2);
	composite.addItem(e3);
	composite.addItem(e4);
	composite.addItem(e5);
	composite.addItem(e6);
	composite.addItem(e7);
	composite.addItem(e8);
	return composite;
    }

    public static CompositeGlyph composite(ContentGlyph e1,ContentGlyph e2,ContentGlyph e3,ContentGlyph e4,
					   ContentGlyph e5,ContentGlyph e6,ContentGlyph e7,ContentGlyph e8,ContentGlyph e9) {
	CompositeGlyph composite = new CompositeGlyph();
	composite.addItem(e1);
	composite.addItem(e2);
	composite.addItem(e3);
	composite.addItem(e4);
	composite.addItem(e5);
	composite.addItem(e6);
	composite.addItem(e7);
	composite.addItem(e8);
	composite.addItem(e9);
	return composite;
    }
	
    /**
     * Same shape as bf, with Emphasis in place of Bold.
     */
    public static Emphasis em(String t) {
	return new Emphasis(new Text(t));
    }

    /**
     * Plain text with no wrapper, for the unstyled parts placed beside bf and em inside a
     * composite.
     */
    public static Text rm(String t) {
	return new Text(t);
    }

    /**
     * Changes the caller's table rather than returning a row; each call adds one new Row holding
     * e.
     */
    public static void tableRow(Table t,Row.Alignment alignment,ContentGlyph e) {
	Row row = new Row();
	// The cell is vertically centred and uses the given horizontal alignment; the false and the
	// two zeros are passed unchanged by both tableRow overloads.
	row.addColumn(e, false, alignment, Row.VerticalAlignment.MIDDLE, 0, 0);
	t.addRow(row);
    }

    /**
     * Both columns share one alignment; a row whose cells need different alignments has to be
     * built directly.
     */
    public static void tableRow(Table t,Row.Alignment alignment,ContentGlyph e1,ContentGlyph e2) {
	Row row = new Row();
	row.addColumn(e1,false,alignment,Row.VerticalAlignment.MIDDLE,0,0);
	row.addColumn(e2,false,alignment,Row.VerticalAlignment.MIDDLE,0,0);
	t.addRow(row);
    }
}
