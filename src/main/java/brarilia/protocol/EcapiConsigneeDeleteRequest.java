/*
 * Holds the consignee identifier sent with a delete call, mapped to and from a one-key JSON
 * object.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiConsigneeDeleteRequest implements Serializable{
	public String consignee;

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (null == jsonObject) {
			return;
		}
		JSONArray jsonArray;

		// A missing key yields an empty string, not null.
		consignee = jsonObject.optString("consignee");
	}

	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		JSONArray jsonArray;

		// A null field leaves the key out of the output.
		localItemObject.put("consignee", consignee);

		return localItemObject;
	}
}
