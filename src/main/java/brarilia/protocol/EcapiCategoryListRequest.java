/*
 * Holds shop and category strings plus page and per_page integers, each mapped to and from a JSON
 * key of the same name.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiCategoryListRequest implements Serializable{

	/**
	 * Typed String here, unlike the int shop of the cash-gift request, so it is sent as JSON text.
	 */
	public String shop;
	public String category;
	public int page;
	public int per_page;

	public EcapiCategoryListRequest() {

	}

	/**
	 * A null argument leaves every field as it was. Absent strings read as empty strings, and
	 * absent numbers read as 0.
	 */
	public void fromJson(JSONObject localObject) throws JSONException {

		if (null == localObject) {
			return;
		}

		JSONArray itemJSONArray = new JSONArray();

		shop = localObject.optString("shop");

		category = localObject.optString("category");

		page = localObject.optInt("page");

		per_page = localObject.optInt("per_page");

	}

	public JSONObject toJson() throws JSONException {

		JSONObject localObject = new JSONObject();
		
		JSONArray itemJSONArray = new JSONArray();

		// Null strings are dropped from the output, while page and per_page are always written.
		localObject.put("shop", shop);

		localObject.put("category", category);

		localObject.put("page", page);

		localObject.put("per_page", per_page);

		return localObject;

	}

}
