/*
 * Wraps the batch list in a JSON object under the batch key, each BATCH_REQUEST written by its own
 * toJson in list order.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiaccessbatchRequest implements Serializable {

	public ArrayList<BATCH_REQUEST> batch = new ArrayList<BATCH_REQUEST>();

	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		// With no items queued, an empty batch array is still sent.
		JSONArray batchArray = new JSONArray();
		for (BATCH_REQUEST item : batch) {
			batchArray.put(item.toJson());
		}
		localObject.put("batch", batchArray);
		return localObject;
	}

}
