/* Stands in for the htmlgen HTML generation library, which no registry serves: only the members DorbeVan calls. */
package htmlgen;

/** A form around the glyphs added to it. */
public class Form extends CompositeGlyph {
    public enum Method { POST }

    String action, encoding;
    Method method;

    public Form(String action, Method method, String encoding) {
	this.action = action; this.method = method; this.encoding = encoding;
    }

    public String html() {
	return "<form action=\"" + escape(action) + "\" method=\"" + method.name().toLowerCase()
	    + "\" enctype=\"" + escape(encoding) + "\">\n" + super.html() + "</form>\n";
    }
}
