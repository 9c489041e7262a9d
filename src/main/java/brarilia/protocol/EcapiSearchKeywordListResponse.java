/*
 * Parses the reply's keywords array into KEYWORD objects appended to keywords; a null reply or an
 * absent array adds nothing.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiSearchKeywordListResponse implements Serializable {

	public ArrayList<KEYWORD> keywords = new ArrayList<KEYWORD>();

	public void fromJson(JSONObject localObject) throws JSONException {
		if (null == localObject) {
			return;
		}
		JSONArray keywordsArray = localObject.optJSONArray("keywords");
		for (int i = 0; keywordsArray != null && i < keywordsArray.length(); ++i) {
			KEYWORD itemData = new KEYWORD();
			// getJSONObject throws when an element is not an object, stopping after the earlier
			// items were already added.
			itemData.fromJson(keywordsArray.getJSONObject(i));
			keywords.add(itemData);
		}
	}

}
