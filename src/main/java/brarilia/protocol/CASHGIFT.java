/*
 * Converts a cash gift to and from JSON: its value, condition, effective and expiry texts, and a
 * status number.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CASHGIFT implements Serializable {

	public String id;
	public String name;
	public int value;
	public int condition;
	public String effective;
	public String expires;
	public int status;

	public void fromJson(JSONObject localObject) throws JSONException {
		if (localObject == null) {
			return;
		}
		id = Utils.getString(localObject, "id");
		name = Utils.getString(localObject, "name");
		// value, condition and status are read with optInt, so a missing or non-numeric field
		// becomes 0, and toJson then writes that 0 back.
		value = localObject.optInt("value");
		condition = localObject.optInt("condition");
		effective = Utils.getString(localObject, "effective");
		expires = Utils.getString(localObject, "expires");
		status = localObject.optInt("status");
	}

	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		// A null id, name, effective or expires is left out of the output, since org.json removes
		// a key when it is given null.
		localObject.put("id", id);
		localObject.put("name", name);
		localObject.put("value", value);
		localObject.put("condition", condition);
		localObject.put("effective", effective);
		localObject.put("expires", expires);
		localObject.put("status", status);
		return localObject;
	}
}
