/*
 * Builds the vendor-list body from shop and address plus a products array, each SHIPPING_PRODUCT
 * written by its own toJson in list order.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiShippingVendorListRequest implements Serializable {

	public String shop;
	public String address;
	public ArrayList<SHIPPING_PRODUCT> products = new ArrayList<SHIPPING_PRODUCT>();

	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		localObject.put("shop", shop);
		localObject.put("address", address);
		// An empty products list still sends an empty array, so the products key is always
		// present.
		JSONArray productsArray = new JSONArray();
		for (SHIPPING_PRODUCT item : products) {
			productsArray.put(item.toJson());
		}
		localObject.put("products", productsArray);
		return localObject;
	}

}
