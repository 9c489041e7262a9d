/*
 * Replaces site_info with a new SITE_INFO filled from the reply's site_info object; a null reply
 * keeps the previous value.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapiSiteGetResponse implements Serializable {

	public SITE_INFO site_info;

	public void fromJson(JSONObject localObject) throws JSONException {
		if (null == localObject) {
			return;
		}
		site_info = new SITE_INFO();
		site_info.fromJson(localObject.optJSONObject("site_info"));
	}

}
