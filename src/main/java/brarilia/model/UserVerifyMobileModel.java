/*
 * Sends a mobile number to the verify API and shows the given dialog while it runs. On a zero
 * status the reply is parsed into the API's response and the caller's HttpApiResponse receives the
 * API object. Any other status is passed to NetworkErrorHandler along with the error description.
 */
package brarilia.model;

import android.app.Dialog;
import android.content.Context;

import appcore.utility.NetworkErrorHandler;

import foundation.helper.Utils;
import foundation.network.vender.androidquery.callback.AjaxStatus;
import foundation.network.wrapper.HttpApiResponse;
import foundation.network.wrapper.NetworkCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import brarilia.protocol.EcapiAuthMobileVerifyApi;

/**
 * Asks the server whether a mobile number may be used for signup, showing dialog while it runs.
 */
public class UserVerifyMobileModel extends BaseModel {

	/**
	 * Replaced on each call; the callback reads it through the field, so it sees whichever request
	 * was made last.
	 */
	private EcapiAuthMobileVerifyApi mEcapiAuthMobileVerifyApi;

	public UserVerifyMobileModel(Context context) {
		super(context);
	}

	public void verifyMobile(HttpApiResponse businessResponse, String mobile, Dialog dialog) {
		mEcapiAuthMobileVerifyApi = new EcapiAuthMobileVerifyApi();
		mEcapiAuthMobileVerifyApi.request.mobile = mobile;
		mEcapiAuthMobileVerifyApi.httpApiResponse = businessResponse;
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				// The reply is passed through decryptData before both the base class's callback
				// and the parser.
				jo = decryptData(jo);
				UserVerifyMobileModel.this.callback(this, url, jo, status);
				try {
					int code = status.getErrorCode();
					if (code == 0) {
						mEcapiAuthMobileVerifyApi.response.fromJson(jo);
						mEcapiAuthMobileVerifyApi.httpApiResponse.OnHttpResponse(mEcapiAuthMobileVerifyApi);
					} else {
						NetworkErrorHandler.handleAppError(mContext, url, code, status.getErrorDesc());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			// If building params fails, the request is sent with an empty map and without the
			// number.
			params = Utils.transformJsonToMap(mEcapiAuthMobileVerifyApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		cb.url(EcapiAuthMobileVerifyApi.apiURI).type(JSONObject.class).params(params);
		ajaxProgress(cb, dialog);
	}
}
