/*
 * Has no fields: fromJson reads nothing, and toJson returns a new empty JSON object each time, so
 * the request body is always {}.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiCartGetRequest implements Serializable{

	public EcapiCartGetRequest() {

	}

	public void fromJson(JSONObject localObject) throws JSONException {

		if (null == localObject) {
			return;
		}

		JSONArray itemJSONArray = new JSONArray();

	}

	public JSONObject toJson() throws JSONException {

		JSONObject localObject = new JSONObject();
		
		JSONArray itemJSONArray = new JSONArray();

		return localObject;

	}

}
