/*
 * Request body for the version check, which carries no fields: toJson always yields an empty
 * object and fromJson reads nothing.
 */
package appcore.api.version;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiVersionCheckRequest implements Serializable {

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null)
			return;
		JSONArray jsonArray = new JSONArray();
	}

	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		return localItemObject;
	}
}
