/*
 * Summary of one theme as returned by the list and preview endpoints: id, hash, name, begin and
 * finish strings, and download URL. The fields are copied one for one between JSON and this
 * object.
 */
package appcore.api.theme;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class THEME implements Serializable{
	
	public String id;
	public String hash;
	public String name;
	public String begin_at;
	public String finish_at;
	public String download_url;
	
	/**
	 * A null object leaves all six fields unchanged, which for a new THEME means they stay null.
	 */
	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			JSONArray itemArray = new JSONArray();
			this.id = Utils.getString(jsonObject, "id");
			this.hash = Utils.getString(jsonObject, "hash");
			this.name = Utils.getString(jsonObject, "name");
			this.begin_at = Utils.getString(jsonObject, "begin_at");
			this.finish_at = Utils.getString(jsonObject, "finish_at");
			this.download_url = Utils.getString(jsonObject, "download_url");
			
		}
	}
	
	/**
	 * The keys match those read in fromJson, so toJson output can be fed back into fromJson;
	 * org.json drops any key whose value is null.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		JSONArray itemArray = new JSONArray();
		
		localItemObject.put("id", id);
		localItemObject.put("hash", hash);
		localItemObject.put("name", name);
		localItemObject.put("begin_at", begin_at);
		localItemObject.put("finish_at", finish_at);
		localItemObject.put("download_url", download_url);
		return localItemObject;
	}
}
