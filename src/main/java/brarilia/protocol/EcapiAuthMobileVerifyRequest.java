/*
 * Serializes the verify request as a single mobile field; a null mobile leaves the object empty.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapiAuthMobileVerifyRequest implements Serializable {

	public String mobile;

	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		localObject.put("mobile", mobile);
		return localObject;
	}

}
