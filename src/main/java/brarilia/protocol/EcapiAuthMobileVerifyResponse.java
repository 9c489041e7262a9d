/*
 * Its fromJson ignores its argument, so this reply gives no parsed data.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapiAuthMobileVerifyResponse implements Serializable {

	public void fromJson(JSONObject localObject) throws JSONException {
	}

}
