/*
 * Sends the shop value as the only body key; a null shop drops the key entirely.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapiShopGetRequest implements Serializable {

	public String shop;

	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		localObject.put("shop", shop);
		return localObject;
	}

}
