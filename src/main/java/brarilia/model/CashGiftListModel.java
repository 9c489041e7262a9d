/*
 * Loads cash gifts filtered by status through EcapiCashgiftListApi, in pages of pagerNum items,
 * into the public cashgifts list along with the server's more flag. getCashGifts fetches page 1
 * and replaces the list, while getCashGiftsMore derives the next page from the list size and
 * appends. Both build a fresh api object and skip sending when isSendingMessage returns true for
 * the URI. On error code 0 both update cashgifts and more before notifying businessResponse, so
 * the listener sees the new data.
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
import brarilia.protocol.EcapiCashgiftListApi;

public class CashGiftListModel extends BaseModel {

	private EcapiCashgiftListApi mEcapiCashgiftListApi;
	public ArrayList<CASHGIFT> cashgifts = new ArrayList<CASHGIFT>();
	/**
	 * Holds response.paged.more from the latest successful load of either method.
	 */
	public int more;
	/**
	 * Page size, sent as per_page and used to compute the next page number.
	 */
	private int pagerNum = 10;

	public CashGiftListModel(Context context) {
		super(context);
	}

	public void getCashGifts(HttpApiResponse businessResponse, int status) {
		mEcapiCashgiftListApi = new EcapiCashgiftListApi();
		mEcapiCashgiftListApi.request.status = status;
		// Always page 1, so this starts the list over.
		mEcapiCashgiftListApi.request.page = 1;
		mEcapiCashgiftListApi.request.per_page = pagerNum;
		mEcapiCashgiftListApi.httpApiResponse = businessResponse;
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				jo = decryptData(jo);
				CashGiftListModel.this.callback(this, url, jo, status);
				int code = status.getErrorCode();
				try {
					if (code == 0) {
						mEcapiCashgiftListApi.response.fromJson(jo);
						// Clears rather than replaces, keeping the same list object for anyone
						// holding it.
						cashgifts.clear();
						cashgifts .addAll(mEcapiCashgiftListApi.response.cashgifts);
						more = mEcapiCashgiftListApi.response.paged.more;
						mEcapiCashgiftListApi.httpApiResponse
								.OnHttpResponse(mEcapiCashgiftListApi);
					} else {
						// Reports with the static api URI rather than the callback's url argument.
						NetworkErrorHandler.handleAppError(
								mContext, EcapiCashgiftListApi.apiURI, code, status.getErrorDesc());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		if (!isSendingMessage(mEcapiCashgiftListApi.apiURI)) {
			Map<String, Object> params = new HashMap<String, Object>();
			try {
				params = Utils.transformJsonToMap(mEcapiCashgiftListApi.request.toJson());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			cb.url(mEcapiCashgiftListApi.apiURI).type(JSONObject.class).params(params);
			ajax(cb);
		}
	}

	public void getCashGiftsMore(HttpApiResponse businessResponse, int status) {
		mEcapiCashgiftListApi = new EcapiCashgiftListApi();
		mEcapiCashgiftListApi.request.status = status;
		// Uses integer division of the current count: 20 items with pagerNum 10 gives 20 / 10 + 1
		// = 3, and an empty list gives page 1.
		mEcapiCashgiftListApi.request.page = cashgifts.size() / pagerNum + 1;
		mEcapiCashgiftListApi.request.per_page = pagerNum;
		mEcapiCashgiftListApi.httpApiResponse = businessResponse;
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				jo = decryptData(jo);
				CashGiftListModel.this.callback(this, url, jo, status);
				try {
					int code = status.getErrorCode();
					if (code == 0) {
						mEcapiCashgiftListApi.response.fromJson(jo);
						// Appends without clearing, so items from earlier pages are kept.
						cashgifts .addAll(mEcapiCashgiftListApi.response.cashgifts);
						more = mEcapiCashgiftListApi.response.paged.more;
						mEcapiCashgiftListApi.httpApiResponse
								.OnHttpResponse(mEcapiCashgiftListApi);
					} else {
						NetworkErrorHandler.handleAppError(
								mContext, url, code, status.getErrorDesc());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		// If isSendingMessage returns true, nothing is sent, and cashgifts and more stay as they
		// are.
		if (!isSendingMessage(mEcapiCashgiftListApi.apiURI)) {
			Map<String, Object> params = new HashMap<String, Object>();
			try {
				params = Utils.transformJsonToMap(mEcapiCashgiftListApi.request.toJson());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			cb.url(mEcapiCashgiftListApi.apiURI).type(JSONObject.class).params(params);
			ajax(cb);
		}
	}
}
