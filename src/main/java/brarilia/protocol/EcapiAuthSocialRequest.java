/*
 * Serializes a social sign-in as an integer vendor code plus access_token and open_id. A null
 * string is dropped, while vendor is sent as 0 when unset.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapiAuthSocialRequest implements Serializable {

	public int vendor;
	public String access_token;
	public String open_id;

	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		localObject.put("vendor", vendor);
		localObject.put("access_token", access_token);
		localObject.put("open_id", open_id);
		return localObject;
	}

}
