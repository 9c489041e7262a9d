/*
 * Sends an edit of a consignee's name, mobile, region, address and zip code to the server and
 * reports back through the caller's HttpApiResponse. modifyConsignee copies every argument into a
 * fresh EcapiConsigneeUpdateApi request, turns it into a parameter map and sends it via
 * ajaxProgress with the dialog. The callback parses the reply into that same object on success, or
 * delegates to NetworkErrorHandler otherwise.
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

import brarilia.protocol.EcapiConsigneeUpdateApi;

public class ConsigneeUpdateModel extends BaseModel
{
	private EcapiConsigneeUpdateApi mEcapiConsigneeUpdateApi;

	public ConsigneeUpdateModel(final Context context)
	{
		super(context);
	}

	public void modifyConsignee(final HttpApiResponse businessResponse, final String name, final String mobile,
			final String region, final String address, final String zip_code, final String consignee, final Dialog dialog)
	{
		// All six strings are copied unchecked, nulls included, so any validation has to happen
		// before this method is called.
		mEcapiConsigneeUpdateApi = new EcapiConsigneeUpdateApi();
		mEcapiConsigneeUpdateApi.request.zip_code = zip_code;
		mEcapiConsigneeUpdateApi.request.address = address;
		mEcapiConsigneeUpdateApi.request.name = name;
		mEcapiConsigneeUpdateApi.request.mobile = mobile;
		mEcapiConsigneeUpdateApi.request.region = region;
		mEcapiConsigneeUpdateApi.request.consignee = consignee;

		mEcapiConsigneeUpdateApi.httpApiResponse = businessResponse;

		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>()
		{
			@Override
			public void callback(final String url, final JSONObject jo, final AjaxStatus status)
			{
				JSONObject object = decryptData(jo);
				ConsigneeUpdateModel.this.callback(this, url, object, status);

				// Only error code 0 counts as success; any other code skips parsing, and the
				// caller's listener is not invoked.
				int error_code = status.getErrorCode();
				try
				{
					if (error_code == 0)
					{
						mEcapiConsigneeUpdateApi.response.fromJson(object);
						mEcapiConsigneeUpdateApi.httpApiResponse.OnHttpResponse(mEcapiConsigneeUpdateApi);
					}
					else
					{
						NetworkErrorHandler.handleAppError(mContext, EcapiConsigneeUpdateApi.apiURI, error_code,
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
			// A JSONException here leaves params as the empty map, yet the request is still sent.
			params = Utils.transformJsonToMap(mEcapiConsigneeUpdateApi.request.toJson());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		cb.url(mEcapiConsigneeUpdateApi.apiURI).type(JSONObject.class).params(params);
		ajaxProgress(cb, dialog);
	}

}
