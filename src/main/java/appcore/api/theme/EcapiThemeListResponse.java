/*
 * Parses the theme list reply into THEME objects and writes them back out under the same "themes"
 * key. Each array element is handed to THEME.fromJson, which copies its six string fields.
 */
package appcore.api.theme;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiThemeListResponse implements Serializable{
		
	public ArrayList<THEME> themes	= new ArrayList<THEME> ();

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			JSONArray itemArray = new JSONArray();
			JSONObject subItemObject = null;
			THEME subItem = null;
			// A missing or non-array "themes" makes optJSONArray return null, which leaves the
			// list unchanged. Results are appended to the existing list, so parsing twice without
			// clearing it doubles the entries.
			itemArray = jsonObject.optJSONArray("themes");
			if (itemArray != null) {
				for (int i = 0; i < itemArray.length(); i++) {
					// getJSONObject throws JSONException when an element is not an object, which
					// ends the parse with the earlier items already added.
					subItemObject = itemArray.getJSONObject(i);
					subItem = new THEME();
					subItem.fromJson(subItemObject);
					themes.add(subItem);
				}
			}
			
		}
	}
	
	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		JSONArray itemArray = new JSONArray();
		JSONArray itemJSONArray = new JSONArray();
		for(int i = 0; i < themes.size(); i++) {
			THEME itemData = themes.get(i);
			JSONObject itemJSONObject = itemData.toJson();
			itemJSONArray.put(itemJSONObject);
		}
		localItemObject.put("themes", itemJSONArray);
		return localItemObject;
	}
}
