/*
 * Pages through the liked-product list from the server, ten items per page, into the shared
 * products list. getGoodsFav requests page 1 and replaces the list. getGoodsFavMore computes the
 * next page from the list size and appends, so it depends on an earlier first load. On a zero
 * error code both record paged.more and notify the caller's handler. Other codes go to
 * NetworkErrorHandler. Neither call sends anything while isSendingMessage reports true for the
 * endpoint URI.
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

import brarilia.protocol.EcapiProductLikedListApi;
import brarilia.protocol.PRODUCT;

/**
 * 收藏列表model
 * 
 */
public class ProductFavoritedModel extends BaseModel {

	public ArrayList<PRODUCT> products= new ArrayList<PRODUCT>();;
	/**
	 * Copied from response.paged.more on every successful reply. Unlike the accessory model, this
	 * class keeps no total.
	 */
	public int more;
	
	/**
	 * Sent as per_page, and also the divisor for the next page number.
	 */
	private int pagerNum = 10;

	public ProductFavoritedModel(Context context) {
		super(context);
	}

	private EcapiProductLikedListApi mEcapiProductLikedListApi;
	
	public void getGoodsFav(HttpApiResponse businessResponse) {
		mEcapiProductLikedListApi = new EcapiProductLikedListApi();
		mEcapiProductLikedListApi.request.page = 1;
		mEcapiProductLikedListApi.request.per_page = pagerNum;
		mEcapiProductLikedListApi.httpApiResponse = businessResponse;

		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				
				jo = decryptData(jo);
				
				ProductFavoritedModel.this.callback(this, url, jo, status);

				int error_code;
				try {
					error_code = status.getErrorCode();
					if (error_code == 0) {
						mEcapiProductLikedListApi.response.fromJson(jo);

						// Clearing before adding makes a first-page load a refresh of the whole
						// list.
						products.clear();
						products.addAll(mEcapiProductLikedListApi.response.products);
						more = mEcapiProductLikedListApi.response.paged.more;

						mEcapiProductLikedListApi.httpApiResponse.OnHttpResponse(mEcapiProductLikedListApi);
					} else {
						NetworkErrorHandler.handleAppError(mContext, url, error_code, status.getErrorDesc());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};

		if (!isSendingMessage(mEcapiProductLikedListApi.apiURI)) {
			Map<String, Object> params = new HashMap<String, Object>();
			try {
				params = Utils.transformJsonToMap(mEcapiProductLikedListApi.request.toJson());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			cb.url(EcapiProductLikedListApi.apiURI).type(JSONObject.class).params(params);
			ajax(cb);
		}
	}

	public void getGoodsFavMore(HttpApiResponse businessResponse) {
		mEcapiProductLikedListApi = new EcapiProductLikedListApi();
		// Uses integer division: 30 loaded items gives page 4, and 25 gives page 3.
		mEcapiProductLikedListApi.request.page = products.size()/pagerNum + 1;
		mEcapiProductLikedListApi.request.per_page = pagerNum;
		mEcapiProductLikedListApi.httpApiResponse = businessResponse;

		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				
				jo = decryptData(jo);
				
				ProductFavoritedModel.this.callback(this, url, jo, status);
				
				int error_code;
				try {
					error_code = status.getErrorCode();
					if (error_code == 0) {
						mEcapiProductLikedListApi.response.fromJson(jo);

						// Nothing is cleared here, so the new page lands after the items already
						// loaded.
						products.addAll(mEcapiProductLikedListApi.response.products);
						more = mEcapiProductLikedListApi.response.paged.more;

						mEcapiProductLikedListApi.httpApiResponse.OnHttpResponse(mEcapiProductLikedListApi);
					} else {
						NetworkErrorHandler.handleAppError(mContext, url, error_code, status.getErrorDesc());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};

		// If the endpoint is reported busy, this call is dropped and the handler is not notified.
		if (!isSendingMessage(mEcapiProductLikedListApi.apiURI)) {
			Map<String, Object> params = new HashMap<String, Object>();
			try {
				params = Utils.transformJsonToMap(mEcapiProductLikedListApi.request.toJson());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			cb.url(EcapiProductLikedListApi.apiURI).type(JSONObject.class).params(params);
			ajax(cb);
		}
	}

}
