/*
 * Serializes the fetch request as one order field; a null order leaves the object empty.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapiOrderGetRequest implements Serializable {

	public String order;

	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		localObject.put("order", order);
		return localObject;
	}

}
