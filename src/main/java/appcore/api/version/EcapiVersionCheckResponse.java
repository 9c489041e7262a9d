/*
 * Parses and rebuilds the version-check response, whose single field is a VERSION_INFO nested
 * under the "version_info" key, delegating the inner fields to that class.
 */
package appcore.api.version;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiVersionCheckResponse implements Serializable {

	public appcore.api.version.VERSION_INFO version_info;

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null)
			return;
		JSONArray jsonArray = new JSONArray();
		// optJSONObject gives null for a missing key, so VERSION_INFO.fromJson returns early and
		// version_info becomes an object with all fields null, never null itself.
		appcore.api.version.VERSION_INFO version_info1 = new appcore.api.version.VERSION_INFO();
		version_info1.fromJson(jsonObject.optJSONObject("version_info"));
		this.version_info = version_info1;
	}

	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		// A null version_info is left out, so toJson on an unparsed response yields an empty
		// object.
		if (version_info != null) {
			localItemObject.put("version_info", version_info.toJson());
		}
		return localItemObject;
	}
}
