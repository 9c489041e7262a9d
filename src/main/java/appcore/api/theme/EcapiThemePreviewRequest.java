/*
 * Request body for the theme preview endpoint, carrying one theme string under the key "theme".
 */
package appcore.api.theme;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiThemePreviewRequest implements Serializable {
		
	public String theme;
	
	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			JSONArray itemArray = new JSONArray();
			
			// optString returns an empty string when the key is absent, so theme is never null
			// after parsing a non-null object.
			theme = jsonObject.optString("theme");
		}
	}
	
	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		JSONArray itemArray = new JSONArray();
		localItemObject.put("theme", theme);
		return localItemObject;
	}
}
