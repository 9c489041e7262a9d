/*
 * One entry of a batch request. header and data hold JSON text, not nested objects.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BATCH_REQUEST implements Serializable {

	public int seq;
	public String name;
	public String method;
	public String header;
	public String data;

	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		localObject.put("seq", seq);
		localObject.put("name", name);
		localObject.put("method", method);
		localObject.put("header", header);
		// With org.json, putting a null value removes the key, so an unset header or data is left
		// out. seq is always written, as 0 if unset.
		localObject.put("data", data);
		return localObject;
	}
}
