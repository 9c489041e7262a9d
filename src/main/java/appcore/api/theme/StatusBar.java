/*
 * Holds the status bar background colour, read directly as a literal string, unlike the navigation
 * and tab bars, which resolve "{path}" references.
 */
package appcore.api.theme;

import foundation.activeandroid.DataBaseModel;
import foundation.helper.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusBar extends DataBaseModel{
	/**
	 * Package-private, so only code in this package can read it.
	 */
	String background_color;

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			this.background_color = Utils.getString(jsonObject, "background-color");
		}
	}
	
	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		localItemObject.put("background-color", background_color);
		return localItemObject;
	}
}
