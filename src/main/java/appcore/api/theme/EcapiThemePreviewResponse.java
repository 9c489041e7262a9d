/*
 * Wraps the single THEME returned by the preview endpoint.
 */
package appcore.api.theme;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiThemePreviewResponse implements Serializable{
		
	public THEME theme;

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			JSONArray itemArray = new JSONArray();
			THEME _theme = new THEME();
			// A THEME is built even when "theme" is missing; optJSONObject then returns null, and
			// THEME.fromJson leaves every field null.
			_theme.fromJson(jsonObject.optJSONObject("theme"));
			theme = _theme;
			
		}
	}
	
	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		JSONArray itemArray = new JSONArray();
		// theme stays null only if fromJson never ran on a non-null object, and in that case no
		// "theme" key is written.
		if(theme != null){
			JSONObject itemJSONObject = theme.toJson();
			localItemObject.put("theme", itemJSONObject);
		}
		return localItemObject;
	}
}
