/*
 * Fetches the cart contents through EcapiCartGetApi and keeps them in the public cart list. info
 * skips sending when isSendingMessage returns true for the cart URI; otherwise it posts the
 * request with ajax and no dialog. On error code 0 the callback parses the reply and swaps cart
 * for the parsed goods_groups. Only then does it notify businessResponse, so the listener can read
 * the new cart.
 */
package brarilia.model;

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

import brarilia.protocol.CART_GOODS_GROUP;
import brarilia.protocol.EcapiCartGetApi;

public class CartInfoModel extends BaseModel {

	private EcapiCartGetApi mEcapiCartGetApi;
	public ArrayList<CART_GOODS_GROUP> cart = new ArrayList<CART_GOODS_GROUP>();

	public CartInfoModel(Context context) {
		super(context);
	}

	public void info(HttpApiResponse businessResponse) {
		mEcapiCartGetApi = new EcapiCartGetApi();
		mEcapiCartGetApi.httpApiResponse = businessResponse;
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				jo = decryptData(jo);
				CartInfoModel.this.callback(this, url, jo, status);
				try {
					int code = status.getErrorCode();
					if (code == 0) {
						mEcapiCartGetApi.response.fromJson(jo);
						// Clearing before reassigning empties the previous list object, so any
						// caller still holding it sees it empty; read cart again after the
						// response.
						cart.clear();
						cart = mEcapiCartGetApi.response.goods_groups;
						mEcapiCartGetApi.httpApiResponse
								.OnHttpResponse(mEcapiCartGetApi);
					} else {
						NetworkErrorHandler.handleAppError(
								mContext, url, code, status.getErrorDesc());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		// When this returns true nothing is sent and businessResponse is not called for this
		// request.
		if (!isSendingMessage(mEcapiCartGetApi.apiURI)) {
			Map<String, Object> params = new HashMap<String, Object>();
			try {
				params = Utils.transformJsonToMap(mEcapiCartGetApi.request.toJson());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			cb.url(mEcapiCartGetApi.apiURI).type(JSONObject.class).params(params);
			ajax(cb);
		}
	}
}
