/*
 * Holds a single good string, sent and read under the "good" key.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiCartDeleteRequest implements Serializable{

	public String good;

	public EcapiCartDeleteRequest() {

	}

	/**
	 * A null argument leaves good as it was; a missing key sets it to an empty string.
	 */
	public void fromJson(JSONObject localObject) throws JSONException {

		if (null == localObject) {
			return;
		}

		JSONArray itemJSONArray = new JSONArray();

		good = localObject.optString("good");

	}

	public JSONObject toJson() throws JSONException {

		JSONObject localObject = new JSONObject();
		
		JSONArray itemJSONArray = new JSONArray();

		// A null good is dropped by org.json, giving an empty object {}.
		localObject.put("good", good);

		return localObject;

	}

}
