/*
 * Fetches the hot-search keyword list. getHotSearch builds an EcapiSearchKeywordListApi request
 * and sends it through the inherited ajax call. When the error code is zero, it parses the
 * decrypted reply, stores its keywords and notifies the caller's HttpApiResponse; any other code
 * goes to NetworkErrorHandler instead.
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

import brarilia.protocol.EcapiSearchKeywordListApi;
import brarilia.protocol.KEYWORD;

public class HotSearchModel extends BaseModel
{
	/**
	 * Holds the latest successful result and is replaced by a new list rather than refilled, so a
	 * reference taken earlier keeps the old keywords.
	 */
	public ArrayList<KEYWORD> keywords = new ArrayList<KEYWORD>();
	private EcapiSearchKeywordListApi ecapiSearchKeywordListApi;

	 
	public HotSearchModel(Context context)
	{
		super(context);
	}


	public void getHotSearch(HttpApiResponse businessResponse)
	{
		ecapiSearchKeywordListApi = new EcapiSearchKeywordListApi();
		ecapiSearchKeywordListApi.httpApiResponse = businessResponse;
		
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>()
		{
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status)
			{
				// Decryption runs first, so both the base callback and the parsing below see the
				// decrypted JSON.
				jo = decryptData(jo);
				HotSearchModel.this.callback(this, url, jo, status);
				int error_code = status.getErrorCode();
				try
				{
					if (error_code == 0)
					{
						// A JSONException here skips both the keyword update and the caller
						// notification.
						ecapiSearchKeywordListApi.response.fromJson(jo);
						
						keywords = ecapiSearchKeywordListApi.response.keywords;
						
						ecapiSearchKeywordListApi.httpApiResponse.OnHttpResponse(ecapiSearchKeywordListApi);   
						
					}
					else
					{
						
						NetworkErrorHandler.handleAppError(mContext, EcapiSearchKeywordListApi.apiURI, error_code, status.getErrorDesc());   
						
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
			// If serialising the request fails, the empty map created above is sent as the params.
			params = Utils.transformJsonToMap(ecapiSearchKeywordListApi.request.toJson());
		}
		catch (JSONException e1)
		{
			e1.printStackTrace();
		}

		cb.url(EcapiSearchKeywordListApi.apiURI).type(JSONObject.class).params(params);
		ajax(cb);
		
	}
 
}
