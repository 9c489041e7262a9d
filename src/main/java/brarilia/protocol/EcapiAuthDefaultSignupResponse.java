/*
 * Decodes the signup reply into a user and a token. optString turns a missing token into an empty
 * string, and null input leaves both fields null.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapiAuthDefaultSignupResponse implements Serializable {

	public USER user;
	public String token;

	public void fromJson(JSONObject localObject) throws JSONException {
		if (null == localObject) {
			return;
		}
		user = new USER();
		user.fromJson(localObject.optJSONObject("user"));
		token = localObject.optString("token");
	}

}
