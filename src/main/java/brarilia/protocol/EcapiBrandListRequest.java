/*
 * Carries the page and per_page paging numbers for a brand listing, copying each to and from a
 * flat JSON object under a key of the same name.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiBrandListRequest implements Serializable{

	public int page;
	public int per_page;

	/**
	 * A null argument leaves both fields unchanged. A missing or non-numeric key reads as 0, and a
	 * numeric string such as "3" reads as 3.
	 */
	public void fromJson(JSONObject localObject) throws JSONException {

		if (null == localObject) {
			return;
		}

		JSONArray itemJSONArray = new JSONArray();

		page = localObject.optInt("page");

		per_page = localObject.optInt("per_page");

	}

	public JSONObject toJson() throws JSONException {

		JSONObject localObject = new JSONObject();
		
		JSONArray itemJSONArray = new JSONArray();

		localObject.put("page", page);

		localObject.put("per_page", per_page);

		return localObject;

	}

}
