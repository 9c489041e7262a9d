/*
 * Maps an id and name pair to and from JSON; reading goes through Utils.getString, and null input
 * leaves both fields as they were.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class INVOICE_CONTENT implements Serializable {

	public String id;
	public String name;

	public void fromJson(JSONObject localObject) throws JSONException {
		if (localObject == null) {
			return;
		}
		id = Utils.getString(localObject, "id");
		name = Utils.getString(localObject, "name");
	}

	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		// Writing uses the plain fields, so a null id or name is left out of the output.
		localObject.put("id", id);
		localObject.put("name", name);
		return localObject;
	}
}
