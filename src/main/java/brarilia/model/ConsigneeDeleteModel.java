/*
 * Asks the server to delete one saved delivery address, identified by the consignee string, and
 * sends the request with a progress dialog. On a zero error code the reply is parsed into the
 * request object's response, and that object is passed to the caller's HttpApiResponse. Nonzero
 * codes are reported through NetworkErrorHandler with the fixed apiURI, and the listener is not
 * called.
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

import brarilia.protocol.EcapiConsigneeDeleteApi;

/**
 * 删除地址
 */
public class ConsigneeDeleteModel extends BaseModel
{
    private EcapiConsigneeDeleteApi mEcapiConsigneeDeleteApi;

    public ConsigneeDeleteModel(Context context)
    {
        super(context);
    }

    public void removeConsignee(HttpApiResponse businessResponse, String consignee, Dialog dialog)
    {
        mEcapiConsigneeDeleteApi = new EcapiConsigneeDeleteApi();
        // Only the consignee identifier is set on the request; every other field keeps its
        // default.
        mEcapiConsigneeDeleteApi.request.consignee = consignee;

        mEcapiConsigneeDeleteApi.httpApiResponse = businessResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>()
        {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status)
            {
                // Decryption comes first, so the base callback and the parser read the decrypted
                // object.
                jo = decryptData(jo);
                ConsigneeDeleteModel.this.callback(this, url, jo, status);
                int error_code = status.getErrorCode();
                try
                {
                    if (error_code == 0)
                    {
                        // The response is parsed before the listener runs, so the listener
                        // receives an API object whose response is already filled.
                        mEcapiConsigneeDeleteApi.response.fromJson(jo);
                        mEcapiConsigneeDeleteApi.httpApiResponse.OnHttpResponse(mEcapiConsigneeDeleteApi);
                    }
                    else
                        NetworkErrorHandler.handleAppError(mContext, EcapiConsigneeDeleteApi.apiURI, error_code, status.getErrorDesc());

                } catch (JSONException e)
                {
                    e.printStackTrace();
                }

            }
        };

        // On a serialization failure the exception is printed and the request goes out with this
        // empty map.
        Map<String, Object> params = new HashMap<String, Object>();
        try
        {
            params = Utils.transformJsonToMap(mEcapiConsigneeDeleteApi.request.toJson());
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        cb.url(EcapiConsigneeDeleteApi.apiURI).type(JSONObject.class).params(params);

        ajaxProgress(cb, dialog);
    }
}
