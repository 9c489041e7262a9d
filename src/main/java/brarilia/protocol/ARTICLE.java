/*
 * Parses an article's id, title, url and more from JSON; it has no toJson.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ARTICLE implements Serializable {

	public String id;
	public String title;
	public String url;
	public int more;

	public void fromJson(JSONObject localObject) throws JSONException {
		if (localObject == null) {
			return;
		}
		id = Utils.getString(localObject, "id");
		title = Utils.getString(localObject, "title");
		url = Utils.getString(localObject, "url");
		// optInt gives 0 when "more" is missing or not a number.
		more = localObject.optInt("more");
	}
}
