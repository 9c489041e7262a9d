/*
 * Sends the user's profile field values and shows a progress dialog until the reply arrives. On a
 * zero status the reply's user is parsed. When that user is marked complete, SESSION stores the
 * login flag and the user serialized as JSON text, both committed to preferences, before the
 * caller's HttpApiResponse runs. Any other status goes to NetworkErrorHandler.
 */
package brarilia.model;

import android.app.Dialog;
import android.content.Context;

import appcore.utility.NetworkErrorHandler;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;

import foundation.helper.Utils;
import foundation.network.vender.androidquery.callback.AjaxStatus;
import foundation.network.wrapper.HttpApiResponse;
import foundation.network.wrapper.NetworkCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import brarilia.SESSION;
import brarilia.protocol.EcapiUserProfileUpdateApi;
import brarilia.protocol.USER_VALUE;

/**
 * Sends the answers to the profile fields with the stored token; once the server counts the
 * user as complete, the session is marked logged in, as a sign-in would.
 */
public class UserProfileUpdateModel extends BaseModel {
	private EcapiUserProfileUpdateApi mEcapiUserProfileUpdateApi;

	public UserProfileUpdateModel(Context context) {
		super(context);
	}

	public void updateProfile(HttpApiResponse businessResponse, ArrayList<USER_VALUE> values, Dialog dialog) {
		mEcapiUserProfileUpdateApi = new EcapiUserProfileUpdateApi();
		mEcapiUserProfileUpdateApi.request.values = values;
		mEcapiUserProfileUpdateApi.httpApiResponse = businessResponse;
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				jo = decryptData(jo);
				// The base class's callback runs on every reply, success or failure, before the
				// status is checked.
				UserProfileUpdateModel.this.callback(this, url, jo, status);
				int error_code = status.getErrorCode();
				try {
					if (error_code == 0) {
						mEcapiUserProfileUpdateApi.response.fromJson(jo);
						// An incomplete user leaves the session as it was. The caller is still
						// notified and can read the flag from the response.
						if (mEcapiUserProfileUpdateApi.response.user.is_completed) {
							SESSION.getInstance().setIsLogin(true);
							// Written after setIsLogin, so the saved login flag can be true while
							// userInfo still holds the previous value, if this write does not
							// happen.
							SESSION.getInstance().setUserInfo(JSONObjectInstrumentation.toString(mEcapiUserProfileUpdateApi.response.user.toJson()));
						}
						mEcapiUserProfileUpdateApi.httpApiResponse.OnHttpResponse(mEcapiUserProfileUpdateApi);
					} else {
						// The API path is reported here, not the url that was actually called.
						NetworkErrorHandler.handleAppError(mContext, EcapiUserProfileUpdateApi.apiURI, error_code, status.getErrorDesc());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			params = Utils.transformJsonToMap(mEcapiUserProfileUpdateApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		cb.url(EcapiUserProfileUpdateApi.apiURI).type(JSONObject.class).params(params);
		// The dialog is always passed to ajaxProgress, so callers are expected to supply one.
		ajaxProgress(cb, dialog);
	}
}
