/*
 * Asks the server whether invoices are provided. getInvoiceStatus sends an
 * EcapiInvoiceStatusGetApi request through the inherited ajax call. On error code zero it copies
 * the parsed is_provided value into this model, then notifies the caller's HttpApiResponse; other
 * codes go to NetworkErrorHandler.
 */
package brarilia.model;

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

import brarilia.protocol.EcapiInvoiceStatusGetApi;

public class InvoiceStatusModel extends BaseModel
{
	/**
	 * Stays at zero until a successful response arrives, and keeps its previous value after a
	 * failed or unparsable one.
	 */
	public int is_provided;
	private EcapiInvoiceStatusGetApi mEcapiInvoiceStatusGetApi;

	 
	public InvoiceStatusModel(Context context)
	{
		super(context);
	}


	public void getInvoiceStatus(HttpApiResponse businessResponse)
	{
		mEcapiInvoiceStatusGetApi = new EcapiInvoiceStatusGetApi();
		mEcapiInvoiceStatusGetApi.httpApiResponse = businessResponse;
		
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>()
		{
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status)
			{
				jo = decryptData(jo);
				InvoiceStatusModel.this.callback(this, url, jo, status);
				// Read only after the base callback, so that callback sees failures as well as
				// successes.
				int error_code = status.getErrorCode();
				try
				{
					if (error_code == 0)
					{
						mEcapiInvoiceStatusGetApi.response.fromJson(jo);
						
						is_provided = mEcapiInvoiceStatusGetApi.response.is_provided;
						
						mEcapiInvoiceStatusGetApi.httpApiResponse.OnHttpResponse(mEcapiInvoiceStatusGetApi);   
						
					}
					else
					{
						
						NetworkErrorHandler.handleAppError(mContext, EcapiInvoiceStatusGetApi.apiURI, error_code, status.getErrorDesc());   
						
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
			// A JSONException leaves params as the empty map, and the request is still sent.
			params = Utils.transformJsonToMap(mEcapiInvoiceStatusGetApi.request.toJson());
		}
		catch (JSONException e1)
		{
			e1.printStackTrace();
		}

		cb.url(EcapiInvoiceStatusGetApi.apiURI).type(JSONObject.class).params(params);
		ajax(cb);
		
	}
	

}
