/*
 * Holds checkout parameters as ten string fields, an integer score and a list of cart_good_id
 * strings, each copied to and from a JSON key of the same name. fromJson and toJson mirror each
 * other field for field. The one difference is that null strings disappear from the output instead
 * of being written.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiCartCheckoutRequest implements Serializable{

	public String shop;
	public String consignee;
	public String referer;
	public String shipping;
	public String invoice_type;
	public String invoice_content;
	public String invoice_title;
	public String coupon;
	public String cashgift;
	public String comment;
	public int score;
	/**
	 * Starts as an empty list; fromJson appends to it and toJson always emits it.
	 */
	public ArrayList<String> cart_good_id;

	public EcapiCartCheckoutRequest() {

		cart_good_id = new ArrayList<String>();

	}

	/**
	 * A null argument returns without touching any field. Each absent string key reads as an empty
	 * string and an absent "score" as 0, so after a non-null parse none of the ten strings is
	 * null.
	 */
	public void fromJson(JSONObject localObject) throws JSONException {

		if (null == localObject) {
			return;
		}

		JSONArray itemJSONArray = new JSONArray();
		String itemData = null;

		shop = localObject.optString("shop");

		consignee = localObject.optString("consignee");

		referer = localObject.optString("referer");

		shipping = localObject.optString("shipping");

		invoice_type = localObject.optString("invoice_type");

		invoice_content = localObject.optString("invoice_content");

		invoice_title = localObject.optString("invoice_title");

		coupon = localObject.optString("coupon");

		cashgift = localObject.optString("cashgift");

		comment = localObject.optString("comment");

		// A decimal such as 2.9 is truncated to 2, and a non-numeric value such as "abc" reads as
		// 0.
		score = localObject.optInt("score");

		itemJSONArray = localObject.optJSONArray("cart_good_id");
		// A missing or non-array value counts as empty, so parsing ends normally and the list
		// keeps its current contents.
		if (null == itemJSONArray) {
			itemJSONArray = new JSONArray();
		}

		for (int i = 0; i < itemJSONArray.length(); ++i) {
			itemData = itemJSONArray.optString(i);
			// Elements are appended, so parsing into a reused object adds to the ids already
			// present.
			cart_good_id.add(itemData);
		}

	}

	public JSONObject toJson() throws JSONException {

		JSONObject localObject = new JSONObject();
		
		JSONArray itemJSONArray = new JSONArray();

		// org.json removes a key whose value is null, so any string never assigned is left out of
		// the output rather than sent as null.
		localObject.put("shop", shop);

		localObject.put("consignee", consignee);

		localObject.put("referer", referer);

		localObject.put("shipping", shipping);

		localObject.put("invoice_type", invoice_type);

		localObject.put("invoice_content", invoice_content);

		localObject.put("invoice_title", invoice_title);

		localObject.put("coupon", coupon);

		localObject.put("cashgift", cashgift);

		localObject.put("comment", comment);

		localObject.put("score", score);

		itemJSONArray = new JSONArray();
		for (int i = 0; i < cart_good_id.size(); ++i) {
			String itemData = cart_good_id.get(i);
			itemJSONArray.put(itemData);
		}
		// Always present, as [] when no ids were added.
		localObject.put("cart_good_id", itemJSONArray);

		return localObject;

	}

}
