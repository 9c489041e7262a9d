/*
 * Holds the version string, download link and release notes of an app version, copied between
 * fields and JSON keys of the same names in both directions.
 */
package appcore.api.version;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VERSION_INFO implements Serializable {

	public String version;
	public String download_url;
	public String content;

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null)
			return;
		JSONArray jsonArray = new JSONArray();
		version = Utils.getString(jsonObject, "version");
		download_url = Utils.getString(jsonObject, "download_url");
		content = Utils.getString(jsonObject, "content");
	}

	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		// JSONObject.put removes the key when the value is null, so unset fields are absent from
		// the output rather than written as null.
		localItemObject.put("version", version);
		localItemObject.put("download_url", download_url);
		localItemObject.put("content", content);
		return localItemObject;
	}
}
