/*
 * Loads products recommended alongside a product or shop, ten per page. recommend starts again at
 * page 1 and recommendMore asks for the next page. Both go through load, which clears the list
 * only when page 1 comes back and records whether more pages remain. A call made while a request
 * to the same API is still running sends nothing.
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

import brarilia.protocol.EcapiRecommendProductListApi;
import brarilia.protocol.PRODUCT;

/**
 * Products recommended with a product, loaded 10 per page.
 */
public class ProductRecommendModel extends BaseModel {

	private EcapiRecommendProductListApi mEcapiRecommendProductListApi;
	public ArrayList<PRODUCT> products = new ArrayList<PRODUCT>();
	/**
	 * Taken from paged.more of the latest successful reply.
	 */
	public int more;
	private int pagerNum = 10;

	public ProductRecommendModel(Context context) {
		super(context);
	}

	/**
	 * Loads page 1 and replaces products. isEmpty is not used.
	 */
	public void recommend(HttpApiResponse businessResponse, String productId, String shopId, boolean isEmpty) {
		load(businessResponse, productId, shopId, 1);
	}

	/**
	 * Loads the page after those already in products and appends it.
	 */
	public void recommendMore(HttpApiResponse businessResponse, String productId, String shopId) {
		// With 20 products held this asks for 20 / 10 + 1 = 3. With 0 held it asks for page 1,
		// which then also clears the list.
		load(businessResponse, productId, shopId, products.size() / pagerNum + 1);
	}

	/**
	 * page is final so the callback can tell a first-page reply, which replaces the list, from a
	 * later one, which appends.
	 */
	private void load(HttpApiResponse businessResponse, String productId, String shopId, final int page) {
		mEcapiRecommendProductListApi = new EcapiRecommendProductListApi();
		mEcapiRecommendProductListApi.request.product = productId;
		mEcapiRecommendProductListApi.request.shop = shopId;
		mEcapiRecommendProductListApi.request.page = page;
		mEcapiRecommendProductListApi.request.per_page = pagerNum;
		mEcapiRecommendProductListApi.httpApiResponse = businessResponse;
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				jo = decryptData(jo);
				ProductRecommendModel.this.callback(this, url, jo, status);
				try {
					int code = status.getErrorCode();
					if (code == 0) {
						mEcapiRecommendProductListApi.response.fromJson(jo);
						// The list is cleared here, inside the reply, rather than when the request
						// is sent. The old items stay visible until new ones arrive, and a failed
						// request leaves them in place.
						if (page == 1) {
							products.clear();
						}
						products.addAll(mEcapiRecommendProductListApi.response.products);
						more = mEcapiRecommendProductListApi.response.paged.more;
						mEcapiRecommendProductListApi.httpApiResponse.OnHttpResponse(mEcapiRecommendProductListApi);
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
			params = Utils.transformJsonToMap(mEcapiRecommendProductListApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// When a request to this API is already pending, this one is dropped and businessResponse
		// is never called.
		if (!isSendingMessage(EcapiRecommendProductListApi.apiURI)) {
			cb.url(EcapiRecommendProductListApi.apiURI).type(JSONObject.class).params(params);
			ajax(cb);
		}
	}
}
