/*
 * Holds six string fields and maps each to and from a JSON key of the same name, with no nested
 * objects or lists.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiConsigneeAddRequest implements Serializable{

	public String name;
	public String mobile;
	public String tel;
	public String zip_code;
	public String region;
	public String address;

	public EcapiConsigneeAddRequest() {

	}

	/**
	 * A null argument leaves all six fields unchanged. Each missing key becomes an empty string,
	 * so after a non-null parse no field is null.
	 */
	public void fromJson(JSONObject localObject) throws JSONException {

		if (null == localObject) {
			return;
		}

		JSONArray itemJSONArray = new JSONArray();

		name = localObject.optString("name");

		mobile = localObject.optString("mobile");

		tel = localObject.optString("tel");

		// Read with optString, so a JSON number under this key is kept as its text form rather
		// than rejected.
		zip_code = localObject.optString("zip_code");

		region = localObject.optString("region");

		address = localObject.optString("address");

	}

	public JSONObject toJson() throws JSONException {

		JSONObject localObject = new JSONObject();
		
		JSONArray itemJSONArray = new JSONArray();

		// Each null field is left out, so toJson on a freshly built object returns {}.
		localObject.put("name", name);

		localObject.put("mobile", mobile);

		localObject.put("tel", tel);

		localObject.put("zip_code", zip_code);

		localObject.put("region", region);

		localObject.put("address", address);

		return localObject;

	}

}
