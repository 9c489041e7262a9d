/*
 * Parses the reply's batch array into BATCH_RESPONSE objects appended to batch; a null reply or an
 * absent array adds nothing.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiaccessbatchResponse implements Serializable {

	public ArrayList<BATCH_RESPONSE> batch = new ArrayList<BATCH_RESPONSE>();

	public void fromJson(JSONObject localObject) throws JSONException {
		if (localObject == null) {
			return;
		}
		JSONArray itemArray = localObject.optJSONArray("batch");
		for (int i = 0; itemArray != null && i < itemArray.length(); i++) {
			BATCH_RESPONSE item = new BATCH_RESPONSE();
			// A non-object element makes getJSONObject throw, leaving the earlier responses
			// already added.
			item.fromJson(itemArray.getJSONObject(i));
			batch.add(item);
		}
	}
}
