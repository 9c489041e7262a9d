/*
 * Holds the integer count from the message count reply and writes it back under the same key.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiMessageCountResponse implements Serializable{
	public int count;

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (null == jsonObject) {
			return;
		}
		JSONArray jsonArray;

		// An absent or non-numeric value reads as 0, the same as a real count of zero.
		count = jsonObject.optInt("count");
	}

	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		JSONArray jsonArray;

		localItemObject.put("count", count);

		return localItemObject;
	}
}
