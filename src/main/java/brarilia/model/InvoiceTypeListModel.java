/*
 * Loads the invoice type list. getInvoiceList sends an EcapiInvoiceTypeListApi request through
 * ajaxProgress together with the caller's dialog. On error code zero it refills the types list
 * from the decrypted reply, then notifies the caller's HttpApiResponse. Nonzero codes go to
 * NetworkErrorHandler, and a JSONException while parsing is only printed, so the caller then hears
 * nothing.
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

import brarilia.protocol.EcapiInvoiceTypeListApi;
import brarilia.protocol.INVOICE_TYPE;

public class InvoiceTypeListModel extends BaseModel
{
	/**
	 * This stays one list instance; each successful response clears it and refills it in place.
	 */
	public ArrayList<INVOICE_TYPE> types = new ArrayList<INVOICE_TYPE>();
	private EcapiInvoiceTypeListApi mEcapiInvoiceTypeListApi;

	 
	public InvoiceTypeListModel(Context context)
	{
		super(context);
	}


	public void getInvoiceList(HttpApiResponse businessResponse,Dialog dialog)
	{
		// Each call creates a fresh api object and stores it in the field that the callback reads.
		mEcapiInvoiceTypeListApi = new EcapiInvoiceTypeListApi();
		mEcapiInvoiceTypeListApi.httpApiResponse = businessResponse;
		
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>()
		{
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status)
			{
				jo = decryptData(jo);
				InvoiceTypeListModel.this.callback(this, url, jo, status);
				int error_code = status.getErrorCode();
				try
				{
					if (error_code == 0)
					{
						mEcapiInvoiceTypeListApi.response.fromJson(jo);
						
						types.clear();
						
						types.addAll(mEcapiInvoiceTypeListApi.response.types);
						
						mEcapiInvoiceTypeListApi.httpApiResponse.OnHttpResponse(mEcapiInvoiceTypeListApi);   
						
					}
					else
					{
						
						NetworkErrorHandler.handleAppError(mContext, EcapiInvoiceTypeListApi.apiURI, error_code, status.getErrorDesc());   
						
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
			params = Utils.transformJsonToMap(mEcapiInvoiceTypeListApi.request.toJson());
		}
		catch (JSONException e1)
		{
			e1.printStackTrace();
		}

		cb.url(EcapiInvoiceTypeListApi.apiURI).type(JSONObject.class).params(params);
		// Unlike the plain ajax call, this passes the dialog to ajaxProgress along with the
		// callback.
		ajaxProgress(cb, dialog);
		
	}

	
 
}
