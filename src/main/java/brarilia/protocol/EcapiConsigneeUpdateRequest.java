/*
 * Holds the identifier of the consignee being changed plus its new name, phone, postal, region and
 * address fields, each copied to and from a JSON key of the same name.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiConsigneeUpdateRequest implements Serializable{
	public String consignee;
	public String name;
	public String mobile;
	public String tel;
	public String zip_code;
	public String region;
	public String address;

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (null == jsonObject) {
			return;
		}
		JSONArray jsonArray;

		// Each absent key becomes an empty string, so after fromJson none of these fields is null.
		consignee = jsonObject.optString("consignee");
		name = jsonObject.optString("name");
		mobile = jsonObject.optString("mobile");
		tel = jsonObject.optString("tel");
		zip_code = jsonObject.optString("zip_code");
		region = jsonObject.optString("region");
		address = jsonObject.optString("address");
	}

	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		JSONArray jsonArray;

		// Fields left null are dropped from the output, so only set values are sent; after a pass
		// through fromJson they come back as empty strings and are sent instead.
		localItemObject.put("consignee", consignee);
		localItemObject.put("name", name);
		localItemObject.put("mobile", mobile);
		localItemObject.put("tel", tel);
		localItemObject.put("zip_code", zip_code);
		localItemObject.put("region", region);
		localItemObject.put("address", address);

		return localItemObject;
	}
}
