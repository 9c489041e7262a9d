/*
 * Fetches per-status order counts and keeps the parsed ORDER_SUBTOTAL in the public counts field.
 * getOrdersCount sends a request with no fields set through ajax, without a dialog. It skips
 * sending entirely while isSendingMessage reports the subtotal URI as busy. On success the
 * callback fills counts and then notifies the caller.
 */
package brarilia.model;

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

import brarilia.protocol.EcapiOrderSubtotalApi;
import brarilia.protocol.ORDER_SUBTOTAL;

public class OrderStatusCountModel extends BaseModel{

	private EcapiOrderSubtotalApi mEcapiOrderSubtotalApi;
	/**
	 * Stays null until the first successful response, and is not cleared when a later call fails.
	 */
	public ORDER_SUBTOTAL counts;
	
	public OrderStatusCountModel(Context context) {
		super(context);
	}
	
	/**
	 * Get Order Counts Method
	 * @param businessResponse 
	 */
	public void getOrdersCount(HttpApiResponse businessResponse){
		mEcapiOrderSubtotalApi = new EcapiOrderSubtotalApi();
		// No request fields are filled, so the parameters are just what a fresh request's toJson
		// produces.
		mEcapiOrderSubtotalApi.httpApiResponse = businessResponse;
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				jo = decryptData(jo);
				OrderStatusCountModel.this.callback(this, url, jo, status);
				try {
					int error_code = status.getErrorCode();
					if (error_code == 0) {
						mEcapiOrderSubtotalApi.response.fromJson(jo);
						// Taken from the response's subtotal member, then handed over before
						// OnHttpResponse so the listener can read it here.
						counts = mEcapiOrderSubtotalApi.response.subtotal;
						mEcapiOrderSubtotalApi.httpApiResponse.OnHttpResponse(mEcapiOrderSubtotalApi);
					} else {

						NetworkErrorHandler.handleAppError(mContext, EcapiOrderSubtotalApi.apiURI, error_code, status.getErrorDesc());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		
		// A skipped send still replaces the API field above, so the listener stored on it never
		// hears back for this call.
		if(!isSendingMessage(EcapiOrderSubtotalApi.apiURI)){
			Map<String, Object> params = new HashMap<String, Object>();
			try {
				params = Utils.transformJsonToMap(mEcapiOrderSubtotalApi.request.toJson());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
			cb.url(EcapiOrderSubtotalApi.apiURI).type(JSONObject.class).params(params);
			ajax(cb);
		}	
	}

}
