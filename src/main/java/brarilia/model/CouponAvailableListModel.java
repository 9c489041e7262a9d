/*
 * Loads the coupons usable for a given shop and order total, page by page, and keeps them in the
 * public coupons field together with total and more. getCouponAvaliableList asks for page 1 and
 * replaces the list. getCouponAvaliableListMore derives the next page number from the current list
 * size and appends. Both build a fresh EcapicouponavailableApi in the shared field and send it via
 * ajaxProgress with a dialog. They notify the caller's HttpApiResponse only after the fields are
 * updated, so the listener can read them directly.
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

import brarilia.protocol.COUPON;
import brarilia.protocol.EcapicouponavailableApi;

public class CouponAvailableListModel extends BaseModel
{
	private EcapicouponavailableApi ecapicouponavailableApi;
	/**
	 * Shared by both loaders: only the first-page load clears it, and the more-load only appends
	 * to it.
	 */
	public ArrayList<COUPON> coupons = new ArrayList<COUPON>();
	public int total;
	public int more;

	/**
	 * Page size sent as per_page; the next-page arithmetic assumes every earlier page returned
	 * exactly this many items.
	 */
	private int pagerNum = 10;

	public CouponAvailableListModel(final Context context)
	{
		super(context);
	}

	public void getCouponAvaliableList(final HttpApiResponse businessResponse,
			final int shopId, String total_price, final Dialog dialog)
	{
		ecapicouponavailableApi = new EcapicouponavailableApi();
		ecapicouponavailableApi.request.page = 1;
		ecapicouponavailableApi.request.per_page = pagerNum;
		ecapicouponavailableApi.request.shop = shopId;
		ecapicouponavailableApi.request.total_price = total_price;

		ecapicouponavailableApi.httpApiResponse = businessResponse;

		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>()
		{
			@Override
			public void callback(final String url, final JSONObject jo, final AjaxStatus status)
			{
				JSONObject object = decryptData(jo);
				CouponAvailableListModel.this.callback(this, url, object, status);
				int error_code = status.getErrorCode();
				try
				{
					if (error_code == 0)
					{
						ecapicouponavailableApi.response.fromJson(object);
						// Clearing before adding makes a first-page load replace, rather than
						// extend, a list left by earlier calls.
						coupons.clear();
						coupons.addAll(ecapicouponavailableApi.response.coupons);
						total = ecapicouponavailableApi.response.paged.total;
						more = ecapicouponavailableApi.response.paged.more;
						ecapicouponavailableApi.httpApiResponse.OnHttpResponse(
								ecapicouponavailableApi);
					}
					else
					{
						NetworkErrorHandler.handleAppError(mContext,
								EcapicouponavailableApi.apiURI,
								error_code, status.getErrorDesc());
					}
				}
				catch (JSONException e)
				{
					// A parse failure is only logged; the remaining updates are skipped and the
					// caller's listener is not called.
					e.printStackTrace();
				}
			}
		};
		Map<String, Object> params = new HashMap<String, Object>();
		try
		{
			params = Utils.transformJsonToMap(ecapicouponavailableApi.request.toJson());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		cb.url(ecapicouponavailableApi.apiURI).type(JSONObject.class).params(params);
		ajaxProgress(cb, dialog);
	}

	public void getCouponAvaliableListMore(final HttpApiResponse businessResponse,
			final int shopId, String total_price, final Dialog dialog)
	{
		ecapicouponavailableApi = new EcapicouponavailableApi();
		// The page number comes from what is already held: with 20 coupons, 20 / 10 + 1 = 3; with
		// 15 coupons, integer division gives 15 / 10 + 1 = 2.
		ecapicouponavailableApi.request.page = coupons.size() / pagerNum + 1;
		ecapicouponavailableApi.request.per_page = pagerNum;
		ecapicouponavailableApi.request.shop = shopId;
		ecapicouponavailableApi.request.total_price = total_price;

		ecapicouponavailableApi.httpApiResponse = businessResponse;

		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>()
		{
			@Override
			public void callback(final String url, final JSONObject jo, final AjaxStatus status)
			{
				JSONObject object = decryptData(jo);
				CouponAvailableListModel.this.callback(this, url, object, status);
				int error_code = status.getErrorCode();
				try
				{
					if (error_code == 0)
					{
						ecapicouponavailableApi.response.fromJson(object);
						coupons.addAll(ecapicouponavailableApi.response.coupons);
						// total is not touched here, so it keeps the value from the first-page
						// load.
						more = ecapicouponavailableApi.response.paged.more;
						ecapicouponavailableApi.httpApiResponse.OnHttpResponse(
								ecapicouponavailableApi);
					}
					else
					{
						NetworkErrorHandler.handleAppError(mContext,
								EcapicouponavailableApi.apiURI,
								error_code, status.getErrorDesc());
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		};
		Map<String, Object> params = new HashMap<String, Object>();
		try
		{
			params = Utils.transformJsonToMap(ecapicouponavailableApi.request.toJson());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		cb.url(ecapicouponavailableApi.apiURI).type(JSONObject.class).params(params);
		ajaxProgress(cb, dialog);
	}
}
