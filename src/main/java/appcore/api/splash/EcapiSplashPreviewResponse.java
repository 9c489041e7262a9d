/*
 * Reads the single previewed splash from the reply's "splash" object.
 */
package appcore.api.splash;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapiSplashPreviewResponse implements Serializable {

	public SPLASH splash;

	public void fromJson(JSONObject localObject) throws JSONException {
		if (null == localObject) {
			return;
		}
		// A missing "splash" key still yields a SPLASH object, left with null fields by its early
		// return.
		splash = new SPLASH();
		splash.fromJson(localObject.optJSONObject("splash"));
	}

}
