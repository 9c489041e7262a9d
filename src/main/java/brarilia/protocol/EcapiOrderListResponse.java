/*
 * Decodes a list of orders with no paging data.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiOrderListResponse implements Serializable {

	public ArrayList<ORDER> orders = new ArrayList<ORDER>();

	public void fromJson(JSONObject localObject) throws JSONException {
		if (null == localObject) {
			return;
		}
		JSONArray ordersArray = localObject.optJSONArray("orders");
		// A missing "orders" array skips the loop; each element must be an object, or
		// getJSONObject throws. The list is not cleared first, so repeated calls add to it.
		for (int i = 0; ordersArray != null && i < ordersArray.length(); ++i) {
			ORDER itemData = new ORDER();
			itemData.fromJson(ordersArray.getJSONObject(i));
			orders.add(itemData);
		}
	}

}
