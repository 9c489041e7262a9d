/*
 * Holds one page of brand results: a paging block and a list of BRAND entries. Each entry is
 * parsed and serialized by BRAND's own fromJson and toJson, and the paging block by PAGED's.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiBrandListResponse implements Serializable{

	public PAGED paged;
	/**
	 * The constructor creates this list empty, so toJson can iterate it without a null check.
	 */
	public ArrayList<BRAND> brands;

	public EcapiBrandListResponse() {

		brands = new ArrayList<BRAND>();

	}

	/**
	 * A null argument returns with nothing changed. Otherwise paged is always replaced by a fresh
	 * PAGED, even when the "paged" key is absent; optJSONObject then passes null to
	 * PAGED.fromJson.
	 */
	public void fromJson(JSONObject localObject) throws JSONException {

		if (null == localObject) {
			return;
		}

		JSONArray itemJSONArray = new JSONArray();

		PAGED paged = new PAGED();
		paged.fromJson(localObject.optJSONObject("paged"));
		this.paged = paged;

		JSONObject itemJSONObject = null;
		BRAND itemData = null;

		// If "brands" is missing or is not an array, parsing stops here and brands keeps its old
		// contents. Parsed items are appended, and the list is not cleared first.
		itemJSONArray = localObject.optJSONArray("brands");
		if (null == itemJSONArray) {
			return;
		}

		for (int i = 0; i < itemJSONArray.length(); ++i) {
			// getJSONObject throws JSONException on an element that is not an object, which ends
			// the loop with the earlier items already added.
			itemJSONObject = itemJSONArray.getJSONObject(i);
			itemData = new BRAND();
			itemData.fromJson(itemJSONObject);
			brands.add(itemData);
		}

	}

	public JSONObject toJson() throws JSONException {

		JSONObject localObject = new JSONObject();
		
		JSONArray itemJSONArray = new JSONArray();

		// "paged" is omitted when unset, but "brands" is always written, as [] when the list is
		// empty.
		if (paged != null) {
			localObject.put("paged", paged.toJson());
		}

		itemJSONArray = new JSONArray();
		for (int i = 0; i < brands.size(); ++i) {
			BRAND itemData = brands.get(i);
			JSONObject itemJSONObject = itemData.toJson();
			itemJSONArray.put(itemJSONObject);
		}
		localObject.put("brands", itemJSONArray);

		return localObject;

	}

}
