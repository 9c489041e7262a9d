/*
 * Serializes a payment request as an integer order and a code. order is sent as 0 when unset, and
 * a null code is dropped.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapiPaymentPayRequest implements Serializable {

	public int order;
	public String code;

	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		localObject.put("order", order);
		localObject.put("code", code);
		return localObject;
	}

}
