/*
 * Serializes a mobile signup with mobile, password, code and gender. put drops null strings, and
 * gender is sent as 0 when unset.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapiAuthMobileSignupRequest implements Serializable {

	public String mobile;
	public String password;
	public String code;
	public int gender;

	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		localObject.put("mobile", mobile);
		localObject.put("password", password);
		localObject.put("code", code);
		localObject.put("gender", gender);
		return localObject;
	}

}
