/*
 * Serializes the reset request as a single email field; a null email leaves the object empty.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapiAuthDefaultResetRequest implements Serializable {

	public String email;

	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		localObject.put("email", email);
		return localObject;
	}

}
