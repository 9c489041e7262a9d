/*
 * Serializes the shop-list filters, sort and paging as JSON; string filters left null are omitted,
 * while the int fields always go out, defaulting to 0. Each call builds a fresh object from the
 * current field values.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapiShopListRequest implements Serializable {

	public String brand;
	public String category;
	public String keyword;
	public int sort_key;
	public int sort_value;
	public int page;
	public int per_page;

	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		localObject.put("brand", brand);
		localObject.put("category", category);
		localObject.put("keyword", keyword);
		localObject.put("sort_key", sort_key);
		localObject.put("sort_value", sort_value);
		localObject.put("page", page);
		localObject.put("per_page", per_page);
		return localObject;
	}

}
