/*
 * Turns the reply's history array into SCORE_HISTORY objects appended to history; a null reply or
 * an absent array adds nothing.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiScoreHistoryListResponse implements Serializable {

	public ArrayList<SCORE_HISTORY> history = new ArrayList<SCORE_HISTORY>();

	public void fromJson(JSONObject localObject) throws JSONException {
		if (null == localObject) {
			return;
		}
		JSONArray historyArray = localObject.optJSONArray("history");
		// Entries are appended, never cleared first, so parsing two replies into one instance
		// keeps the earlier items.
		for (int i = 0; historyArray != null && i < historyArray.length(); ++i) {
			SCORE_HISTORY itemData = new SCORE_HISTORY();
			itemData.fromJson(historyArray.getJSONObject(i));
			history.add(itemData);
		}
	}

}
