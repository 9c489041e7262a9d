/*
 * Sends old_password and password as JSON strings; either one left null is omitted from the body
 * rather than sent as null.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapiUserPasswordUpdateRequest implements Serializable {

	public String old_password;
	public String password;

	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		localObject.put("old_password", old_password);
		localObject.put("password", password);
		return localObject;
	}

}
