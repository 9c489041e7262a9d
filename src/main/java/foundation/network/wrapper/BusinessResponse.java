/*
 * Listener for a finished request, given its URL, JSON reply and status; may throw JSONException.
 */
package foundation.network.wrapper;

import foundation.network.vender.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

public interface BusinessResponse {
	void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException;
}
