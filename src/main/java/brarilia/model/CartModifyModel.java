/*
 * Changes the quantity of one cart entry through EcapiCartUpdateApi. modify puts the goods id and
 * new amount in the request, serialises it and posts it with ajaxProgress and the dialog. The
 * callback decrypts the reply and passes it to the base callback. On error code 0 it parses the
 * reply and notifies businessResponse; other codes go to NetworkErrorHandler with the status
 * description.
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

import brarilia.protocol.EcapiCartUpdateApi;

public class CartModifyModel extends BaseModel {
	
	private EcapiCartUpdateApi mEcapiCartUpdateApi;

	public CartModifyModel(Context context) {
		super(context);
	}

	public void modify(HttpApiResponse businessResponse, String goodsId,int amount, Dialog dialog) {
		// Built anew on each call, so request values from a previous modify are not reused.
		mEcapiCartUpdateApi = new EcapiCartUpdateApi();
		mEcapiCartUpdateApi.request.good = goodsId;
		mEcapiCartUpdateApi.request.amount = amount;
		mEcapiCartUpdateApi.httpApiResponse = businessResponse;
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				jo = decryptData(jo);
				CartModifyModel.this.callback(this, url, jo, status);
				try {
					int code = status.getErrorCode();
					if (code == 0) {
						mEcapiCartUpdateApi.response.fromJson(jo);
						mEcapiCartUpdateApi.httpApiResponse.OnHttpResponse(mEcapiCartUpdateApi);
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
			// On a JSONException params stays empty and the request is still posted.
			params = Utils.transformJsonToMap(mEcapiCartUpdateApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		cb.url(mEcapiCartUpdateApi.apiURI).type(JSONObject.class).params(params);
		ajaxProgress(cb, dialog);
	}
}
