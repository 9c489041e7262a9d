/*
 * Holds one page of cash gifts: a PAGED block plus a list of CASHGIFT entries, each converted
 * through its own fromJson and toJson.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiCashgiftListResponse implements Serializable{

	public PAGED paged;
	/**
	 * The constructor creates this list empty, so toJson can loop over it without a null check.
	 */
	public ArrayList<CASHGIFT> cashgifts;

	public EcapiCashgiftListResponse() {

		cashgifts = new ArrayList<CASHGIFT>();

	}

	/**
	 * Returns untouched on null input. For any other object, paged is replaced by a new PAGED
	 * whether or not "paged" exists, and a missing key passes null into PAGED.fromJson.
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
		CASHGIFT itemData = null;

		// Parsing stops here when "cashgifts" is missing or is not an array. Otherwise each gift
		// is appended after whatever the list already contains.
		itemJSONArray = localObject.optJSONArray("cashgifts");
		if (null == itemJSONArray) {
			return;
		}

		for (int i = 0; i < itemJSONArray.length(); ++i) {
			// A non-object element makes getJSONObject throw JSONException, and the gifts added
			// before it remain.
			itemJSONObject = itemJSONArray.getJSONObject(i);
			itemData = new CASHGIFT();
			itemData.fromJson(itemJSONObject);
			cashgifts.add(itemData);
		}

	}

	public JSONObject toJson() throws JSONException {

		JSONObject localObject = new JSONObject();
		
		JSONArray itemJSONArray = new JSONArray();

		// "paged" is omitted while unset, whereas "cashgifts" is always emitted, as [] if empty.
		if (paged != null) {
			localObject.put("paged", paged.toJson());
		}

		itemJSONArray = new JSONArray();
		for (int i = 0; i < cashgifts.size(); ++i) {
			CASHGIFT itemData = cashgifts.get(i);
			JSONObject itemJSONObject = itemData.toJson();
			itemJSONArray.put(itemJSONObject);
		}
		localObject.put("cashgifts", itemJSONArray);

		return localObject;

	}

}
