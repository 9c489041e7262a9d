/*
 * Fetches product categories, optionally limited to one shop, in a single request of up to 100
 * entries, and keeps them in mainCategories. getMainGoods sends the request through ajaxProgress
 * with the given dialog. On success the callback parses the reply, replaces the list and notifies
 * the handler. On failure it notifies the handler first and then passes the error to
 * NetworkErrorHandler.
 */
package brarilia.model;

import android.app.Dialog;
import android.content.Context;

import appcore.utility.NetworkErrorHandler;
import appcore.utility.model.AppDataCenter;

import foundation.helper.Utils;
import foundation.network.vender.androidquery.callback.AjaxStatus;
import foundation.network.wrapper.HttpApiResponse;
import foundation.network.wrapper.NetworkCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import brarilia.protocol.CATEGORY;
import brarilia.protocol.EcapiCategoryListApi;

/**
 * 商品分类model
 * 
 */
public class ProductCategoryModel extends BaseModel {

	public ArrayList<CATEGORY> mainCategories= new ArrayList<CATEGORY>();;
	
	public ProductCategoryModel(Context context) {
		super(context);
	}
	
	private EcapiCategoryListApi ecapiCategoryListApi;
	
	public void getMainGoods(HttpApiResponse businessResponse, final String shopId, Dialog dialog) {
		ecapiCategoryListApi = new EcapiCategoryListApi();
		ecapiCategoryListApi.request.page = 1;
		// One page of 100 entries; no later page is requested here.
		ecapiCategoryListApi.request.per_page = 100;
		// A null shopId leaves request.shop at its default, and it also turns on caching in the
		// callback.
		if (shopId != null) {
			ecapiCategoryListApi.request.shop = shopId;
		}
		ecapiCategoryListApi.httpApiResponse = businessResponse;
		
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				jo = decryptData(jo);
				
				ProductCategoryModel.this.callback(this, url, jo, status);
				
				int error_code = status.getErrorCode();
				try {
					if (error_code == 0) {
						// Only the reply with no shop filter is cached in AppDataCenter, as raw
						// JSON text. Shop-specific lists are not stored.
						if (shopId == null) {
							AppDataCenter.getInstance().setProductCategory(jo.toString());
						}
						
						ecapiCategoryListApi.response.fromJson(jo);
						mainCategories.clear();
						mainCategories.addAll(ecapiCategoryListApi.response.categories);
						ecapiCategoryListApi.httpApiResponse.OnHttpResponse(ecapiCategoryListApi);
					} else {
						// The handler is called on failure too, so it must cope with a response
						// that was not parsed from this reply.
						ecapiCategoryListApi.httpApiResponse.OnHttpResponse(ecapiCategoryListApi);
						NetworkErrorHandler.handleAppError(mContext, ecapiCategoryListApi.apiURI, error_code, status.getErrorDesc());
					} 
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			params = Utils.transformJsonToMap(ecapiCategoryListApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		cb.url(EcapiCategoryListApi.apiURI).type(JSONObject.class).params(params);
		ajaxProgress(cb, dialog);
	}
}
