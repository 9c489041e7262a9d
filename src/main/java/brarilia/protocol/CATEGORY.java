/*
 * Reads one category from a JSON object, with its photo and any nested subcategories. Each child
 * is parsed by a recursive fromJson call on a new instance, so a tree of any depth is built.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CATEGORY implements Serializable {

	public String id;
	public String name;
	public PHOTO photo;
	public ArrayList<CATEGORY> categories = new ArrayList<CATEGORY>();

	public void fromJson(JSONObject localObject) throws JSONException {
		if (localObject == null) {
			return;
		}
		JSONArray itemArray;
		id = Utils.getString(localObject, "id");
		name = Utils.getString(localObject, "name");
		photo = new PHOTO();
		photo.fromJson(localObject.optJSONObject("photo"));
		itemArray = localObject.optJSONArray("categories");
		// A missing or non-array "categories" value skips the loop; parsed children are added to
		// the list, which is not cleared first.
		for (int i = 0; itemArray != null && i < itemArray.length(); i++) {
			CATEGORY item = new CATEGORY();
			item.fromJson(itemArray.getJSONObject(i));
			categories.add(item);
		}
	}
}
