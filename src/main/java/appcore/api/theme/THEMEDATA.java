/*
 * Full theme document model: metadata strings, the raw palette, font and image objects, and the
 * parsed status, navigation and tab bars. fromJson must receive the whole document, because the
 * navigation and tab bars are given it as the root for resolving their "{path}" references.
 */
package appcore.api.theme;

import foundation.activeandroid.DataBaseModel;
import foundation.helper.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class THEMEDATA extends DataBaseModel{
	public String name;
	public String version;
	public String author;
	public String homepage;
	public String screenshot;
	public String builtin;
	public JSONObject palette = new JSONObject();
	public JSONObject font = new JSONObject();
	public JSONObject image = new JSONObject();
	
	public StatusBar status_bar = new StatusBar();
	public Navigation_Bar navi_bar = new Navigation_Bar();
	public TabBar	tabBar = new TabBar();
	
	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			this.name = Utils.getString(jsonObject, "name");
			this.version = Utils.getString(jsonObject, "version");
			this.author = Utils.getString(jsonObject, "author");
			this.homepage = Utils.getString(jsonObject, "homepage");
			this.screenshot = Utils.getString(jsonObject, "screenshot");
			this.builtin = Utils.getString(jsonObject, "builtin");
			// optJSONObject returns null for a missing or non-object key, which replaces the empty
			// default objects set at declaration.
			this.palette = jsonObject.optJSONObject("palette");
			this.font = jsonObject.optJSONObject("font");
			this.image = jsonObject.optJSONObject("image");
			
			// Each bar is rebuilt before parsing, so no values or tab items carry over from an
			// earlier call.
			status_bar = new StatusBar();
			status_bar.fromJson(jsonObject.optJSONObject("status-bar"));
			navi_bar = new Navigation_Bar();
			// The second argument is the whole document, so a reference such as "{palette.main}"
			// resolves from the root.
			navi_bar.fromJson(jsonObject.optJSONObject("navigation-bar"), jsonObject);
			tabBar = new TabBar();
			tabBar.fromJson(jsonObject.optJSONObject("tab-bar"), jsonObject);
		}
	}
	
	/**
	 * Writes the metadata, the raw objects, and the status and navigation bars. The tab bar is not
	 * written, and a null palette, font or image drops that key.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		localItemObject.put("name", name);
		localItemObject.put("version", version);
		localItemObject.put("author", author);
		localItemObject.put("homepage", homepage);
		localItemObject.put("screenshot", screenshot);
		localItemObject.put("builtin", builtin);
		localItemObject.put("palette", palette);
		localItemObject.put("font", font);
		localItemObject.put("image", image);
		localItemObject.put("status-bar", status_bar.toJson());
		localItemObject.put("navigation-bar", navi_bar.toJson());
		return localItemObject;
	}
}
