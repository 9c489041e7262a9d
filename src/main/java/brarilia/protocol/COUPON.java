/*
 * Decodes one coupon from a JSON object: identifiers, a numeric condition, start and end times, a
 * status and a list of text lines.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class COUPON implements Serializable {

	public String id;
	public String name;
	public int condition;
	public long start_at;
	public long end_at;
	public int status;
	public ArrayList<String> infos = new ArrayList<String>();

	public void fromJson(JSONObject localObject) throws JSONException {
		if (localObject == null) {
			return;
		}
		JSONArray itemArray;
		id = Utils.getString(localObject, "id");
		name = Utils.getString(localObject, "name");
		// optInt and optLong give 0 when the key is absent or not numeric, so a missing start_at
		// reads as 0.
		condition = localObject.optInt("condition");
		start_at = localObject.optLong("start_at");
		end_at = localObject.optLong("end_at");
		status = localObject.optInt("status");
		itemArray = localObject.optJSONArray("infos");
		// Each element is read as a string, and infos is not cleared first, so each call adds to
		// what earlier calls put there.
		for (int i = 0; itemArray != null && i < itemArray.length(); i++) {
			infos.add(itemArray.getString(i));
		}
	}
}
