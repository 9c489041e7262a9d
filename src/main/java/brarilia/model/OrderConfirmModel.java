/*
 * Asks the server to confirm one order by id and keeps the returned ORDER in a public field.
 * getOrderConfirm fills a fresh EcapiOrderConfirmApi request and turns it into a parameter map. It
 * sends the call with ajaxProgress, which is given the caller's dialog. The callback then parses
 * the response, copies its order into this model and hands the API object to the caller's
 * HttpApiResponse.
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

import brarilia.protocol.EcapiOrderConfirmApi;
import brarilia.protocol.ORDER;

public class OrderConfirmModel extends BaseModel {

	/**
	 * Replaced on every call, and the callback reaches the request and response through this field
	 * rather than a local.
	 */
	private EcapiOrderConfirmApi ecapiOrderConfirmApi;
	/**
	 * Stays null until the first response with error code 0, and keeps its old value after any
	 * failed call.
	 */
	public ORDER order;
	
	public OrderConfirmModel(Context context) {
		super(context);
	}
	
	/**
	 * Confirm Status Order Method
	 * @param businessResponse 
	 * @param orderId
	 * @param dialog
	 */
	public void getOrderConfirm(HttpApiResponse businessResponse, String orderId, Dialog dialog)
	{	
		ecapiOrderConfirmApi = new EcapiOrderConfirmApi();
		ecapiOrderConfirmApi.request.order = orderId;
		ecapiOrderConfirmApi.httpApiResponse = businessResponse;
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>(){
			@SuppressWarnings("deprecation")
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				// Decryption happens first, so the base callback and fromJson both see the
				// decrypted object.
				jo = decryptData(jo);
				OrderConfirmModel.this.callback(this, url, jo, status);
				// The base callback above runs before this check, so it sees failed calls as well
				// as successful ones.
				int error_code = status.getErrorCode();
				try {
					if (error_code == 0) {
						ecapiOrderConfirmApi.response.fromJson(jo);
						order = ecapiOrderConfirmApi.response.order;
						ecapiOrderConfirmApi.httpApiResponse.OnHttpResponse(ecapiOrderConfirmApi);
					} else {
						// On a nonzero code the caller's OnHttpResponse is never called. A
						// JSONException thrown by fromJson is only printed, so the caller is not
						// notified then either.
						NetworkErrorHandler.handleAppError(mContext, EcapiOrderConfirmApi.apiURI, error_code, status.getErrorDesc());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			// If toJson throws, the stack trace is printed and the empty map created above is sent
			// instead.
			params = Utils.transformJsonToMap(ecapiOrderConfirmApi.request.toJson());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		cb.url(EcapiOrderConfirmApi.apiURI).type(JSONObject.class)
				.params(params);
		ajaxProgress(cb, dialog);
	}
	
	

}
