/*
 * Decodes one page of notices together with its paging data.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiNoticeListResponse implements Serializable {

	public PAGED paged;
	public ArrayList<NOTICE> notices = new ArrayList<NOTICE>();

	public void fromJson(JSONObject localObject) throws JSONException {
		if (localObject == null) {
			return;
		}
		JSONArray itemArray;
		// paged is always created, even when the key is absent, so after non-null input it is
		// never null.
		paged = new PAGED();
		paged.fromJson(localObject.optJSONObject("paged"));
		itemArray = localObject.optJSONArray("notices");
		// Each element must be a JSON object, or getJSONObject throws; notices are added to the
		// list, which is not cleared first.
		for (int i = 0; itemArray != null && i < itemArray.length(); i++) {
			NOTICE item = new NOTICE();
			item.fromJson(itemArray.getJSONObject(i));
			notices.add(item);
		}
	}
}
