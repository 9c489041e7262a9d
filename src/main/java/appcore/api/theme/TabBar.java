/*
 * Parses the tab bar: a background colour and image given as "{path}" references into the whole
 * theme document, a title with selectable colours, and a list of items, each with a normal and a
 * selected image. The same original document is passed down to TabBarTitle and to every
 * TabBarItem, so all references resolve against one root.
 */
package appcore.api.theme;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;

import foundation.activeandroid.DataBaseModel;
import foundation.helper.Utils;
import com.jayway.jsonpath.Configuration;
import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.Option;
import com.jayway.jsonpath.ReadContext;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabBar extends DataBaseModel{
	public String background_image;
	public String background_color;
	public TabBarTitle title;
	public ArrayList<TabBarItem> items = new ArrayList<TabBarItem>();
	
	public void fromJson(JSONObject jsonObject, JSONObject orignalJson) throws JSONException {
		if (jsonObject != null) {
			Configuration conf = Configuration.defaultConfiguration();
			// The document is parsed here only for this bar's own two references; TabBarTitle and
			// each item's SelectedColor parse it again for theirs.
			ReadContext ctx = JsonPath.using(conf.addOptions(Option.DEFAULT_PATH_LEAF_TO_NULL)).parse(!(orignalJson instanceof JSONObject) ? orignalJson.toString() : JSONObjectInstrumentation.toString((JSONObject) orignalJson));
			// values are "{path}" references resolved against the whole theme document
			String key = "$." + Utils.getString(jsonObject, "background-color");
			// Stripping the braces turns "{image.bg}" into "$.image.bg"; because of
			// DEFAULT_PATH_LEAF_TO_NULL, a missing leaf reads as null.
			key = key.replace("{", "");
			key = key.replace("}", "");
			this.background_color = ctx.read(key);
			
			key = "$." + Utils.getString(jsonObject, "background-image");
			key = key.replace("{", "");
			key = key.replace("}", "");
			this.background_image = ctx.read(key);
			
			title = new TabBarTitle();
			title.fromJson(jsonObject.optJSONObject("title"), orignalJson);
			// Items are appended in array order and the list is not cleared, so parsing the same
			// instance twice duplicates them; THEMEDATA avoids this by creating a new TabBar each
			// time.
			JSONArray itemArray = jsonObject.optJSONArray("items");
			if(itemArray != null){
				for(int i = 0; i < itemArray.length(); i++) {
					JSONObject subItemObject = itemArray.getJSONObject(i);
					TabBarItem subItem = new TabBarItem ();
					subItem.fromJson(subItemObject, orignalJson);
					items.add(subItem);
				}
			}
			
		}
	}
	
	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		localItemObject.put("background-image", background_image);
		localItemObject.put("background-color", background_color);
		// title is set only by fromJson with a non-null object, so calling toJson in any other
		// case throws NullPointerException.
		localItemObject.put("title", title.toJson());
		JSONArray itemJSONArray = new JSONArray();
		for(int i = 0; i < items.size(); i++) {
			TabBarItem itemData = items.get(i);
			JSONObject itemJSONObject = itemData.toJson();
			itemJSONArray.put(itemJSONObject);
		}
		localItemObject.put("items", itemJSONArray);
		return localItemObject;
	}
}
