/*
 * Holds the integers page, per_page and status, copied to and from JSON keys of the same names.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiCashgiftListRequest implements Serializable{

	public int page;
	public int per_page;
	public int status;

	public EcapiCashgiftListRequest() {

	}

	/**
	 * A null argument leaves all three fields alone. Each absent or non-numeric key becomes 0, so
	 * a status of 0 cannot be told apart from a missing one.
	 */
	public void fromJson(JSONObject localObject) throws JSONException {

		if (null == localObject) {
			return;
		}

		JSONArray itemJSONArray = new JSONArray();

		page = localObject.optInt("page");

		per_page = localObject.optInt("per_page");

		status = localObject.optInt("status");

	}

	public JSONObject toJson() throws JSONException {

		JSONObject localObject = new JSONObject();
		
		JSONArray itemJSONArray = new JSONArray();

		// All three integers are always written, even when left at their default of 0.
		localObject.put("page", page);

		localObject.put("per_page", per_page);

		localObject.put("status", status);

		return localObject;

	}

}
