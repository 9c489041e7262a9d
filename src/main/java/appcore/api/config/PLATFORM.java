/*
 * Holds the platform's integer type. optInt gives 0 when the key is missing or not numeric, so a
 * B2B2C reply reads as 2.
 */
package appcore.api.config;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PLATFORM implements Serializable {

	public int type;

	public void fromJson(JSONObject localObject) throws JSONException {
		if (localObject == null) {
			return;
		}
		type = localObject.optInt("type");
	}

	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		localObject.put("type", type);
		return localObject;
	}
}
