/*
 * Places a purchase of one product, with its properties and amount, in a single request and keeps
 * the returned ORDER in the public order field. fastBuy maps its arguments onto a fresh
 * EcapiProductPurchaseApi request, sending only the ids of the invoice, cash gift and coupon
 * objects. It then posts the request via ajaxProgress with the dialog. On error code 0 the
 * callback parses the reply, sets order and then notifies the caller's HttpApiResponse, so the
 * listener can read order directly.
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
import brarilia.protocol.COUPON;
import brarilia.protocol.EcapiProductPurchaseApi;
import brarilia.protocol.INVOICE_CONTENT;
import brarilia.protocol.INVOICE_TYPE;
import brarilia.protocol.ORDER;

public class FastbuyProductPurchaseModel extends BaseModel
{
	private EcapiProductPurchaseApi mEcapiProductPurchaseApi;
	/**
	 * Null until a successful purchase reply is parsed; each later success overwrites it.
	 */
	public ORDER order;

	public FastbuyProductPurchaseModel(final Context context)
	{
		super(context);
	}

	public void fastBuy(final HttpApiResponse businessResponse, final String shop,
			final String referer, final String consignee, final String shipping,
			final INVOICE_TYPE invoice_type, final INVOICE_CONTENT invoice_content,
			final String invoice_title, final CASHGIFT cashgift,
			final COUPON coupon, final String comment, final String score, final String prodcutId,
			final ArrayList<String> property, final int amount, final Dialog dialog)
	{
		//dto
		mEcapiProductPurchaseApi = new EcapiProductPurchaseApi();
		mEcapiProductPurchaseApi.request.shop = shop;
		mEcapiProductPurchaseApi.request.consignee = consignee;
		mEcapiProductPurchaseApi.request.referer = referer;
		// Optional objects are sent only as their ids; a null argument leaves the request field at
		// whatever the request class defaults to.
		if (invoice_type != null)
		{
			mEcapiProductPurchaseApi.request.invoice_type = invoice_type.id;
		}
		if (invoice_content != null)
		{
			mEcapiProductPurchaseApi.request.invoice_content = invoice_content.id;
		}
		mEcapiProductPurchaseApi.request.invoice_title = invoice_title;
		mEcapiProductPurchaseApi.request.shipping = shipping;
		if (comment != null)
		{
			mEcapiProductPurchaseApi.request.comment = comment;
		}

		//积分
		if (score.length() > 0)
		{
			// score must be non-null: an empty string leaves the request's score unset, while
			// non-numeric text makes parseInt throw NumberFormatException before any request is
			// sent.
			mEcapiProductPurchaseApi.request.score = Integer.parseInt(score);
		}
		//红包
		if (cashgift != null)
		{
			mEcapiProductPurchaseApi.request.cashgift = cashgift.id;
		}
		//优惠券
		if (coupon != null)
		{
			mEcapiProductPurchaseApi.request.coupon = coupon.id;
		}
		
		//直接购买
		mEcapiProductPurchaseApi.request.product = prodcutId;
		mEcapiProductPurchaseApi.request.property = property;
		mEcapiProductPurchaseApi.request.amount = amount;

		mEcapiProductPurchaseApi.httpApiResponse = businessResponse;

		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>()
		{
			@Override
			public void callback(final String url, final JSONObject jo, final AjaxStatus status)
			{
				JSONObject object = decryptData(jo);
				FastbuyProductPurchaseModel.this.callback(this, url, object, status);
				try
				{
					int error_code = status.getErrorCode();
					if (error_code == 0)
					{
						mEcapiProductPurchaseApi.response.fromJson(object);
						// order is assigned before OnHttpResponse runs, so the listener already
						// sees the new value.
						order = mEcapiProductPurchaseApi.response.order;
						mEcapiProductPurchaseApi.httpApiResponse.OnHttpResponse(
								mEcapiProductPurchaseApi);
					}
					else
					{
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

		Map<String, Object> params = new HashMap<String, Object>();
		try
		{
			params = Utils.transformJsonToMap(mEcapiProductPurchaseApi.request.toJson());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		cb.url(mEcapiProductPurchaseApi.apiURI).type(JSONObject.class).params(params);
		ajaxProgress(cb, dialog);
	}
}
