/*
 * Replaces shop with a new SHOP filled from the reply's shop object; a null reply keeps the
 * previous value.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapiShopGetResponse implements Serializable {

	public SHOP shop;

	public void fromJson(JSONObject localObject) throws JSONException {
		if (null == localObject) {
			return;
		}
		shop = new SHOP();
		shop.fromJson(localObject.optJSONObject("shop"));
	}

}
