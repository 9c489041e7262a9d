/*
 * Wraps the single ORDER object returned under the "order" key, and leaves the order's own fields
 * to ORDER's fromJson and toJson.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiCartCheckoutResponse implements Serializable{

	public ORDER order;

	public EcapiCartCheckoutResponse() {

	}

	public void fromJson(JSONObject localObject) throws JSONException {

		if (null == localObject) {
			return;
		}

		JSONArray itemJSONArray = new JSONArray();

		// On any non-null input, order is replaced by a new ORDER, even when "order" is absent, in
		// which case ORDER.fromJson is handed null.
		ORDER order = new ORDER();
		order.fromJson(localObject.optJSONObject("order"));
		this.order = order;

	}

	public JSONObject toJson() throws JSONException {

		JSONObject localObject = new JSONObject();
		
		JSONArray itemJSONArray = new JSONArray();

		// The "order" key appears only once order has been set.
		if (order != null) {
			localObject.put("order", order.toJson());
		}

		return localObject;

	}

}
