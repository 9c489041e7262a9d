/*
 * Holds a good string and an integer amount, each mapped to and from a JSON key of the same name.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiCartUpdateRequest implements Serializable{

	public String good;
	public int amount;

	public EcapiCartUpdateRequest() {

	}

	public void fromJson(JSONObject localObject) throws JSONException {

		if (null == localObject) {
			return;
		}

		JSONArray itemJSONArray = new JSONArray();

		// A null argument leaves both fields unchanged; otherwise missing keys give an empty
		// string and 0.
		good = localObject.optString("good");

		amount = localObject.optInt("amount");

	}

	public JSONObject toJson() throws JSONException {

		JSONObject localObject = new JSONObject();
		
		JSONArray itemJSONArray = new JSONArray();

		// A null good is omitted from the output, while amount is always written, as 0 if never
		// set.
		localObject.put("good", good);

		localObject.put("amount", amount);

		return localObject;

	}

}
