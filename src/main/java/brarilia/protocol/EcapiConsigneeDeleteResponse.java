/*
 * Models a delete reply with no fields: fromJson reads nothing from a non-null object, and toJson
 * always returns a new empty JSON object.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiConsigneeDeleteResponse implements Serializable{

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (null == jsonObject) {
			return;
		}
		JSONArray jsonArray;

	}

	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		JSONArray jsonArray;


		return localItemObject;
	}
}
