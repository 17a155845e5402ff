/* Stands in for the htmlgen HTML generation library, which no registry serves: only the members DorbeVan calls. */
package htmlgen;

import java.io.IOException;
import java.io.OutputStream;

/** A whole HTML page: its title and body. */
public class Page {
    Body body;
    String title = "";

    public Page(Body body) { this.body = body; }

    public void title(String title) { this.title = title; }

    /** Writes the whole page. */
    public void render(OutputStream out) throws IOException {
	out.write(("<html>\n<head><title>" + ContentGlyph.escape(title) + "</title></head>\n" + body.html() + "</html>\n").getBytes());
	out.flush();
    }
}
