package brarilia.model;

import android.app.Dialog;
import android.content.Context;

import foundation.network.vender.androidquery.callback.AjaxStatus;
import foundation.network.wrapper.NetworkCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Trades a WeChat sign-in code for an access token with a GET to the given WeChat URL. The raw
 * reply goes to the registered listeners' OnMessageResponse.
 */
public class WXLoginModel extends BaseModel {

	public WXLoginModel(Context context) {
		super(context);
	}

	/**
	 * This is a plain GET with no params, so the code must already be in url.
	 */
	public void getAccessCode(String url, Dialog dialog) {
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				WXLoginModel.this.callback(this, url, jo, status);
				try {
					// The reply is forwarded whatever its status, so listeners must check the
					// status themselves.
					OnMessageResponse(url, jo, status);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		cb.url(url).type(JSONObject.class);
		ajaxProgress(cb, dialog);
	}
}
