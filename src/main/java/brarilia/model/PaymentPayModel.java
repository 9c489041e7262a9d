/*
 * Starts payment of one order with a chosen payment code and keeps the server's payment data for
 * three payment channels in public fields. pay fills a fresh EcapiPaymentPayApi request, converts
 * it to parameters and sends it through ajaxProgress with the given dialog. The callback copies
 * all three channel objects from the response before notifying the caller.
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

import brarilia.protocol.EcapiPaymentPayApi;
import brarilia.protocol.PAYMENT_ALIPAY;
import brarilia.protocol.PAYMENT_UNIONPAY;
import brarilia.protocol.PAYMENT_WXPAY;

public class PaymentPayModel extends BaseModel {

	private EcapiPaymentPayApi mEcapiPaymentPayApi;
	
	/**
	 * These three fields are all reassigned together on every successful response from whatever
	 * the response holds.
	 */
	public PAYMENT_ALIPAY alipay;
	public PAYMENT_WXPAY wxpay;
	public PAYMENT_UNIONPAY unionpay;
	
	public PaymentPayModel(Context context) {
		super(context);
	}

	/**
	 * Pay Method
	 * @param businessResponse 
	 * @param order
	 * @param code
	 * @param dialog
	 */
	public void pay(HttpApiResponse businessResponse, String order, String code, Dialog dialog)
	{
		mEcapiPaymentPayApi = new EcapiPaymentPayApi();
		// order must be a decimal integer string, since parseInt throws NumberFormatException
		// otherwise. For example, "1024" is sent as 1024.
		mEcapiPaymentPayApi.request.order = Integer.parseInt(order);
		mEcapiPaymentPayApi.request.code = code;
		mEcapiPaymentPayApi.httpApiResponse = businessResponse;
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				jo = decryptData(jo);
				PaymentPayModel.this.callback(this, url, jo, status);
				try {
					int error_code = status.getErrorCode();
					if (error_code == 0) {
						mEcapiPaymentPayApi.response.fromJson(jo);
						// All three are copied before OnHttpResponse, so the listener reads a
						// consistent set from this model.
						alipay = mEcapiPaymentPayApi.response.alipay;
						wxpay = mEcapiPaymentPayApi.response.wxpay;
						unionpay = mEcapiPaymentPayApi.response.unionpay;
						mEcapiPaymentPayApi.httpApiResponse.OnHttpResponse(mEcapiPaymentPayApi);
					} else {

						// Reported under the callback's url rather than the API URI, and the
						// listener is not called.
						NetworkErrorHandler.handleAppError(mContext, url, error_code, status.getErrorDesc());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			params = Utils.transformJsonToMap(mEcapiPaymentPayApi.request.toJson());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		// If request serialisation failed above, an empty parameter map is sent.
		cb.url(EcapiPaymentPayApi.apiURI).type(JSONObject.class).params(params);
		ajaxProgress(cb, dialog);
	}
}
