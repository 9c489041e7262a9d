/*
 * Marks a product as favorited or removes the mark, and records the server's resulting state in
 * isFavorited. fav and unfav mirror each other. Each builds its own request with the product id
 * and sends it through ajaxProgress with the caller's dialog. On a zero error code the callback
 * parses the reply, stores is_liked and notifies the handler. Other codes go to
 * NetworkErrorHandler with the endpoint URI, and the handler is not called.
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

import brarilia.protocol.EcapiProductLikeApi;
import brarilia.protocol.EcapiProductUnlikeApi;

/**
 * 加收藏/取消收藏model
 * 
 */
public class ProductFavModel extends BaseModel {

	/**
	 * Set from the reply of whichever call finished last, not toggled locally, so it reflects the
	 * server's view after a like or an unlike.
	 */
	public boolean isFavorited;;
	
	public ProductFavModel(Context context) {
		super(context);
	}
	
	public void fav(HttpApiResponse businessResponse, String id, Dialog dialog) {
		mEcapiProductLikeApi = new EcapiProductLikeApi();
		mEcapiProductLikeApi.request.product = id;
		mEcapiProductLikeApi.httpApiResponse = businessResponse;
		
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {

				jo = decryptData(jo);
				
				ProductFavModel.this.callback(this, url, jo, status);
				
				int error_code;
				try {
					error_code = status.getErrorCode();
					if (error_code == 0) {
						mEcapiProductLikeApi.response.fromJson(jo);
						// Taken from the response rather than assumed true, so the server's answer
						// wins.
						isFavorited = mEcapiProductLikeApi.response.is_liked;
						mEcapiProductLikeApi.httpApiResponse.OnHttpResponse(mEcapiProductLikeApi);
					} else {	
						// The API's own URI is reported here, not the url argument passed to the
						// callback.
						NetworkErrorHandler.handleAppError(mContext, mEcapiProductLikeApi.apiURI, error_code, status.getErrorDesc());
					} 
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			params = Utils.transformJsonToMap(mEcapiProductLikeApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		cb.url(EcapiProductLikeApi.apiURI).type(JSONObject.class).params(params);
		ajaxProgress(cb, dialog);
	}
	
	public void unfav(HttpApiResponse businessResponse, String id, Dialog dialog) {
		mEcapiProductUnlikeApi = new EcapiProductUnlikeApi();
		mEcapiProductUnlikeApi.request.product = id;
		mEcapiProductUnlikeApi.httpApiResponse = businessResponse;
		
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				
				jo = decryptData(jo);
				
				ProductFavModel.this.callback(this, url, jo, status);
				
				int error_code;
				try {
					error_code = status.getErrorCode();
					if (error_code == 0) {
						mEcapiProductUnlikeApi.response.fromJson(jo);
						// The unlike reply carries the same is_liked field, so both paths update
						// the one flag.
						isFavorited = mEcapiProductUnlikeApi.response.is_liked;
						mEcapiProductUnlikeApi.httpApiResponse.OnHttpResponse(mEcapiProductUnlikeApi);
					} else {	
						NetworkErrorHandler.handleAppError(mContext, mEcapiProductUnlikeApi.apiURI, error_code, status.getErrorDesc());
					} 
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			params = Utils.transformJsonToMap(mEcapiProductUnlikeApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		cb.url(EcapiProductUnlikeApi.apiURI).type(JSONObject.class).params(params);
		ajaxProgress(cb, dialog);
	}

	/**
	 * Held in fields so the callback created in the same call can reach the request's response and
	 * handler.
	 */
	private EcapiProductLikeApi mEcapiProductLikeApi;
	private EcapiProductUnlikeApi mEcapiProductUnlikeApi;
}
