/*
 * Changes the user's password by sending the new and old passwords to the server. modifyPwd fills
 * a fresh request, converts it to a parameter map and sends it with the caller's progress dialog.
 * The callback decrypts the reply and lets the base model see it. On error code 0 it parses the
 * reply and notifies the listener; otherwise it passes the code and description to
 * NetworkErrorHandler. No SESSION state is changed here.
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

import brarilia.protocol.EcapiUserPasswordUpdateApi;

public class  UserUpdatePasswordModel extends BaseModel {
	private EcapiUserPasswordUpdateApi mEcapiUserPasswordUpdateApi;

	public UserUpdatePasswordModel(Context mContext) {
		super(mContext);
	}

	/**
	 * The new password comes first and old_password second. Both are Strings, so swapping them at
	 * a call site would still compile.
	 */
	public void modifyPwd(HttpApiResponse bussinessResponse, String password,
			String old_password, Dialog dialog) {
		mEcapiUserPasswordUpdateApi = new EcapiUserPasswordUpdateApi();
		mEcapiUserPasswordUpdateApi.request.password = password;
		mEcapiUserPasswordUpdateApi.request.old_password = old_password;
		mEcapiUserPasswordUpdateApi.httpApiResponse = bussinessResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
				jo = decryptData(jo);
                UserUpdatePasswordModel.this.callback(this, url, jo, status);
            	try {
            		int error_code = status.getErrorCode();
					if (error_code == 0) {
						// The parsed reply is stored on the API object handed to the listener.
						mEcapiUserPasswordUpdateApi.response.fromJson(jo);
						mEcapiUserPasswordUpdateApi.httpApiResponse.OnHttpResponse(mEcapiUserPasswordUpdateApi);
					} else {
						NetworkErrorHandler.handleAppError(mContext, EcapiUserPasswordUpdateApi.apiURI, error_code, status.getErrorDesc());
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
         }
        };

        Map<String, Object> params = new HashMap<String,Object> ();
		try {
			// If toJson throws, the empty map above is kept and neither password is sent.
			params = Utils.transformJsonToMap(mEcapiUserPasswordUpdateApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
        cb.url(EcapiUserPasswordUpdateApi.apiURI).type(JSONObject.class).params(params);

        ajaxProgress(cb, dialog);
	}

}
