/*
 * Sends order_id as the only key of the JSON body.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapiShippingStatusGetRequest implements Serializable {

	public String order_id;

	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		// A null order_id leaves the key out, because put with a null value removes the key.
		localObject.put("order_id", order_id);
		return localObject;
	}

}
