/*
 * Reads the single integer is_provided from the invoice status reply and writes it back under the
 * same key.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiInvoiceStatusGetResponse implements Serializable{
	public int is_provided;

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (null == jsonObject) {
			return;
		}
		JSONArray jsonArray;

		// A missing or non-numeric value gives 0, which cannot be told apart from an explicit 0.
		is_provided = jsonObject.optInt("is_provided");
	}

	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		JSONArray jsonArray;

		localItemObject.put("is_provided", is_provided);

		return localItemObject;
	}
}
