/*
 * Reads a PAGED block and a coupons array from the reply; paged is replaced on every call, while
 * coupons keeps appending across calls.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapicouponlistResponse implements Serializable {

	public PAGED paged;
	public ArrayList<COUPON> coupons = new ArrayList<COUPON>();

	public void fromJson(JSONObject localObject) throws JSONException {
		if (null == localObject) {
			return;
		}
		paged = new PAGED();
		// paged is built even when the reply lacks a paged object, so PAGED.fromJson then gets
		// null.
		paged.fromJson(localObject.optJSONObject("paged"));
		JSONArray couponsArray = localObject.optJSONArray("coupons");
		for (int i = 0; couponsArray != null && i < couponsArray.length(); ++i) {
			COUPON itemData = new COUPON();
			itemData.fromJson(couponsArray.getJSONObject(i));
			coupons.add(itemData);
		}
	}

}
