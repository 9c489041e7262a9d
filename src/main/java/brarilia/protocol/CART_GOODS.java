/*
 * Converts a cart line to and from JSON: the product, its chosen property and attrs, the stock for
 * those attrs, the amount and the price.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CART_GOODS implements Serializable {

	public String id;
	public PRODUCT product;
	public String property;
	public String attrs;
	public int attr_stock;
	public int amount;
	public String price;

	public void fromJson(JSONObject localObject) throws JSONException {
		if (localObject == null) {
			return;
		}
		id = Utils.getString(localObject, "id");
		// A PRODUCT is built even when "product" is missing, so toJson later writes a "product"
		// entry for it.
		product = new PRODUCT();
		product.fromJson(localObject.optJSONObject("product"));
		property = Utils.getString(localObject, "property");
		attrs = Utils.getString(localObject, "attrs");
		// optInt turns a missing or non-numeric attr_stock or amount into 0.
		attr_stock = localObject.optInt("attr_stock");
		amount = localObject.optInt("amount");
		price = Utils.getString(localObject, "price");
	}

	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		localObject.put("id", id);
		// product is left out of the output only if it was never filled by fromJson.
		if (product != null) {
			localObject.put("product", product.toJson());
		}
		localObject.put("property", property);
		localObject.put("attrs", attrs);
		localObject.put("attr_stock", attr_stock);
		localObject.put("amount", amount);
		localObject.put("price", price);
		return localObject;
	}
}
