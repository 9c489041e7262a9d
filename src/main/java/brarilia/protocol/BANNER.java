/*
 * Reads a banner's photo and link from JSON.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BANNER implements Serializable {

	public PHOTO photo;
	public String link;

	public void fromJson(JSONObject localObject) throws JSONException {
		if (localObject == null) {
			return;
		}
		// A PHOTO is created even when the reply has no "photo" object, so photo is never null
		// after fromJson on a non-null object.
		photo = new PHOTO();
		photo.fromJson(localObject.optJSONObject("photo"));
		link = Utils.getString(localObject, "link");
	}
}
