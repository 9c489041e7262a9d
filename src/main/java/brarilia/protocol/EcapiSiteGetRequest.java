/*
 * Serializes the site-get request as an empty JSON object; this call takes no parameters.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapiSiteGetRequest implements Serializable {

	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		return localObject;
	}

}
