/*
 * Collects invoice types: fromJson turns each element of the types array into an INVOICE_TYPE and
 * appends it, and toJson rebuilds the array in list order.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiInvoiceTypeListResponse implements Serializable{
	public ArrayList<INVOICE_TYPE> types = new ArrayList<>();

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (null == jsonObject) {
			return;
		}
		JSONArray jsonArray;

		jsonArray = jsonObject.optJSONArray("types");
		// A missing array leaves the list as it was; items are only appended, so parsing twice
		// into one instance repeats them.
		if (null != jsonArray) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject subItemObject = jsonArray.getJSONObject(i);
				INVOICE_TYPE subItem;

				subItem = new INVOICE_TYPE();
				subItem.fromJson(subItemObject);
				types.add(subItem);
			}
		}
	}

	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		JSONArray jsonArray;

		jsonArray = new JSONArray();
		for (int i = 0; i < types.size(); i++) {
			INVOICE_TYPE itemData = types.get(i);
			JSONObject itemJSONObject = itemData.toJson();
			jsonArray.put(itemJSONObject);
		}
		// Always written, as an empty array when there are no entries.
		localItemObject.put("types", jsonArray);

		return localItemObject;
	}
}
