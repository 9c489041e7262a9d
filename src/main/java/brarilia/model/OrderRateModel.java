/*
 * Submits the reviews for one order, with an anonymous flag, and passes the parsed response to the
 * caller. Nothing from the response is kept on the model itself. getOrderRates puts the review
 * list, order id and flag into a fresh EcapiOrderReviewApi request. It converts the request to a
 * parameter map and sends it with ajaxProgress using the given dialog.
 */
package brarilia.model;

import android.app.Dialog;
import android.content.Context;

import appcore.utility.NetworkErrorHandler;

import foundation.helper.Utils;
import foundation.network.vender.androidquery.callback.AjaxStatus;
import foundation.network.wrapper.HttpApiResponse;
import foundation.network.wrapper.NetworkCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brarilia.protocol.EcapiOrderReviewApi;
import brarilia.protocol.ORDER_REVIEW;

public class OrderRateModel extends BaseModel {

	/**
	 * Overwritten on each submission, and the callback reads the response through it.
	 */
	private EcapiOrderReviewApi ecapiOrderReviewApi;

	public OrderRateModel(Context context) {
		super(context);
	}

	/**
	 * Submit Order Review Method
	 * @param businessResponse
	 * @param order
	 * @param items
	 * @param isAnonymous
	 * @param dialog
	 */
	public void getOrderRates(final HttpApiResponse businessResponse, final String order, final ArrayList<ORDER_REVIEW> items, final int isAnonymous, final Dialog dialog)
	{
		ecapiOrderReviewApi = new EcapiOrderReviewApi();
		// The review list goes into the request, so its entries reach the server through
		// request.toJson in the parameter map.
		ecapiOrderReviewApi.request.review = items;
		ecapiOrderReviewApi.request.order = order;
		ecapiOrderReviewApi.httpApiResponse = businessResponse;
		// The flag is kept as the int the caller passes; this method does not limit its value.
		ecapiOrderReviewApi.request.is_anonymous = isAnonymous;
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {

			@SuppressWarnings("deprecation")
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				jo = decryptData(jo);
				OrderRateModel.this.callback(this, url, jo, status);
				int error_code = status.getErrorCode();
				try {
					if (error_code == 0) {
						ecapiOrderReviewApi.response.fromJson(jo);
						// The listener gets the whole API object, because there is no model field
						// to read a result from.
						ecapiOrderReviewApi.httpApiResponse.OnHttpResponse(ecapiOrderReviewApi);
					} else {

						NetworkErrorHandler.handleAppError(mContext, EcapiOrderReviewApi.apiURI, error_code, status.getErrorDesc());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		

		Map<String, Object> params = new HashMap<String, Object>();
		try {
			// A JSONException at any point in this try block is printed, and the request is still
			// sent with whatever params holds at that moment.
			params = Utils.transformJsonToMap(ecapiOrderReviewApi.request.toJson());
			JSONArray itemJSONArray = new JSONArray();

			for (int i = 0; i < items.size(); i++) {
				ORDER_REVIEW itemData = items.get(i);
				JSONObject itemJSONObject = itemData.toJson();

				itemJSONArray.put(itemJSONObject);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		cb.url(EcapiOrderReviewApi.apiURI).type(JSONObject.class).params(params);
		ajaxProgress(cb, dialog);
	}
}
