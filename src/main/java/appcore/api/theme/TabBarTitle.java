/*
 * Tab bar title style: a literal font name and a SelectedColor pair for the normal and selected
 * states, resolved against the theme document.
 */
package appcore.api.theme;

import foundation.helper.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class TabBarTitle {
	String font;
	public SelectedColor color;
	
	public void fromJson(JSONObject jsonObject, JSONObject orignalJson) throws JSONException {
		if (jsonObject != null) {
			this.font = Utils.getString(jsonObject, "font");
			
			color = new SelectedColor();
			color.fromJson(jsonObject.optJSONObject("color"), orignalJson);
		}
	}
	
	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		localItemObject.put("font", font);
		// color exists only after fromJson has run with a non-null object; otherwise this line
		// throws NullPointerException.
		localItemObject.put("color", color.toJson());
		return localItemObject;
	}
}
