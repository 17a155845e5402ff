/*
 * Stand-in for sun.servlet.http.MimeHeaders of Sun's Java Servlet Development Kit
 * (no registry serves it). Only the members the CGI servlet runner calls: a set of
 * MIME headers kept case-insensitively in the order they were put, written out as
 * "Name: value" lines ending with the blank line that closes a CGI header block.
 */
package sun.servlet.http;

import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

public class MimeHeaders {
    private final Vector<String[]> headers = new Vector<>();

    private static SimpleDateFormat httpDate() {
        SimpleDateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        return df;
    }

    private String[] find(String name) {
        for (String[] h : headers)
            if (h[0].equalsIgnoreCase(name))
                return h;
        return null;
    }

    public void putHeader(String name, String value) {
        String[] h = find(name);
        if (h != null)
            h[1] = value;
        else
            headers.addElement(new String[] { name, value });
    }

    public void putIntHeader(String name, int value) {
        putHeader(name, Integer.toString(value));
    }

    public void putDateHeader(String name, long value) {
        putHeader(name, httpDate().format(new Date(value)));
    }

    public String getHeader(String name) {
        String[] h = find(name);
        return h == null ? null : h[1];
    }

    public int getIntHeader(String name) {
        String value = getHeader(name);
        return value == null ? -1 : Integer.parseInt(value.trim());
    }

    public long getDateHeader(String name) {
        String value = getHeader(name);
        if (value == null)
            return -1;
        try {
            return httpDate().parse(value.trim()).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date: " + value);
        }
    }

    public boolean containsHeader(String name) {
        return find(name) != null;
    }

    public void removeHeader(String name) {
        headers.removeElement(find(name));
    }

    public void clear() {
        headers.removeAllElements();
    }

    public Enumeration<String> names() {
        Vector<String> names = new Vector<>();
        for (String[] h : headers)
            names.addElement(h[0]);
        return names.elements();
    }

    public void write(OutputStream out) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String[] h : headers)
            sb.append(h[0]).append(": ").append(h[1]).append("\r\n");
        sb.append("\r\n");
        out.write(sb.toString().getBytes("ISO-8859-1"));
    }
}
