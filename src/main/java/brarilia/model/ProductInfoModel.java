/*
 * Fetches one product by id and keeps the parsed result in product. The request is sent with or
 * without a progress dialog. On a zero status the reply is parsed and the caller's HttpApiResponse
 * is told. Any other status is passed to NetworkErrorHandler and leaves product as it was.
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

import brarilia.protocol.EcapiProductGetApi;
import brarilia.protocol.PRODUCT;

/**
 * Loads one product's details.
 */
public class ProductInfoModel extends BaseModel {

	private EcapiProductGetApi mEcapiProductGetApi;
	/**
	 * Null until the first successful reply. Each later success replaces it.
	 */
	public PRODUCT product;

	public ProductInfoModel(Context context) {
		super(context);
	}

	/**
	 * A null dialog sends the request without a progress dialog.
	 */
	public void info(HttpApiResponse businessResponse, String productId, Dialog dialog) {
		mEcapiProductGetApi = new EcapiProductGetApi();
		mEcapiProductGetApi.request.product = productId;
		mEcapiProductGetApi.httpApiResponse = businessResponse;
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				// decryptData and the base class's callback both run on every reply, whatever its
				// status.
				jo = decryptData(jo);
				ProductInfoModel.this.callback(this, url, jo, status);
				try {
					int code = status.getErrorCode();
					if (code == 0) {
						mEcapiProductGetApi.response.fromJson(jo);
						product = mEcapiProductGetApi.response.product;
						mEcapiProductGetApi.httpApiResponse.OnHttpResponse(mEcapiProductGetApi);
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
			// A JSONException here leaves params empty, and the request goes out without the
			// product id.
			params = Utils.transformJsonToMap(mEcapiProductGetApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		cb.url(EcapiProductGetApi.apiURI).type(JSONObject.class).params(params);
		if (dialog == null)
			ajax(cb);
		else
			ajaxProgress(cb, dialog);
	}
}
