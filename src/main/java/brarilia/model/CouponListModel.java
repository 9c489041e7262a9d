/*
 * Fetches coupons filtered by a status code, ten per page, and keeps them in the public coupon
 * list with a more flag taken from the reply's paging data. getCoupons loads page 1 and replaces
 * the list; getCouponsMore computes the next page from the list size and appends. Both send
 * through ajax without a progress dialog. Both skip the send entirely when isSendingMessage
 * returns true for this API's URI.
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

import brarilia.protocol.COUPON;
import brarilia.protocol.EcapicouponlistApi;

public class CouponListModel extends BaseModel
{
	private EcapicouponlistApi mEcapicouponlistApi;
	public ArrayList<COUPON> coupon = new ArrayList<COUPON>();
	public int more;

	private int pagerNum = 10;

	public CouponListModel(final Context context)
	{
		super(context);
	}

	public void getCoupons(final HttpApiResponse businessResponse, final int status)
	{
		mEcapicouponlistApi = new EcapicouponlistApi();
		mEcapicouponlistApi.request.status = status;
		mEcapicouponlistApi.request.page = 1;
		mEcapicouponlistApi.request.per_page = pagerNum;

		mEcapicouponlistApi.httpApiResponse = businessResponse;

		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>()
		{
			// Inside this callback, status names the AjaxStatus parameter, which hides the
			// method's int status argument.
			@Override
			public void callback(final String url, final JSONObject jo, final AjaxStatus status)
			{
				JSONObject object = decryptData(jo);
				CouponListModel.this.callback(this, url, object, status);
				int error_code = status.getErrorCode();
				try
				{
					if (error_code == 0)
					{
						mEcapicouponlistApi.response.fromJson(object);
						// Clearing first makes a reload of page 1 replace the list rather than
						// extend it.
						coupon.clear();
						coupon.addAll(mEcapicouponlistApi.response.coupons);
						more = mEcapicouponlistApi.response.paged.more;
						mEcapicouponlistApi.httpApiResponse.OnHttpResponse(mEcapicouponlistApi);
					}
					else
					{
						NetworkErrorHandler.handleAppError(mContext, EcapicouponlistApi.apiURI,
								error_code, status.getErrorDesc());
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		};
		// The API field has already been replaced above, even when this guard skips the send, and
		// a skipped call never reaches the caller's listener.
		if (isSendingMessage(EcapicouponlistApi.apiURI) == false)
		{
			Map<String, Object> params = new HashMap<String, Object>();
			try
			{
				params = Utils.transformJsonToMap(mEcapicouponlistApi.request.toJson());
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			cb.url(mEcapicouponlistApi.apiURI).type(JSONObject.class).params(params);
			ajax(cb);
		}
	}

	public void getCouponsMore(final HttpApiResponse businessResponse, final int status)
	{
		mEcapicouponlistApi = new EcapicouponlistApi();
		mEcapicouponlistApi.request.status = status;
		// With 30 coupons held, 30 / 10 + 1 = 4, so the fourth page is requested; the page number
		// is fixed here, before the guard is checked.
		mEcapicouponlistApi.request.page = coupon.size() / pagerNum + 1;
		mEcapicouponlistApi.request.per_page = pagerNum;

		mEcapicouponlistApi.httpApiResponse = businessResponse;
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>()
		{
			@Override
			public void callback(final String url, final JSONObject jo, final AjaxStatus status)
			{
				JSONObject object = decryptData(jo);
				CouponListModel.this.callback(this, url, object, status);
				try
				{
					int error_code = status.getErrorCode();
					if (error_code == 0)
					{
						mEcapicouponlistApi.response.fromJson(object);
						// Appends without clearing, so the list grows by the reply's coupons, and
						// more is refreshed from its paging data.
						coupon.addAll(mEcapicouponlistApi.response.coupons);
						more = mEcapicouponlistApi.response.paged.more;
						mEcapicouponlistApi.httpApiResponse.OnHttpResponse(mEcapicouponlistApi);
					}
					else
					{
						// Reports the error against the callback's url argument, rather than the
						// apiURI constant used in getCoupons.
						NetworkErrorHandler.handleAppError(mContext, url, error_code,
								status.getErrorDesc());
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		};
		if (isSendingMessage(EcapicouponlistApi.apiURI) == false)
		{
			Map<String, Object> params = new HashMap<String, Object>();
			try
			{
				params = Utils.transformJsonToMap(mEcapicouponlistApi.request.toJson());
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			cb.url(mEcapicouponlistApi.apiURI).type(JSONObject.class).params(params);
			ajax(cb);
		}
	}
}
