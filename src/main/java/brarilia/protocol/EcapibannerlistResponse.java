/*
 * Parses the reply's banners array into BANNER objects appended to banners; a null reply or an
 * absent array adds nothing.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapibannerlistResponse implements Serializable {

	public ArrayList<BANNER> banners = new ArrayList<BANNER>();

	public void fromJson(JSONObject localObject) throws JSONException {
		if (localObject == null) {
			return;
		}
		JSONArray itemArray = localObject.optJSONArray("banners");
		// Banners accumulate across calls on one instance, since the list is never cleared.
		for (int i = 0; itemArray != null && i < itemArray.length(); i++) {
			BANNER item = new BANNER();
			item.fromJson(itemArray.getJSONObject(i));
			banners.add(item);
		}
	}
}
