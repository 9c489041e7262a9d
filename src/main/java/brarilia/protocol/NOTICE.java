/*
 * Reads a notice's title, url and created_at through Utils.getString; with no toJson, this type is
 * only read from replies.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class NOTICE implements Serializable {

	public String title;
	public String url;
	public String created_at;

	public void fromJson(JSONObject localObject) throws JSONException {
		if (localObject == null) {
			return;
		}
		title = Utils.getString(localObject, "title");
		url = Utils.getString(localObject, "url");
		created_at = Utils.getString(localObject, "created_at");
	}
}
