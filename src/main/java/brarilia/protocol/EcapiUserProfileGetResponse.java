/*
 * Replaces user with a new USER filled from the reply's user object; a null reply keeps the
 * previous user.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapiUserProfileGetResponse implements Serializable {

	public USER user;

	public void fromJson(JSONObject localObject) throws JSONException {
		if (localObject == null) {
			return;
		}
		user = new USER();
		user.fromJson(localObject.optJSONObject("user"));
	}
}
