/*
 * Parses the reply's status array into SHIPPING_STATUS objects appended to status; a null reply or
 * an absent array adds nothing.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiShippingStatusGetResponse implements Serializable {

	public ArrayList<SHIPPING_STATUS> status = new ArrayList<SHIPPING_STATUS>();

	public void fromJson(JSONObject localObject) throws JSONException {
		if (null == localObject) {
			return;
		}
		JSONArray statusArray = localObject.optJSONArray("status");
		// The null check sits in the loop condition, so a missing array simply ends the loop at
		// once.
		for (int i = 0; statusArray != null && i < statusArray.length(); ++i) {
			SHIPPING_STATUS itemData = new SHIPPING_STATUS();
			itemData.fromJson(statusArray.getJSONObject(i));
			status.add(itemData);
		}
	}

}
