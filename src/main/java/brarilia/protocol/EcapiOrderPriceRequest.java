/*
 * Builds the order pricing body from shop, consignee, shipping, cashgift, coupon and score plus a
 * product list. put leaves out null string fields, while score is always sent.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiOrderPriceRequest implements Serializable {

	public String shop;
	public String consignee;
	public String shipping;
	public String cashgift;
	public String coupon;
	public int score;
	public ArrayList<ORDER_PRODUCT> order_product = new ArrayList<ORDER_PRODUCT>();

	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		localObject.put("shop", shop);
		localObject.put("consignee", consignee);
		localObject.put("shipping", shipping);
		localObject.put("cashgift", cashgift);
		localObject.put("coupon", coupon);
		localObject.put("score", score);
		// Each product serializes itself through its own toJson, in list order; an empty list
		// still sends an empty array.
		JSONArray order_productArray = new JSONArray();
		for (ORDER_PRODUCT item : order_product) {
			order_productArray.put(item.toJson());
		}
		localObject.put("order_product", order_productArray);
		return localObject;
	}

}
