/*
 * Serializes values as a JSON array under the values key, each USER_VALUE written by its own
 * toJson in list order.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiUserProfileUpdateRequest implements Serializable {

	public ArrayList<USER_VALUE> values = new ArrayList<USER_VALUE>();

	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		// An empty values list still sends an empty array, so the key is always present.
		JSONArray valuesArray = new JSONArray();
		for (USER_VALUE value : values) {
			valuesArray.put(value.toJson());
		}
		localObject.put("values", valuesArray);
		return localObject;
	}

}
