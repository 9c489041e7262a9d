/*
 * Decodes one page of products together with its paging data.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiRecommendProductListResponse implements Serializable {

	public PAGED paged;
	public ArrayList<PRODUCT> products = new ArrayList<PRODUCT>();

	public void fromJson(JSONObject localObject) throws JSONException {
		if (localObject == null) {
			return;
		}
		JSONArray itemArray;
		// paged is always created; when the key is absent, PAGED.fromJson receives null.
		paged = new PAGED();
		paged.fromJson(localObject.optJSONObject("paged"));
		itemArray = localObject.optJSONArray("products");
		// A missing "products" array leaves the list as it was; each element must be an object, or
		// getJSONObject throws. Products are added, not replaced.
		for (int i = 0; itemArray != null && i < itemArray.length(); i++) {
			PRODUCT item = new PRODUCT();
			item.fromJson(itemArray.getJSONObject(i));
			products.add(item);
		}
	}
}
