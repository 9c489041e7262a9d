/*
 * Serializes sign-in credentials as username and password; put drops either key when its value is
 * null.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapiAuthSigninRequest implements Serializable {

	public String username;
	public String password;

	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		localObject.put("username", username);
		localObject.put("password", password);
		return localObject;
	}

}
