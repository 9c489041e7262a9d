/*
 * Holds one delivery address as a serializable value and converts it to and from JSON. fromJson
 * fills the fields and appends one REGION for each entry of the "regions" array, and toJson writes
 * the same keys back, with the regions as an array.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CONSIGNEE implements Serializable {

	public String id;
	public String name;
	public String mobile;
	public String address;
	public String zip_code;
	public boolean is_default;
	/**
	 * fromJson appends to this list without clearing it, so it expects a fresh object.
	 * AddAddressFragment joins the names in list order and treats the last entry's id as the
	 * chosen region.
	 */
	public ArrayList<REGION> regions = new ArrayList<REGION>();

	public void fromJson(JSONObject localObject) throws JSONException {
		if (localObject == null) {
			return;
		}
		JSONArray itemArray;
		id = Utils.getString(localObject, "id");
		name = Utils.getString(localObject, "name");
		mobile = Utils.getString(localObject, "mobile");
		address = Utils.getString(localObject, "address");
		zip_code = Utils.getString(localObject, "zip_code");
		// optBoolean gives false when the key is missing or not a boolean, so a missing flag reads
		// as not the default address.
		is_default = localObject.optBoolean("is_default");
		itemArray = localObject.optJSONArray("regions");
		// A missing "regions" key leaves the list empty. An element that is not an object makes
		// getJSONObject throw JSONException.
		for (int i = 0; itemArray != null && i < itemArray.length(); i++) {
			REGION item = new REGION();
			item.fromJson(itemArray.getJSONObject(i));
			regions.add(item);
		}
	}

	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		JSONArray itemArray;
		localObject.put("id", id);
		localObject.put("name", name);
		localObject.put("mobile", mobile);
		localObject.put("address", address);
		localObject.put("zip_code", zip_code);
		localObject.put("is_default", is_default);
		itemArray = new JSONArray();
		for (REGION item : regions) {
			itemArray.put(item.toJson());
		}
		localObject.put("regions", itemArray);
		return localObject;
	}
}
