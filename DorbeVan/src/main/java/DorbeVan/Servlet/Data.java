package DorbeVan.Servlet;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

/**
 * The values of one request by name, "" when absent: its form fields, a multipart post's file
 * (UploadFile) by its contents, the query text area "data" also as QueryString, and the client's
 * host and referer for the usage log.
 */
public class Data {
    Hashtable values = new Hashtable();

    public Data(HttpServletRequest request) throws Exception {
	// On a multipart post every item, file or field, is stored as its string contents, and request
	// parameters are not read.
	if (ServletFileUpload.isMultipartContent(request))
	    for (FileItem item : new ServletFileUpload(new DiskFileItemFactory()).parseRequest(request))
		values.put(item.getFieldName(), item.getString());
	else
	    for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) {
		String name = (String)e.nextElement();
		// For a repeated parameter, getParameter gives only one of its values.
		values.put(name, request.getParameter(name));
	    }
	// Stored after the fields, so a posted field named QueryString is overwritten by data.
	values.put("QueryString", get("data"));
	values.put("host", request.getRemoteHost());
	String referer = request.getHeader("Referer");
	// Hashtable rejects null values, so a request without a Referer gets no entry and get returns
	// "".
	if (referer != null) values.put("referer", referer);
    }

    public String get(String name) {
	String value = (String)values.get(name);
	return (value==null) ? "" : value;
    }
}
