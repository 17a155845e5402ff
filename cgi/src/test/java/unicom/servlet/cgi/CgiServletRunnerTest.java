/*
 * Drives CgiServletRunner end to end: run builds the CGI variables, a servlet table that names the
 * Echo servlet echo with init arguments, and a request body, then returns everything the runner
 * wrote. Echo prints the parameters, init parameters, path info and URI it was given, so each
 * expected string shows how the runner routed and decoded the request.
 */
package unicom.servlet.cgi;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

public class CgiServletRunnerTest {
    /** Echoes its parameters, init parameters and path info as plain text. */
    public static class Echo extends HttpServlet {
        protected void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
            String text = "a=" + req.getParameter("a") + " b=" + req.getParameter("b") + " x="
                    + getInitParameter("x") + " y=" + getInitParameter("y") + " path=" + req.getPathInfo()
                    + " uri=" + req.getRequestURI();
            res.setContentType("text/plain");
            res.getWriter().print(text);
        }

        protected void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {
            doGet(req, res);
        }
    }

    /** Runs the request through CgiServletRunner as CgiServletMain builds it; returns the CGI output. */
    static String run(String body, String... cgi) {
        Properties servletProperties = new Properties();
        servletProperties.put("servlet.class.echo", Echo.class.getName());
        // The echo entry's x=mine wins over the * entry's x=global, while y=g comes only from *,
        // as every expected x=mine y=g shows.
        servletProperties.put("servlet.args.*", "x=global,y=g");
        servletProperties.put("servlet.args.echo", "x=mine");
        Properties cgiProperties = new Properties();
        // cgi holds a name and then its value, pair after pair, so its length must be even.
        for (int i = 0; i < cgi.length; i += 2)
            cgiProperties.put(cgi[i], cgi[i + 1]);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new CgiServletRunner(cgiProperties, servletProperties, new ByteArrayInputStream(body.getBytes()), out).run();
        return out.toString();
    }

    @Test
    public void getWithQueryString() {
        // The first PATH_INFO segment, echo, chooses the servlet and the rest, /more/path, becomes
        // the path info; the + in b=x+y decodes to a space.
        assertEquals("Content-type: text/plain\r\nStatus: 200 OK\r\n\r\n"
                + "a=1 b=x y x=mine y=g path=/more/path uri=/cgi-bin/servlet.cgi/echo/more/path",
                run("", "REQUEST_METHOD", "GET", "PATH_INFO", "/echo/more/path", "QUERY_STRING", "a=1&b=x+y",
                        "REQUEST_URI", "/cgi-bin/servlet.cgi/echo/more/path"));
    }

    @Test
    public void urlEncodedPost() {
        String body = "a=2&b=%3Cp%3E";
        // Only CONTENT_LENGTH bytes of the body are read, so the trailing ignored text never
        // reaches b. %3C and %3E decode to < and >, and with no extra path and no REQUEST_URI,
        // both print null.
        assertEquals("Content-type: text/plain\r\nStatus: 200 OK\r\n\r\na=2 b=<p> x=mine y=g path=null uri=null",
                run(body + "ignored", "REQUEST_METHOD", "POST", "PATH_INFO", "/echo",
                        "CONTENT_TYPE", "application/x-www-form-urlencoded", "CONTENT_LENGTH", "" + body.length()));
    }

    @Test
    public void errors() {
        assertEquals("Status: 500 Servlet not found: nope\r\nContent-type: text/html\r\n\r\n"
                + "<H1>500 Servlet not found: nope</H1>\r\n", run("", "REQUEST_METHOD", "GET", "PATH_INFO", "/nope"));
        // A line break in the name stays inside the Status header.
        assertEquals("Status: 500 Servlet not found: no pe\r\n",
                run("", "REQUEST_METHOD", "GET", "PATH_INFO", "/no\npe").split("(?<=\r\n)")[0]);
        // Splitting after each CRLF keeps the CRLF and leaves the Status line first. A POST body
        // of any type but form encoding gives a 500 that names CgiError.
        assertEquals("Status: 500 unicom.servlet.cgi.CgiError: unsupported Content-type: text/plain\r\n",
                run("a=1", "REQUEST_METHOD", "POST", "PATH_INFO", "/echo", "CONTENT_TYPE", "text/plain",
                        "CONTENT_LENGTH", "3").split("(?<=\r\n)")[0]);
    }
}
