/*
 * Builds a product list query from sort, brand, category, shop and keyword, and appends each page
 * of results to products. The page to ask for comes from how many products are already held. A
 * request is skipped while one to the same API is still in flight.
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

import brarilia.protocol.EcapiProductListApi;
import brarilia.protocol.PRODUCT;

/**
 * Sorted product list, loaded 10 per page and appended to products.
 */
public class ProductListModel extends BaseModel {

	private EcapiProductListApi mEcapiProductListApi;
	public ArrayList<PRODUCT> products = new ArrayList<PRODUCT>();
	/**
	 * Page size; the next page number is also computed from it.
	 */
	private int pagerNum = 10;

	public ProductListModel(Context context) {
		super(context);
	}

	/**
	 * Loads the page after those already in products.
	 */
	public void getSortProductsNext(HttpApiResponse businessResponse, int sortKey, int sortValue,
			String brand, String category, String shop, String keyword) {
		mEcapiProductListApi = new EcapiProductListApi();
		mEcapiProductListApi.request.sort_key = sortKey;
		mEcapiProductListApi.request.sort_value = sortValue;
		mEcapiProductListApi.request.brand = brand;
		mEcapiProductListApi.request.category = category;
		mEcapiProductListApi.request.shop = shop;
		mEcapiProductListApi.request.keyword = keyword;
		// Integer division picks the next page. For example, with 20 products held: 20 / 10 + 1 =
		// 3. With none held, page 1 is requested.
		mEcapiProductListApi.request.page = products.size() / pagerNum + 1;
		mEcapiProductListApi.request.per_page = pagerNum;
		mEcapiProductListApi.httpApiResponse = businessResponse;
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				jo = decryptData(jo);
				ProductListModel.this.callback(this, url, jo, status);
				try {
					int code = status.getErrorCode();
					if (code == 0) {
						mEcapiProductListApi.response.fromJson(jo);
						// Results are only ever appended; nothing in this class empties products,
						// so a fresh search needs a fresh model or list.
						products.addAll(mEcapiProductListApi.response.products);
						mEcapiProductListApi.httpApiResponse.OnHttpResponse(mEcapiProductListApi);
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
			params = Utils.transformJsonToMap(mEcapiProductListApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// While a request to this API is in flight, the call does nothing and the caller gets no
		// response for it.
		if (!isSendingMessage(EcapiProductListApi.apiURI)) {
			cb.url(EcapiProductListApi.apiURI).type(JSONObject.class).params(params);
			ajax(cb);
		}
	}
}
