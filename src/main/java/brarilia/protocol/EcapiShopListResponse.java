/*
 * Parses the reply's shops array into SHOP objects appended to shops; a null reply or an absent
 * array adds nothing.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiShopListResponse implements Serializable {

	public ArrayList<SHOP> shops = new ArrayList<SHOP>();

	public void fromJson(JSONObject localObject) throws JSONException {
		if (null == localObject) {
			return;
		}
		JSONArray shopsArray = localObject.optJSONArray("shops");
		for (int i = 0; shopsArray != null && i < shopsArray.length(); ++i) {
			SHOP itemData = new SHOP();
			// A non-object element makes getJSONObject throw, leaving earlier shops already added.
			itemData.fromJson(shopsArray.getJSONObject(i));
			shops.add(itemData);
		}
	}

}
