/*
 * Holds the cart contents as a list of CART_GOODS_GROUP entries under "goods_groups", with no
 * paging block. Each group converts itself through its own fromJson and toJson.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiCartGetResponse implements Serializable{

	public ArrayList<CART_GOODS_GROUP> goods_groups;

	public EcapiCartGetResponse() {

		goods_groups = new ArrayList<CART_GOODS_GROUP>();

	}

	/**
	 * A null argument, or a missing or non-array "goods_groups", leaves the list as it was.
	 * Otherwise each element is parsed into a new group and appended, so parsing twice into one
	 * object doubles the groups.
	 */
	public void fromJson(JSONObject localObject) throws JSONException {

		if (null == localObject) {
			return;
		}

		JSONArray itemJSONArray = new JSONArray();

		JSONObject itemJSONObject = null;
		CART_GOODS_GROUP itemData = null;

		itemJSONArray = localObject.optJSONArray("goods_groups");
		if (null == itemJSONArray) {
			return;
		}

		for (int i = 0; i < itemJSONArray.length(); ++i) {
			// getJSONObject throws JSONException on an element that is not an object, which leaves
			// the groups parsed before it in the list.
			itemJSONObject = itemJSONArray.getJSONObject(i);
			itemData = new CART_GOODS_GROUP();
			itemData.fromJson(itemJSONObject);
			goods_groups.add(itemData);
		}

	}

	public JSONObject toJson() throws JSONException {

		JSONObject localObject = new JSONObject();
		
		JSONArray itemJSONArray = new JSONArray();

		itemJSONArray = new JSONArray();
		for (int i = 0; i < goods_groups.size(); ++i) {
			CART_GOODS_GROUP itemData = goods_groups.get(i);
			JSONObject itemJSONObject = itemData.toJson();
			itemJSONArray.put(itemJSONObject);
		}
		// Always written, as [] when there are no groups.
		localObject.put("goods_groups", itemJSONArray);

		return localObject;

	}

}
