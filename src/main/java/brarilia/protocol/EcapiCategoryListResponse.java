/*
 * Decodes a flat list of top-level categories; each entry builds its own subcategory tree through
 * its fromJson.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiCategoryListResponse implements Serializable {

	public ArrayList<CATEGORY> categories = new ArrayList<CATEGORY>();

	public void fromJson(JSONObject localObject) throws JSONException {
		if (localObject == null) {
			return;
		}
		JSONArray itemArray = localObject.optJSONArray("categories");
		// A missing "categories" array leaves the list empty; the list is not cleared first, so
		// repeated calls add to it.
		for (int i = 0; itemArray != null && i < itemArray.length(); i++) {
			CATEGORY item = new CATEGORY();
			item.fromJson(itemArray.getJSONObject(i));
			categories.add(item);
		}
	}
}
