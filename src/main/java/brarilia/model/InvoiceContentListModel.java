/*
 * Loads the list of invoice content options. getInvoiceContentList sends an
 * EcapiInvoiceContentListApi request through the inherited ajax call. On error code zero it parses
 * the decrypted reply into the contents list, then notifies the caller's HttpApiResponse. Nonzero
 * codes are passed to NetworkErrorHandler, and the caller is not notified.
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

import brarilia.protocol.EcapiInvoiceContentListApi;
import brarilia.protocol.INVOICE_CONTENT;

public class InvoiceContentListModel extends BaseModel
{
	/**
	 * This is the same list object for the model's whole lifetime; each success clears and refills
	 * it, so anyone holding this reference sees the new contents.
	 */
	public ArrayList<INVOICE_CONTENT> contents = new ArrayList<INVOICE_CONTENT>();
	private EcapiInvoiceContentListApi mEcapiInvoiceContentListApi;

	 
	public InvoiceContentListModel(Context context)
	{
		super(context);
	}


	public void getInvoiceContentList(HttpApiResponse businessResponse)
	{
		mEcapiInvoiceContentListApi = new EcapiInvoiceContentListApi();
		mEcapiInvoiceContentListApi.httpApiResponse = businessResponse;
		
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>()
		{
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status)
			{
				jo = decryptData(jo);
				// Runs for every response, before the error code is checked.
				InvoiceContentListModel.this.callback(this, url, jo, status);
				int error_code = status.getErrorCode();
				try
				{
					if (error_code == 0)
					{
						mEcapiInvoiceContentListApi.response.fromJson(jo);
						
						// Clearing first stops results from repeated calls piling up; a parse
						// failure above leaves the old contents untouched.
						contents.clear();
						
						contents.addAll(mEcapiInvoiceContentListApi.response.contents);
						
						mEcapiInvoiceContentListApi.httpApiResponse.OnHttpResponse(mEcapiInvoiceContentListApi);   
						
					}
					else
					{
						
						NetworkErrorHandler.handleAppError(mContext, EcapiInvoiceContentListApi.apiURI, error_code, status.getErrorDesc());   
						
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
			params = Utils.transformJsonToMap(mEcapiInvoiceContentListApi.request.toJson());
		}
		catch (JSONException e1)
		{
			e1.printStackTrace();
		}

		cb.url(EcapiInvoiceContentListApi.apiURI).type(JSONObject.class).params(params);
		ajax(cb);
		
	}
	

}
