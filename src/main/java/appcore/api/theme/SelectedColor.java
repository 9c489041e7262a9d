/*
 * Holds a normal path and a selected path for a tab bar state. Each is given as a "{path}"
 * reference into the theme document and is then mapped to an existing file variant by
 * ThemeFile.getFile.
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

public class SelectedColor {
	public String normal;
	public String selected;
	
	public void fromJson(JSONObject jsonObject, JSONObject orignalJson) throws JSONException {
		if (jsonObject != null) {
			
			try {
				Configuration conf = Configuration.defaultConfiguration();
				ReadContext ctx = JsonPath.using(conf.addOptions(Option.DEFAULT_PATH_LEAF_TO_NULL)).parse(!(orignalJson instanceof JSONObject) ? orignalJson.toString() : JSONObjectInstrumentation.toString((JSONObject) orignalJson));
				// values are "{path}" references resolved against the whole theme document
				String key = "$." + Utils.getString(jsonObject, "normal");
				key = key.replace("{", "");
				key = key.replace("}", "");
				this.normal = ctx.read(key);
				// getFile swaps in an @3x or @2x file name when the plain file is absent; a null
				// result from the read throws NullPointerException there.
				this.normal = ThemeFile.getFile(this.normal);
				key = "$." + Utils.getString(jsonObject, "selected");
				key = key.replace("{", "");
				key = key.replace("}", "");
				this.selected = ctx.read(key);
				this.selected = ThemeFile.getFile(this.selected);
			} catch (Exception e) {
				this.normal = "";
				this.selected = "";
			}
			
			
		}
	}
	
	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		localItemObject.put("normal", normal);
		localItemObject.put("selected", selected);
		return localItemObject;
	}
}
