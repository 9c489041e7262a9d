/*
 * Reads the config reply into its three sections: config, platform and feature.
 */
package appcore.api.config;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapiConfigGetResponse implements Serializable {

	public CONFIG config;
	public PLATFORM platform;
	public FEATURE feature;

	public void fromJson(JSONObject localObject) throws JSONException {
		// A null reply leaves all three sections null, while a missing section still gets an empty
		// object whose fields keep their defaults.
		if (null == localObject) {
			return;
		}
		config = new CONFIG();
		config.fromJson(localObject.optJSONObject("config"));
		platform = new PLATFORM();
		platform.fromJson(localObject.optJSONObject("platform"));
		feature = new FEATURE();
		feature.fromJson(localObject.optJSONObject("feature"));
	}

}
