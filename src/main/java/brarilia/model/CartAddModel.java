/*
 * Sends an add-to-cart request through EcapiCartAddApi and reports the outcome. add fills the
 * request, turns it into a parameter map and posts it with ajaxProgress and the given dialog. The
 * anonymous callback decrypts the reply and passes it to the base callback. On error code 0 it
 * then parses the reply into the api object and notifies businessResponse; any other code goes to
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import brarilia.protocol.EcapiCartAddApi;

public class CartAddModel extends BaseModel {
	
	private EcapiCartAddApi mEcapiCartAddApi;

	public CartAddModel(Context context) {
		super(context);
	}

	public void add(HttpApiResponse businessResponse, String goodsId,ArrayList<String> ids, int amount, Dialog dialog) {
		mEcapiCartAddApi = new EcapiCartAddApi();
		mEcapiCartAddApi.request.product = goodsId;
		mEcapiCartAddApi.request.property = ids;
		mEcapiCartAddApi.request.amount = amount;
		mEcapiCartAddApi.httpApiResponse = businessResponse;
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				jo = decryptData(jo);
				CartAddModel.this.callback(this, url, jo, status);
				try {
					int code = status.getErrorCode();
					// Zero is the only success code; any other value skips parsing, and
					// businessResponse is not called from this callback.
					if (code == 0) {
						mEcapiCartAddApi.response.fromJson(jo);
						mEcapiCartAddApi.httpApiResponse.OnHttpResponse(mEcapiCartAddApi);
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
			// If toJson throws, params stays the empty map and the request still goes out.
			params = Utils.transformJsonToMap(mEcapiCartAddApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		cb.url(mEcapiCartAddApi.apiURI).type(JSONObject.class).params(params);
		ajaxProgress(cb, dialog);
	}
}
