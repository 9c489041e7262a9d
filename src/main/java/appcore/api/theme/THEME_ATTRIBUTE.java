/*
 * Holds one key and its value, taken from a single-entry JSON object.
 */
package appcore.api.theme;

import foundation.helper.Utils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class THEME_ATTRIBUTE {
	String key;
	String value;
	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			Iterator<String> iterator = jsonObject.keys();
			// Takes the first key the iterator yields. org.json does not fix key order, so an
			// object with more keys gives an arbitrary pair, and an empty object throws
			// NoSuchElementException.
			this.key = (String) iterator.next();
			this.value = Utils.getString(jsonObject, this.key);
		}
	}
	
	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		localItemObject.put(key, value);
		return localItemObject;
	}
}
