/*
 * Serializes the shop list filter as brand and category plus page and per_page. put drops null
 * filters, and the paging ints are sent as 0 when unset.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapiRecommendShopListRequest implements Serializable {

	public String brand;
	public String category;
	public int page;
	public int per_page;

	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		localObject.put("brand", brand);
		localObject.put("category", category);
		localObject.put("page", page);
		localObject.put("per_page", per_page);
		return localObject;
	}

}
