/*
 * Loads the accessory products paired with one product id, page by page, into the shared products
 * list. accessoryList asks for page 1 and replaces the list. accessoryListMore derives the next
 * page from the current list size and appends, so it depends on an earlier first load. Both copy
 * the paging counters more and total from the reply and then notify the caller's handler. A
 * non-zero error code goes to NetworkErrorHandler instead. Nothing is sent while isSendingMessage
 * reports true for the endpoint URI.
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

import brarilia.protocol.EcapiProductAccessoryListApi;
import brarilia.protocol.PRODUCT;

/**
 * 搭配购列表model
 * 
 */
public class ProductAccessoryModel extends BaseModel {

	public ArrayList<PRODUCT> products = new ArrayList<PRODUCT>();;
	/**
	 * Taken from response.paged on each successful reply of either method.
	 */
	public int total;
	public int more;
	/**
	 * Sent as per_page, and also the divisor when the next page number is computed.
	 */
	private int pagerNum = 10;
	
	public ProductAccessoryModel(Context context) {
		super(context);
	}
	
	private EcapiProductAccessoryListApi mEcapiProductAccessoryListApi;
	
	public void accessoryList(HttpApiResponse businessResponse, String id) {
		mEcapiProductAccessoryListApi = new EcapiProductAccessoryListApi();
		mEcapiProductAccessoryListApi.request.product = id;
		mEcapiProductAccessoryListApi.request.page = 1;
		mEcapiProductAccessoryListApi.request.per_page = pagerNum;
		mEcapiProductAccessoryListApi.httpApiResponse = businessResponse;
		
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				jo = decryptData(jo);
				
				ProductAccessoryModel.this.callback(this, url, jo, status);
				
				int error_code;
				try {
					error_code = status.getErrorCode();
					if (error_code == 0) {
						mEcapiProductAccessoryListApi.response.fromJson(jo);
						
						// Clearing first makes this call a reset to the first page's contents.
						products.clear();
						products.addAll(mEcapiProductAccessoryListApi.response.products);
						more = mEcapiProductAccessoryListApi.response.paged.more;
						total = mEcapiProductAccessoryListApi.response.paged.total;

						mEcapiProductAccessoryListApi.httpApiResponse.OnHttpResponse(mEcapiProductAccessoryListApi);
					} else {	
						NetworkErrorHandler.handleAppError(mContext, url, error_code, status.getErrorDesc());
					} 
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		
		// When isSendingMessage reports true for the URI, nothing is sent and the callback never
		// runs.
		if (!isSendingMessage(mEcapiProductAccessoryListApi.apiURI)) {
			Map<String, Object> params = new HashMap<String, Object>();
			try {
				params = Utils.transformJsonToMap(mEcapiProductAccessoryListApi.request.toJson());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			cb.url(EcapiProductAccessoryListApi.apiURI).type(JSONObject.class).params(params);
			ajax(cb);
		}
	}
	
	public void accessoryListMore(HttpApiResponse businessResponse, String id) {
		mEcapiProductAccessoryListApi = new EcapiProductAccessoryListApi();
		mEcapiProductAccessoryListApi.request.product = id;
		// Next page is the current count divided by the page size, plus one, using integer
		// division. 10 items gives page 2, 20 gives page 3, and 15 also gives page 2.
		mEcapiProductAccessoryListApi.request.page = products.size()/pagerNum + 1;
		mEcapiProductAccessoryListApi.request.per_page = pagerNum;
		mEcapiProductAccessoryListApi.httpApiResponse = businessResponse;
		
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				jo = decryptData(jo);
				
				ProductAccessoryModel.this.callback(this, url, jo, status);
				
				int error_code;
				try {
					error_code = status.getErrorCode();
					if (error_code == 0) {
						mEcapiProductAccessoryListApi.response.fromJson(jo);
						
						// Appends without clearing, unlike accessoryList, so earlier pages stay
						// ahead of the new ones.
						products.addAll(mEcapiProductAccessoryListApi.response.products);
						more = mEcapiProductAccessoryListApi.response.paged.more;
						total = mEcapiProductAccessoryListApi.response.paged.total;

						mEcapiProductAccessoryListApi.httpApiResponse.OnHttpResponse(mEcapiProductAccessoryListApi);
					} else {	
						NetworkErrorHandler.handleAppError(mContext, url, error_code, status.getErrorDesc());
					} 
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		
		if (!isSendingMessage(mEcapiProductAccessoryListApi.apiURI)) {
			Map<String, Object> params = new HashMap<String, Object>();
			try {
				params = Utils.transformJsonToMap(mEcapiProductAccessoryListApi.request.toJson());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			cb.url(EcapiProductAccessoryListApi.apiURI).type(JSONObject.class).params(params);
			ajax(cb);
		}
	}
}
