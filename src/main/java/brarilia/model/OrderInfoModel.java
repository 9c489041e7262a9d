/*
 * Fetches the full details of one order by id and stores the parsed ORDER in the public order
 * field. getOrderDetail builds an EcapiOrderGetApi request, converts it to a map and starts the
 * call through ajaxProgress with the given dialog. The callback only touches the order field and
 * the caller when the error code is 0.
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

import brarilia.protocol.EcapiOrderGetApi;
import brarilia.protocol.ORDER;

public class OrderInfoModel extends BaseModel {
	
	/**
	 * Holds the latest request. Each call to getOrderDetail overwrites it before sending.
	 */
	private EcapiOrderGetApi ecapiOrderGetApi;
	public ORDER order;
	
	public OrderInfoModel(Context context) {
		super(context);
	}
	
	/**
	 * Get Order Info Method
	 * @param businessResponse 
	 * @param dialog
	 */
	public void getOrderDetail(HttpApiResponse businessResponse, String orderId, Dialog dialog)
	{	
		ecapiOrderGetApi = new EcapiOrderGetApi();
		ecapiOrderGetApi.request.order = orderId;
		// The callback notifies this listener. It is stored on the API object instead of being
		// captured by the callback.
		ecapiOrderGetApi.httpApiResponse = businessResponse;
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {

			@SuppressWarnings("deprecation")
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				jo = decryptData(jo);
				OrderInfoModel.this.callback(this, url, jo, status);
				int error_code = status.getErrorCode();
				try {
					if (error_code == 0) {
						ecapiOrderGetApi.response.fromJson(jo);
							// The order is copied out before OnHttpResponse, so the listener can
							// read it straight from this model.
							order = ecapiOrderGetApi.response.order;
							ecapiOrderGetApi.httpApiResponse.OnHttpResponse(ecapiOrderGetApi);
					} else {
						// Failures are reported under the API URI rather than the callback's url,
						// and the listener hears nothing.
						NetworkErrorHandler.handleAppError(mContext, EcapiOrderGetApi.apiURI, error_code, status.getErrorDesc());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};

		Map<String, Object> params = new HashMap<String, Object>();
		try {
			// A JSONException here still leaves an empty map, and the request is sent without
			// parameters.
			params = Utils.transformJsonToMap(ecapiOrderGetApi.request.toJson());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		cb.url(EcapiOrderGetApi.apiURI).type(JSONObject.class)
				.params(params);
		ajaxProgress(cb, dialog);
	}
	
	
}
