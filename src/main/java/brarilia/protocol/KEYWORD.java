/*
 * Reads one keyword's content from a JSON object through Utils.getString; null input leaves
 * content unchanged.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class KEYWORD implements Serializable {

	public String content;

	public void fromJson(JSONObject localObject) throws JSONException {
		if (localObject == null) {
			return;
		}
		content = Utils.getString(localObject, "content");
	}
}
