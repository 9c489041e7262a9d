package foundation.network.vender.androidquery.callback;

import java.util.Map;
import java.util.TreeMap;

/**
 * How a request ended: the reply's error_code and error_desc (0 is success), or the HTTP code (-1
 * when the server was not reached) when the reply holds no JSON; and the reply's headers.
 */
public class AjaxStatus {
	int errorCode;
	String errorDesc;
	/**
	 * Case-insensitive keys, so getHeader("content-type") finds a header the server sent as
	 * "Content-Type".
	 */
	Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorDesc() {
		return errorDesc;
	}

	public String getHeader(String name) {
		return headers.get(name);
	}
}
