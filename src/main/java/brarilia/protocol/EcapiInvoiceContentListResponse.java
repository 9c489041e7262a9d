/*
 * Collects invoice content entries: fromJson turns each element of the contents array into an
 * INVOICE_CONTENT and appends it, and toJson rebuilds the array in list order.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiInvoiceContentListResponse implements Serializable{
	public ArrayList<INVOICE_CONTENT> contents = new ArrayList<>();

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (null == jsonObject) {
			return;
		}
		JSONArray jsonArray;

		jsonArray = jsonObject.optJSONArray("contents");
		// A missing array leaves the list as it was; since items are only appended, parsing twice
		// into one instance repeats them.
		if (null != jsonArray) {
			for (int i = 0; i < jsonArray.length(); i++) {
				// getJSONObject throws JSONException when an element is not an object, which stops
				// parsing with earlier items kept.
				JSONObject subItemObject = jsonArray.getJSONObject(i);
				INVOICE_CONTENT subItem;

				subItem = new INVOICE_CONTENT();
				subItem.fromJson(subItemObject);
				contents.add(subItem);
			}
		}
	}

	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		JSONArray jsonArray;

		jsonArray = new JSONArray();
		for (int i = 0; i < contents.size(); i++) {
			INVOICE_CONTENT itemData = contents.get(i);
			JSONObject itemJSONObject = itemData.toJson();
			jsonArray.put(itemJSONObject);
		}
		// Always written, as an empty array when there are no entries.
		localItemObject.put("contents", jsonArray);

		return localItemObject;
	}
}
