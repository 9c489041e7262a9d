/*
 * Request body for the theme list endpoint; it carries no fields, so fromJson reads nothing and
 * toJson always returns an empty JSON object.
 */
package appcore.api.theme;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiThemeListRequest implements Serializable {
		
	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			JSONArray itemArray = new JSONArray();
			
		}
	}
	
	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		JSONArray itemArray = new JSONArray();
		return localItemObject;
	}
}
