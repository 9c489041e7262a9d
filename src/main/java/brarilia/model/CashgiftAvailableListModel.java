/*
 * Fetches the cash gifts usable for one shop and order total through EcapiCashgiftAvailableApi.
 * getCashGiftAvaliableList requests only page 1 with up to 100 items and posts it with ajax and no
 * dialog. On error code 0 the callback parses the reply, replaces the contents of cashgifts with
 * the parsed list and then notifies businessResponse. Other codes go to NetworkErrorHandler.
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

import brarilia.protocol.CASHGIFT;
import brarilia.protocol.EcapiCashgiftAvailableApi;

public class CashgiftAvailableListModel extends BaseModel {

	private EcapiCashgiftAvailableApi mEcapiCashgiftAvailableApi;
	public ArrayList<CASHGIFT> cashgifts = new ArrayList<CASHGIFT>();

	public CashgiftAvailableListModel(Context context) {
		super(context);
	}
	public void getCashGiftAvaliableList(HttpApiResponse businessResponse,
			int shopId, String total_price) {
		mEcapiCashgiftAvailableApi = new EcapiCashgiftAvailableApi();
		mEcapiCashgiftAvailableApi.request.page = 1;
		// One page of 100 is the whole result this model keeps; gifts beyond the first 100 are not
		// fetched.
		mEcapiCashgiftAvailableApi.request.per_page = 100;
		mEcapiCashgiftAvailableApi.request.shop = shopId;
		// The total is passed through unchanged as the caller's string.
		mEcapiCashgiftAvailableApi.request.total_price = total_price;
		mEcapiCashgiftAvailableApi.httpApiResponse = businessResponse;
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				jo = decryptData(jo);
				CashgiftAvailableListModel.this.callback(this, url, jo, status);
				int code = status.getErrorCode();
				try {
					if (code == 0) {
						mEcapiCashgiftAvailableApi.response.fromJson(jo);
						cashgifts.clear();
						cashgifts .addAll(mEcapiCashgiftAvailableApi.response.cashgifts);
						mEcapiCashgiftAvailableApi.httpApiResponse
								.OnHttpResponse(mEcapiCashgiftAvailableApi);
					} else {
						NetworkErrorHandler.handleAppError(
								mContext, EcapiCashgiftAvailableApi.apiURI, code, status.getErrorDesc());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			params = Utils.transformJsonToMap(mEcapiCashgiftAvailableApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Unlike the list models, there is no isSendingMessage check, so every call sends a
		// request.
		cb.url(mEcapiCashgiftAvailableApi.apiURI).type(JSONObject.class).params(params);
		ajax(cb);
	}
}
