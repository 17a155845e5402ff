/*
 * Yields a single search result that pairs a Null with a SyntaxError whose text is "Syntax Error:"
 * followed directly by the message.
 */
package DorbeVan.Main;

import DorbeVan.CL.primitive.Null;
import DorbeVan.DataBase.SyntaxError;
import DorbeVan.Search.Iterator;
import DorbeVan.Search.SearchResult;

import java.util.Properties;

class SyntaxErrorEnumerator extends Iterator {
	private int count = 0;
	private String message;
	private String query;
	private Properties props;

	protected void next() {
		// True only on the first call; later calls still build a result but report none.
		existResult = count == 0;
		nextResult = new SearchResult(
			new Null(),
			new DorbeVan.DataBase.SyntaxError(
			 new StringBuffer("Syntax Error:")
			   .append(message).toString(),
			 props.getProperty("syntaxUrl","")
			)
		);
		count++;
	}

	public SyntaxErrorEnumerator(String query, String message, Properties props) {
		this.message = message;
		this.query = query;
		this.props = props;
	}
}
