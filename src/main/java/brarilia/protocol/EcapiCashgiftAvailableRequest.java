/*
 * Holds the paging numbers, an integer shop and a total_price string, each copied to and from a
 * JSON key of the same name.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiCashgiftAvailableRequest implements Serializable{

	public int page;
	public int per_page;
	/**
	 * Typed int here, so fromJson reads a numeric string like "7" as 7 and anything non-numeric as
	 * 0.
	 */
	public int shop;
	public String total_price;

	public EcapiCashgiftAvailableRequest() {

	}

	public void fromJson(JSONObject localObject) throws JSONException {

		if (null == localObject) {
			return;
		}

		JSONArray itemJSONArray = new JSONArray();

		page = localObject.optInt("page");

		per_page = localObject.optInt("per_page");

		shop = localObject.optInt("shop");

		// Kept as a string, so a JSON number such as 12.5 is read as its text "12.5".
		total_price = localObject.optString("total_price");

	}

	public JSONObject toJson() throws JSONException {

		JSONObject localObject = new JSONObject();
		
		JSONArray itemJSONArray = new JSONArray();

		localObject.put("page", page);

		localObject.put("per_page", per_page);

		localObject.put("shop", shop);

		// Dropped from the output when null, while the three integers are always written.
		localObject.put("total_price", total_price);

		return localObject;

	}

}
