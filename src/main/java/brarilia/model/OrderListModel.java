/*
 * Loads a user's orders for one status, ten per page, and keeps every page loaded so far in the
 * public orders list. getOrders always asks for page 1 and, on success, replaces the list.
 * getMoreOrders works out the next page number from the current list size and appends the result.
 * Both send through ajax with no dialog. Neither sends while isSendingMessage reports the list URI
 * as busy.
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

import brarilia.protocol.EcapiOrderListApi;
import brarilia.protocol.ORDER;

public class OrderListModel extends BaseModel {
	
	private EcapiOrderListApi ecapiOrderListApi;
	/**
	 * Shared by both methods. getOrders resets it, getMoreOrders grows it, and its size drives the
	 * next page number.
	 */
	public ArrayList<ORDER> orders = new ArrayList<ORDER>();	
	/**
	 * Page size, sent as per_page and also used to derive the page number in getMoreOrders.
	 */
	private int pagerNum = 10;

	public OrderListModel(Context context) {
		super(context);
	}
	
	/**
	 * Order List Method
	 * @param businessResponse 
	 * @param status
	 */
	public void getOrders(HttpApiResponse businessResponse, int status)
	{	
		ecapiOrderListApi = new EcapiOrderListApi();
		ecapiOrderListApi.request.status = status;
		ecapiOrderListApi.httpApiResponse = businessResponse;
		// A fresh load always starts from the first page whatever is already held.
		ecapiOrderListApi.request.page = 1;//current page
		ecapiOrderListApi.request.per_page = pagerNum;
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				jo = decryptData(jo);
				OrderListModel.this.callback(this, url, jo, status);
				int error_code = status.getErrorCode();
				try {
					if (error_code == 0) {
						ecapiOrderListApi.response.fromJson(jo);
						// Clearing first makes a reload replace the list instead of appending to
						// it.
						orders.clear();
						orders.addAll(ecapiOrderListApi.response.orders);
						ecapiOrderListApi.httpApiResponse.OnHttpResponse(ecapiOrderListApi);
					} else {
						NetworkErrorHandler.handleAppError(mContext, EcapiOrderListApi.apiURI, error_code, status.getErrorDesc());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};

		// When isSendingMessage is true nothing is sent, although the API field has already been
		// replaced above.
		if(!isSendingMessage(EcapiOrderListApi.apiURI)){
			Map<String, Object> params = new HashMap<String, Object>();
			try {
				params = Utils.transformJsonToMap(ecapiOrderListApi.request.toJson());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
			cb.url(EcapiOrderListApi.apiURI).type(JSONObject.class)
			.params(params);
			ajax(cb);
		}
	}
	
	
	/**
	 * More Order List Method
	 * @param businessResponse 
	 * @param status
	 */
	public void getMoreOrders(HttpApiResponse businessResponse, int status)
	{	
		ecapiOrderListApi = new EcapiOrderListApi();
		ecapiOrderListApi.request.status = status;
		// Uses integer division. With 0 orders the page is 1, with 20 orders it is 20/10+1 = 3,
		// and with 25 orders it is still 25/10+1 = 3.
		ecapiOrderListApi.request.page = orders.size()/pagerNum + 1;
		ecapiOrderListApi.request.per_page = pagerNum;
		ecapiOrderListApi.httpApiResponse = businessResponse;
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {

			@SuppressWarnings("deprecation")
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				jo = decryptData(jo);
				OrderListModel.this.callback(this, url, jo, status);
				int error_code = status.getErrorCode();
				try {
					if (error_code == 0) {
						ecapiOrderListApi.response.fromJson(jo);
						// No clear here, so each page is added to the end of the orders already
						// held.
						orders.addAll(ecapiOrderListApi.response.orders);
						ecapiOrderListApi.httpApiResponse.OnHttpResponse(ecapiOrderListApi);
					} else {
						NetworkErrorHandler.handleAppError(mContext, EcapiOrderListApi.apiURI, error_code, status.getErrorDesc());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		};

		if(!isSendingMessage(EcapiOrderListApi.apiURI)){
			Map<String, Object> params = new HashMap<String, Object>();
			try {
				params = Utils.transformJsonToMap(ecapiOrderListApi.request.toJson());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
			cb.url(EcapiOrderListApi.apiURI).type(JSONObject.class)
				.params(params);
			ajax(cb);
		}
	}

	
	
}
