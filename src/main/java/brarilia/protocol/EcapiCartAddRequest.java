/*
 * Holds a product string, a list of property strings and an integer amount, each mapped to and
 * from a JSON key of the same name.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiCartAddRequest implements Serializable{

	public String product;
	public ArrayList<String> property;
	public int amount;

	public EcapiCartAddRequest() {

		property = new ArrayList<String>();

	}

	/**
	 * A null argument changes nothing. A missing "product" reads as an empty string and a missing
	 * "amount" reads as 0.
	 */
	public void fromJson(JSONObject localObject) throws JSONException {

		if (null == localObject) {
			return;
		}

		JSONArray itemJSONArray = new JSONArray();
		String itemData = null;

		product = localObject.optString("product");

		itemJSONArray = localObject.optJSONArray("property");
		// A missing "property" is treated as an empty array, so the loop runs zero times and
		// parsing still goes on to read "amount".
		if (null == itemJSONArray) {
			itemJSONArray = new JSONArray();
		}

		for (int i = 0; i < itemJSONArray.length(); ++i) {
			// optString turns a numeric element such as 12 into "12". Items are appended to
			// whatever the list already holds.
			itemData = itemJSONArray.optString(i);
			property.add(itemData);
		}

		amount = localObject.optInt("amount");

	}

	public JSONObject toJson() throws JSONException {

		JSONObject localObject = new JSONObject();
		
		JSONArray itemJSONArray = new JSONArray();

		// org.json drops a key whose value is null, so a null product is absent from the output
		// and reads back as an empty string.
		localObject.put("product", product);

		itemJSONArray = new JSONArray();
		for (int i = 0; i < property.size(); ++i) {
			String itemData = property.get(i);
			itemJSONArray.put(itemData);
		}
		// Always written, as [] when the list is empty.
		localObject.put("property", itemJSONArray);

		localObject.put("amount", amount);

		return localObject;

	}

}
