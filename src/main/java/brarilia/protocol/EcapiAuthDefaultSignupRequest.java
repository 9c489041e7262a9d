/*
 * Serializes a signup with username, email, password and gender. put drops null strings, and
 * gender is sent as 0 when unset.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapiAuthDefaultSignupRequest implements Serializable {

	public String username;
	public String email;
	public String password;
	public int gender;

	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		localObject.put("username", username);
		localObject.put("email", email);
		localObject.put("password", password);
		localObject.put("gender", gender);
		return localObject;
	}

}
