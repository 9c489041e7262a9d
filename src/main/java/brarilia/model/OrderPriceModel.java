/*
 * Asks the server to price an order before it is placed, given shop, address, shipping, discounts,
 * points and product lines. The parsed ORDER_PRICE is stored in the public order_price field.
 * getOrderPrice copies only the ids of the non-null optional objects into the request. It sends
 * with ajaxProgress when a dialog is supplied and with plain ajax when it is null.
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

import org.json.JSONException;
import org.json.JSONObject;

import brarilia.protocol.CASHGIFT;
import brarilia.protocol.CONSIGNEE;
import brarilia.protocol.COUPON;
import brarilia.protocol.EcapiOrderPriceApi;
import brarilia.protocol.ORDER_PRICE;
import brarilia.protocol.ORDER_PRODUCT;
import brarilia.protocol.SHIPPING_VENDOR;

public class OrderPriceModel extends BaseModel {

	private EcapiOrderPriceApi mEcapiOrderPriceApi;
	public ORDER_PRICE order_price;
	
	public OrderPriceModel(Context context) {
		super(context);
	}

	/**
	 * Order Price Method
	 * @param businessResponse 
	 * @param shop
	 * @param consignee
	 * @param shipping
	 * @param cashgift
	 * @param coupon
	 * @param score
	 * @param order_product
	 * @param dialog
	 */
	public void getOrderPrice(HttpApiResponse businessResponse,String shop,CONSIGNEE consignee,SHIPPING_VENDOR shipping,CASHGIFT cashgift,COUPON coupon,String score,ArrayList<ORDER_PRODUCT> order_product,Dialog dialog)
	{
		mEcapiOrderPriceApi = new EcapiOrderPriceApi();
		mEcapiOrderPriceApi.request.shop = shop;
		// consignee, shipping, cashgift and coupon may each be null. The matching request field is
		// then left at its default and whatever toJson does with it decides what the server
		// receives.
		if(consignee!=null){
			mEcapiOrderPriceApi.request.consignee = consignee.id;
		}
		
		if(shipping!=null){
			mEcapiOrderPriceApi.request.shipping = shipping.id;
		}
		
		// score must be non-null; an empty string leaves request.score unset. A non-empty value
		// must be a decimal integer, because parseInt throws NumberFormatException otherwise. For
		// example, "120" is sent as 120.
		if(score.length()>0){
			mEcapiOrderPriceApi.request.score = Integer.parseInt(score);
		}
		if(cashgift!=null){
			mEcapiOrderPriceApi.request.cashgift = cashgift.id;
		}
		if(coupon!=null){
			mEcapiOrderPriceApi.request.coupon = coupon.id;
		}
		// The caller's list object itself is stored on the request, not a copy.
		mEcapiOrderPriceApi.request.order_product = order_product;
		mEcapiOrderPriceApi.httpApiResponse = businessResponse;
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				jo = decryptData(jo);
				OrderPriceModel.this.callback(this, url, jo, status);
				try {
					int error_code = status.getErrorCode();
					if (error_code == 0) {
						mEcapiOrderPriceApi.response.fromJson(jo);
						order_price = mEcapiOrderPriceApi.response.order_price;
						mEcapiOrderPriceApi.httpApiResponse
								.OnHttpResponse(mEcapiOrderPriceApi);
					} else {
						// Unlike most sibling models, the error is reported under the callback's
						// url instead of the API URI.
						NetworkErrorHandler.handleAppError(
								mContext, url, error_code, status.getErrorDesc());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		

		Map<String, Object> params = new HashMap<String, Object>();
		try {
			params = Utils.transformJsonToMap(mEcapiOrderPriceApi.request.toJson());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		cb.url(EcapiOrderPriceApi.apiURI).type(JSONObject.class)
				.params(params);
		// A null dialog is allowed here and switches to the plain ajax path with no progress
		// display.
		if (dialog == null)
			ajax(cb);
		else
			ajaxProgress(cb, dialog);
	}

}
