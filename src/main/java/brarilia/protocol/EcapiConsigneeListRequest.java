/*
 * Holds the page number and page size for the consignee list call, copied to and from JSON under
 * the same key names.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiConsigneeListRequest implements Serializable{
	public int page;
	public int per_page;

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (null == jsonObject) {
			return;
		}
		JSONArray jsonArray;

		// Absent or non-numeric values become 0, the same as the field defaults.
		page = jsonObject.optInt("page");
		per_page = jsonObject.optInt("per_page");
	}

	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		JSONArray jsonArray;

		localItemObject.put("page", page);
		localItemObject.put("per_page", per_page);

		return localItemObject;
	}
}
