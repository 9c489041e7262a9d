/*
 * One splash screen: a photo and the begin and end times, kept as strings as the server sends
 * them.
 */
package appcore.api.splash;

import foundation.helper.Utils;
import brarilia.protocol.PHOTO;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SPLASH implements Serializable {

	public PHOTO photo;
	public String begin_at;
	public String finish_at;

	public void fromJson(JSONObject localObject) throws JSONException {
		if (localObject == null) {
			return;
		}
		// The photo object is created whenever the splash itself is present, even if the "photo"
		// key is absent.
		photo = new PHOTO();
		photo.fromJson(localObject.optJSONObject("photo"));
		begin_at = Utils.getString(localObject, "begin_at");
		finish_at = Utils.getString(localObject, "finish_at");
	}
}
