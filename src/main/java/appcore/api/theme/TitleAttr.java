/*
 * Holds a literal font name and colour string, read from and written to the "font" and "color"
 * keys without resolving any references.
 */
package appcore.api.theme;

import foundation.activeandroid.DataBaseModel;
import foundation.helper.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class TitleAttr extends DataBaseModel {
	public String font;
	public String color;

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			this.font = Utils.getString(jsonObject, "font");
			this.color = Utils.getString(jsonObject, "color");
		}
	}
	
	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		localItemObject.put("font", font);
		localItemObject.put("color", color);
		return localItemObject;
	}
	
}
