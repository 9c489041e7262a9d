/*
 * Empties the cart through EcapiCartClearApi. clear sends the api's default request, with no
 * caller-supplied fields, via ajaxProgress and the given dialog. The callback decrypts the reply
 * and forwards it to the base callback. On error code 0 it parses the reply and notifies
 * businessResponse; otherwise it reports through NetworkErrorHandler.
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

import brarilia.protocol.EcapiCartClearApi;

public class CartClearModel extends BaseModel {
	private EcapiCartClearApi mEcapiCartClearApi;

	public CartClearModel(Context context) {
		super(context);
	}

	public void clear(HttpApiResponse businessResponse, Dialog dialog) {
		mEcapiCartClearApi = new EcapiCartClearApi();
		mEcapiCartClearApi.httpApiResponse = businessResponse;
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				// Decryption comes first so both the base callback and fromJson see the decrypted
				// object.
				jo = decryptData(jo);
				CartClearModel.this.callback(this, url, jo, status);
				try {
					int code = status.getErrorCode();
					if (code == 0) {
						mEcapiCartClearApi.response.fromJson(jo);
						mEcapiCartClearApi.httpApiResponse
								.OnHttpResponse(mEcapiCartClearApi);
					} else {
						NetworkErrorHandler.handleAppError(
								mContext, url, code, status.getErrorDesc());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			// A JSONException here leaves params as the empty HashMap created above, and the
			// request is sent anyway.
			params = Utils.transformJsonToMap(mEcapiCartClearApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		cb.url(mEcapiCartClearApi.apiURI).type(JSONObject.class).params(params);
		ajaxProgress(cb, dialog);
	}
}
