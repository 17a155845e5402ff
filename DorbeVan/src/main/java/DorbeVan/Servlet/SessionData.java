/*
 * Keeps one user's form fields as name-to-string entries, seeded with defaults by the constructor,
 * plus a search Iterator stored under the key "Next" for later result pages.
 */
package DorbeVan.Servlet;

import DorbeVan.Search.Iterator;

import java.util.Hashtable;

public class SessionData {
    Hashtable values = new Hashtable();

    public void put(String name, String value) {
	values.put(name,value);
    }

    public String get(String name) {
	String value = (String)values.get(name);
	// A name that has no entry reads as "", never null.
	return (value==null) ? "" : value;
    }

    public void putNext(Iterator value) {
	values.put("Next", value);
    }

    /**
     * Returns null until putNext is called. The key is shared with put, so a string stored under
     * "Next" would make this cast throw.
     */
    public Iterator getNext() {
	return (Iterator)values.get("Next");
    }

    public SessionData() {
	values.put("QueryString","");
	values.put("SearchType","Value");
	values.put("SearchDepth","Deep");
	values.put("Database","DorbeVan");
	values.put("UserName","");
	values.put("UserPassword","");
	values.put("UserPassword1","");
	values.put("UserPassword2","");
	values.put("SubmitOption","Search");
	values.put("UploadFile","");
	values.put("CheckletSource","");
    }


}
