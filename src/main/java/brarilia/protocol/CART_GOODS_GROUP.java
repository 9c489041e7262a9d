/*
 * Converts a shop and its cart lines to and from JSON.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CART_GOODS_GROUP implements Serializable {

	public SHOP shop;
	public ArrayList<CART_GOODS> goods = new ArrayList<CART_GOODS>();

	public void fromJson(JSONObject localObject) throws JSONException {
		if (localObject == null) {
			return;
		}
		JSONArray itemArray;
		shop = new SHOP();
		shop.fromJson(localObject.optJSONObject("shop"));
		// A missing "goods" array skips the loop and leaves goods as it was.
		itemArray = localObject.optJSONArray("goods");
		for (int i = 0; itemArray != null && i < itemArray.length(); i++) {
			CART_GOODS item = new CART_GOODS();
			// getJSONObject throws if an element is not an object, which stops parsing after the
			// items already added.
			item.fromJson(itemArray.getJSONObject(i));
			// Items are appended to the existing list, so parsing into the same object twice holds
			// both sets.
			goods.add(item);
		}
	}

	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		JSONArray itemArray;
		if (shop != null) {
			localObject.put("shop", shop.toJson());
		}
		itemArray = new JSONArray();
		for (CART_GOODS item : goods) {
			itemArray.put(item.toJson());
		}
		// goods is always written, as an empty array when there are no items.
		localObject.put("goods", itemArray);
		return localObject;
	}
}
