/*
 * The config request has no parameters, so toJson always yields an empty JSON object.
 */
package appcore.api.config;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapiConfigGetRequest implements Serializable {

	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		return localObject;
	}

}
