/*
 * Wraps the single CART_GOODS object sent under the "cart_goods" key, and leaves that object's own
 * fields to CART_GOODS's JSON methods.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiCartAddResponse implements Serializable{

	public CART_GOODS goods;

	public EcapiCartAddResponse() {

	}

	public void fromJson(JSONObject localObject) throws JSONException {

		if (null == localObject) {
			return;
		}

		JSONArray itemJSONArray = new JSONArray();

		// On any non-null input, goods is replaced by a new CART_GOODS, even if "cart_goods" is
		// absent, in which case its fromJson receives null.
		CART_GOODS goods = new CART_GOODS();
		goods.fromJson(localObject.optJSONObject("cart_goods"));
		this.goods = goods;

	}

	public JSONObject toJson() throws JSONException {

		JSONObject localObject = new JSONObject();
		
		JSONArray itemJSONArray = new JSONArray();

		// The field is named goods, but the key is "cart_goods"; the key is omitted while goods is
		// unset.
		if (goods != null) {
			localObject.put("cart_goods", goods.toJson());
		}

		return localObject;

	}

}
