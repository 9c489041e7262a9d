/*
 * Sends a new delivery address to the server with a progress dialog: name, mobile, region, address
 * and postal code. On a zero error code it parses the reply into the request object's response and
 * hands that object to the caller's HttpApiResponse. Any other error code goes to
 * NetworkErrorHandler, and the listener is not called.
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

import brarilia.protocol.EcapiConsigneeAddApi;

/**
 * 添加收货地址
 */
public class ConsigneeAddModel extends BaseModel
{
    private EcapiConsigneeAddApi mEcapiConsigneeAddApi;

    public ConsigneeAddModel(Context context)
    {
        super(context);
    }

    public void addConsignee(HttpApiResponse businessResponse, String name, String mobile, String region, String address, String zip_code, Dialog dialog)
    {
        // A fresh request object for each call keeps values from an earlier address out of this
        // one.
        mEcapiConsigneeAddApi = new EcapiConsigneeAddApi();
        mEcapiConsigneeAddApi.request.zip_code = zip_code;
        mEcapiConsigneeAddApi.request.address = address;
        mEcapiConsigneeAddApi.request.name = name;
        mEcapiConsigneeAddApi.request.mobile = mobile;
        mEcapiConsigneeAddApi.request.region = region;

        mEcapiConsigneeAddApi.httpApiResponse = businessResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>()
        {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status)
            {
                // Decryption comes first, so the base callback and the parser both see the
                // decrypted object.
                jo = decryptData(jo);
                ConsigneeAddModel.this.callback(this, url, jo, status);
                int error_code = status.getErrorCode();
                try
                {
                    // Error reporting passes the fixed apiURI, not the callback's url argument.
                    if (error_code == 0)
                    {
                        mEcapiConsigneeAddApi.response.fromJson(jo);
                        mEcapiConsigneeAddApi.httpApiResponse.OnHttpResponse(mEcapiConsigneeAddApi);
                    }
                    else
                        NetworkErrorHandler.handleAppError(mContext, EcapiConsigneeAddApi.apiURI, error_code, status.getErrorDesc());


                } catch (JSONException e)
                {
                    e.printStackTrace();
                }

            }
        };

        // A JSONException while serializing is only printed, leaving the empty map as the
        // parameters.
        Map<String, Object> params = new HashMap<String, Object>();
        try
        {
            params = Utils.transformJsonToMap(mEcapiConsigneeAddApi.request.toJson());
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        cb.url(EcapiConsigneeAddApi.apiURI).type(JSONObject.class).params(params);

        // The dialog is handed to ajaxProgress together with the callback, instead of using the
        // plain ajax path.
        ajaxProgress(cb, dialog);
    }
}
