/*
 * Removes one entry from the cart through EcapiCartDeleteApi. remove sets the goods id on the
 * request, serialises it and posts it with ajaxProgress and the given dialog. The callback
 * decrypts the reply and forwards it to the base callback before checking the status. Code 0
 * parses the reply into the api object and notifies businessResponse; any other code goes to
 * NetworkErrorHandler.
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

import brarilia.protocol.EcapiCartDeleteApi;

public class CartRemoveModel extends BaseModel {
	
	private EcapiCartDeleteApi mEcapiCartDeleteApi;

	public CartRemoveModel(Context context) {
		super(context);
	}

	public void remove(HttpApiResponse businessResponse, String goodsId, Dialog dialog) {
		mEcapiCartDeleteApi = new EcapiCartDeleteApi();
		mEcapiCartDeleteApi.request.good = goodsId;
		mEcapiCartDeleteApi.httpApiResponse = businessResponse;
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				jo = decryptData(jo);
				CartRemoveModel.this.callback(this, url, jo, status);
				try {
					// The base callback above has already run for failures too; only code 0
					// reaches businessResponse.
					int code = status.getErrorCode();
					if (code == 0) {
						mEcapiCartDeleteApi.response.fromJson(jo);
						mEcapiCartDeleteApi.httpApiResponse
								.OnHttpResponse(mEcapiCartDeleteApi);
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
			// If serialisation fails, params remains the empty map.
			params = Utils.transformJsonToMap(mEcapiCartDeleteApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		cb.url(mEcapiCartDeleteApi.apiURI).type(JSONObject.class).params(params);
		ajaxProgress(cb, dialog);
	}
}
