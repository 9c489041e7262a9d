package appcore.api.splash;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapiSplashPreviewRequest implements Serializable {

	public String splash;

	/**
	 * A null splash leaves the "splash" key out, so the request is then an empty JSON object.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		localObject.put("splash", splash);
		return localObject;
	}

}
