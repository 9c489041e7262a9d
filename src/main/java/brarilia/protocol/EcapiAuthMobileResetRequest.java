/*
 * Serializes a mobile reset as mobile, code and password; put leaves out any field that is null.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapiAuthMobileResetRequest implements Serializable {

	public String mobile;
	public String code;
	public String password;

	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		localObject.put("mobile", mobile);
		localObject.put("code", code);
		localObject.put("password", password);
		return localObject;
	}

}
