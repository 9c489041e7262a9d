/*
 * Decodes the subtotal reply into one subtotal object; null input leaves it null.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapiOrderSubtotalResponse implements Serializable {

	public ORDER_SUBTOTAL subtotal;

	public void fromJson(JSONObject localObject) throws JSONException {
		if (null == localObject) {
			return;
		}
		// The subtotal is created even without its key, in which case its fromJson receives null.
		subtotal = new ORDER_SUBTOTAL();
		subtotal.fromJson(localObject.optJSONObject("subtotal"));
	}

}
