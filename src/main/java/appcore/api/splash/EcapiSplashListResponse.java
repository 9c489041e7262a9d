/*
 * Reads the "splashes" array into SPLASH objects, in the array's order.
 */
package appcore.api.splash;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiSplashListResponse implements Serializable {

	public ArrayList<SPLASH> splashes = new ArrayList<SPLASH>();

	public void fromJson(JSONObject localObject) throws JSONException {
		if (null == localObject) {
			return;
		}
		JSONArray splashesArray = localObject.optJSONArray("splashes");
		// A missing array adds nothing. Entries are appended to the existing list, so a second
		// fromJson on the same response doubles it. getJSONObject throws if an element is not an
		// object.
		for (int i = 0; splashesArray != null && i < splashesArray.length(); ++i) {
			SPLASH itemData = new SPLASH();
			itemData.fromJson(splashesArray.getJSONObject(i));
			splashes.add(itemData);
		}
	}

}
