/*
 * One service's settings as six string fields, read and written under the same JSON keys.
 */
package appcore.api.config;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CONFIG_ITEM implements Serializable {

	public String app_id;
	public String app_key;
	public String app_secret;
	public String kefu_url;
	public String token;
	public String domain;

	public void fromJson(JSONObject localObject) throws JSONException {
		// Null input returns early and keeps the current field values.
		if (localObject == null) {
			return;
		}
		app_id = Utils.getString(localObject, "app_id");
		app_key = Utils.getString(localObject, "app_key");
		app_secret = Utils.getString(localObject, "app_secret");
		kefu_url = Utils.getString(localObject, "kefu_url");
		token = Utils.getString(localObject, "token");
		domain = Utils.getString(localObject, "domain");
	}

	/**
	 * A null field is left out of the result, because JSONObject.put with a null value removes the
	 * key.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		localObject.put("app_id", app_id);
		localObject.put("app_key", app_key);
		localObject.put("app_secret", app_secret);
		localObject.put("kefu_url", kefu_url);
		localObject.put("token", token);
		localObject.put("domain", domain);
		return localObject;
	}
}
