/*
 * Asks the server to make one consignee the default and reports the result to a caller-supplied
 * HttpApiResponse. setDefaultConsignee builds the request object and sends it through ajaxProgress
 * with the given dialog. Its callback hands the parsed API object to the caller on error code 0,
 * or routes the failure to NetworkErrorHandler.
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

import brarilia.protocol.EcapiConsigneeSetdefaultApi;

public class ConsigneeSetDefaultModel extends BaseModel
{
	private EcapiConsigneeSetdefaultApi mEcapiConsigneeSetdefaultApi;

	public ConsigneeSetDefaultModel(final Context context)
	{
		super(context);
	}

	public void setDefaultConsignee(final HttpApiResponse businessResponse, final String consignee, final Dialog dialog)
	{
		// Each call makes a new API object, and the callback reads this field rather than a local,
		// so it acts on whatever object the latest call stored here.
		mEcapiConsigneeSetdefaultApi = new EcapiConsigneeSetdefaultApi();
		mEcapiConsigneeSetdefaultApi.request.consignee = consignee;
		mEcapiConsigneeSetdefaultApi.httpApiResponse = businessResponse;

		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>()
		{
			@Override
			public void callback(final String url, final JSONObject jo, final AjaxStatus status)
			{
				JSONObject object = decryptData(jo);
				ConsigneeSetDefaultModel.this.callback(this, url, object, status);
				int error_code = status.getErrorCode();
				try
				{
					if (error_code == 0)
					{
						mEcapiConsigneeSetdefaultApi.response.fromJson(object);
						mEcapiConsigneeSetdefaultApi.httpApiResponse.OnHttpResponse(mEcapiConsigneeSetdefaultApi);
					}
					else
					{
						NetworkErrorHandler.handleAppError(mContext, EcapiConsigneeSetdefaultApi.apiURI, error_code,
								status.getErrorDesc());
					}
				}
				catch (JSONException e)
				{
					// A reply that fails to parse is only logged, so the caller's OnHttpResponse
					// is never called for it.
					e.printStackTrace();
				}
			}
		};
		Map<String, Object> params = new HashMap<String, Object>();
		try
		{
			// If serialization throws, params stays the empty map and the request is still sent,
			// just without fields.
			params = Utils.transformJsonToMap(mEcapiConsigneeSetdefaultApi.request.toJson());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		cb.url(mEcapiConsigneeSetdefaultApi.apiURI).type(JSONObject.class).params(params);
		ajaxProgress(cb, dialog);
	}

}
