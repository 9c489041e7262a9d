/*
 * Decodes a flat list of regions with no paging data.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiRegionListResponse implements Serializable {

	public ArrayList<REGION> regions = new ArrayList<REGION>();

	public void fromJson(JSONObject localObject) throws JSONException {
		if (null == localObject) {
			return;
		}
		JSONArray regionsArray = localObject.optJSONArray("regions");
		// A missing "regions" array leaves the list empty; each element must be an object, or
		// getJSONObject throws. Regions are added, not replaced.
		for (int i = 0; regionsArray != null && i < regionsArray.length(); ++i) {
			REGION itemData = new REGION();
			itemData.fromJson(regionsArray.getJSONObject(i));
			regions.add(itemData);
		}
	}

}
