/*
 * Carries the reply to a consignee update: fromJson fills one nested CONSIGNEE from the consignee
 * key, and toJson writes it back only when set.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiConsigneeUpdateResponse implements Serializable{
	public CONSIGNEE consignee;

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (null == jsonObject) {
			return;
		}
		JSONArray jsonArray;

		// A new CONSIGNEE is built even when the key is absent, which hands null to its fromJson.
		consignee = new CONSIGNEE();
		consignee.fromJson(jsonObject.optJSONObject("consignee"));
	}

	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		JSONArray jsonArray;

		if(consignee != null) {
			localItemObject.put("consignee", consignee.toJson());
		}

		return localItemObject;
	}
}
