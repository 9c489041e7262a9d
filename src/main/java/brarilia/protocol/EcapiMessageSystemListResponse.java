/*
 * Parses a page of system messages: a PAGED object from the paged key and a SYSTEM_MESSAGE for
 * each element of the messages array, appended in order; toJson writes both back.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiMessageSystemListResponse implements Serializable{
	public PAGED paged;
	public ArrayList<SYSTEM_MESSAGE> messages = new ArrayList<>();

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (null == jsonObject) {
			return;
		}
		JSONArray jsonArray;

		// A PAGED is always created, even without a paged key, so once fromJson has run toJson
		// always emits paged.
		paged = new PAGED();
		paged.fromJson(jsonObject.optJSONObject("paged"));
		jsonArray = jsonObject.optJSONArray("messages");
		// A missing array leaves messages as it was; parsing twice into one instance appends the
		// items again.
		if (null != jsonArray) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject subItemObject = jsonArray.getJSONObject(i);
				SYSTEM_MESSAGE subItem;

				subItem = new SYSTEM_MESSAGE();
				subItem.fromJson(subItemObject);
				messages.add(subItem);
			}
		}
	}

	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		JSONArray jsonArray;

		if(paged != null) {
			localItemObject.put("paged", paged.toJson());
		}
		jsonArray = new JSONArray();
		for (int i = 0; i < messages.size(); i++) {
			SYSTEM_MESSAGE itemData = messages.get(i);
			JSONObject itemJSONObject = itemData.toJson();
			jsonArray.put(itemJSONObject);
		}
		// Always written, as an empty array when no messages are held.
		localItemObject.put("messages", jsonArray);

		return localItemObject;
	}
}
