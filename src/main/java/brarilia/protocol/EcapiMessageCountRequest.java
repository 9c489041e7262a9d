/*
 * Holds the after string and the integer type sent with the message count call, mapped to the same
 * JSON keys.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiMessageCountRequest implements Serializable{
	public String after;
	public int type;

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (null == jsonObject) {
			return;
		}
		JSONArray jsonArray;

		// Missing values give an empty string and 0 respectively.
		after = jsonObject.optString("after");
		type = jsonObject.optInt("type");
	}

	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		JSONArray jsonArray;

		// A null after omits its key, while type is always written, as 0 by default.
		localItemObject.put("after", after);
		localItemObject.put("type", type);

		return localItemObject;
	}
}
