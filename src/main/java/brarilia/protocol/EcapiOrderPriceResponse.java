/*
 * Decodes the pricing reply into one price object; null input leaves it null.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapiOrderPriceResponse implements Serializable {

	public ORDER_PRICE order_price;

	public void fromJson(JSONObject localObject) throws JSONException {
		if (null == localObject) {
			return;
		}
		// The price object is created even without its key, in which case its fromJson receives
		// null.
		order_price = new ORDER_PRICE();
		order_price.fromJson(localObject.optJSONObject("order_price"));
	}

}
