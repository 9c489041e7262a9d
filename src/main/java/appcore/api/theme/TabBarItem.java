/*
 * One tab bar entry: literal title and link strings, plus an image pair whose normal and selected
 * paths are resolved against the theme document.
 */
package appcore.api.theme;

import foundation.activeandroid.DataBaseModel;
import foundation.helper.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class TabBarItem extends DataBaseModel{
	public String title;
	public String link;
	public SelectedColor image;
	
	public void fromJson(JSONObject jsonObject, JSONObject orignalJson) throws JSONException {
		if(jsonObject != null){
			this.title = Utils.getString(jsonObject, "title");
			this.link = Utils.getString(jsonObject, "link");
			
			image = new SelectedColor();
			// SelectedColor catches its own failures, so a bad image reference leaves empty paths
			// rather than stopping the tab bar parse.
			image.fromJson(jsonObject.optJSONObject("image"), orignalJson);
		}
	}
	
	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		localItemObject.put("title", title);
		localItemObject.put("link", link);
		// image is set only by fromJson with a non-null object; otherwise this line throws
		// NullPointerException.
		localItemObject.put("image", image.toJson());
		return localItemObject;
	}
}
