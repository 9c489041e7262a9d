/*
 * Reads the navigation bar colours and image, where each value is a "{path}" reference into the
 * whole theme document rather than a literal. The whole document is serialized and parsed once by
 * JsonPath, and each reference is then turned into a query and read from that root.
 */
package appcore.api.theme;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;

import foundation.helper.Utils;
import com.jayway.jsonpath.Configuration;
import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.Option;
import com.jayway.jsonpath.ReadContext;

import org.json.JSONException;
import org.json.JSONObject;

public class Navigation_Bar {
	public String background_color;
	public String background_image;
	public String foreground_color;
	
	public TitleAttr title;
	
	public void fromJson(JSONObject jsonObject, JSONObject orignalJson) throws JSONException {
		if (jsonObject != null) {
			Configuration conf = Configuration.defaultConfiguration();
			// DEFAULT_PATH_LEAF_TO_NULL makes a missing last path segment read as null instead of
			// throwing.
			ReadContext ctx = JsonPath.using(conf.addOptions(Option.DEFAULT_PATH_LEAF_TO_NULL)).parse(!(orignalJson instanceof JSONObject) ? orignalJson.toString() : JSONObjectInstrumentation.toString((JSONObject) orignalJson));
			// values are "{path}" references resolved against the whole theme document
			String key = "$." + Utils.getString(jsonObject, "background-color");
			// Example: "{palette.primary}" becomes "$.{palette.primary}", then "$.palette.primary"
			// once the braces are stripped, and is read from the document root.
			key = key.replace("{", "");
			key = key.replace("}", "");
			this.background_color = ctx.read(key);
			
			key = "$." + Utils.getString(jsonObject, "background-image");
			key = key.replace("{", "");
			key = key.replace("}", "");
			this.background_image = ctx.read(key);
			
			key = "$." + Utils.getString(jsonObject, "foreground-color");
			key = key.replace("{", "");
			key = key.replace("}", "");
			this.foreground_color = ctx.read(key);
		}
	}
	
	/**
	 * Only background-color is written; the image, foreground colour and title are not, so they do
	 * not survive a round trip through toJson.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		localItemObject.put("background-color", background_color);
		return localItemObject;
	}
}
