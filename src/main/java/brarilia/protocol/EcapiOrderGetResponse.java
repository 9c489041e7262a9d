/*
 * Decodes the fetch reply into one order; null input leaves order null.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapiOrderGetResponse implements Serializable {

	public ORDER order;

	public void fromJson(JSONObject localObject) throws JSONException {
		if (null == localObject) {
			return;
		}
		// The order is created even without an "order" key, in which case its fromJson receives
		// null.
		order = new ORDER();
		order.fromJson(localObject.optJSONObject("order"));
	}

}
