/*
 * Fetches the cart's payment types and keeps the latest result in payment_types. list builds a
 * fresh request object and sends it through ajaxProgress with the caller's dialog. On a zero error
 * code the callback parses the reply, replaces the list and notifies the caller's HttpApiResponse.
 * Any other code goes to NetworkErrorHandler with the callback URL, and the handler is not called.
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

import brarilia.protocol.EcapiPaymentTypesListApi;
import brarilia.protocol.PAYMENT_TYPE;

/**
 * 购物车付款方式列表model
 * 
 */
public class PaymentTypeListModel extends BaseModel {

	/**
	 * Replaced on each successful reply, not appended to, so it holds only the last fetched list.
	 * Callers read it once OnHttpResponse fires.
	 */
	public ArrayList<PAYMENT_TYPE> payment_types = new ArrayList<PAYMENT_TYPE>();
	
	public PaymentTypeListModel(Context context) {
		super(context);
	}
	
	private EcapiPaymentTypesListApi mEcapiPaymentTypesListApi;
	
	public void list(HttpApiResponse businessResponse, Dialog dialog) {
		mEcapiPaymentTypesListApi = new EcapiPaymentTypesListApi();
		mEcapiPaymentTypesListApi.httpApiResponse = businessResponse;
		
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				
				// Decryption runs first so both the base callback and the parser see the decrypted
				// object.
				jo = decryptData(jo);
				
				PaymentTypeListModel.this.callback(this, url, jo, status);
				
				int error_code;
				try {
					error_code = status.getErrorCode();
					if (error_code == 0) {
						mEcapiPaymentTypesListApi.response.fromJson(jo);

						// Cleared before adding so that repeated calls do not duplicate entries.
						payment_types.clear();
						payment_types.addAll(mEcapiPaymentTypesListApi.response.payment_types);

						mEcapiPaymentTypesListApi.httpApiResponse.OnHttpResponse(mEcapiPaymentTypesListApi);
					} else {	
						NetworkErrorHandler.handleAppError(mContext, url, error_code, status.getErrorDesc());
					} 
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			params = Utils.transformJsonToMap(mEcapiPaymentTypesListApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		cb.url(EcapiPaymentTypesListApi.apiURI).type(JSONObject.class).params(params);
		ajaxProgress(cb, dialog);
	}
}
