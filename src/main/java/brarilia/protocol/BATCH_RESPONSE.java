/*
 * One entry of a batch reply: the API name and its payload as raw JSON text.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BATCH_RESPONSE implements Serializable {

	public String name;
	public String data;

	public void fromJson(JSONObject localObject) throws JSONException {
		if (localObject == null) {
			return;
		}
		name = Utils.getString(localObject, "name");
		// optString turns a missing "data" into an empty string, not null.
		data = localObject.optString("data");
	}
}
