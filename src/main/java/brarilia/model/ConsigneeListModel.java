/*
 * Fetches the user's delivery addresses with a single page request and, on success, replaces the
 * public consignees list before notifying the caller's HttpApiResponse. The loading flag decides
 * whether the request runs through ajaxProgress with the given dialog or through plain ajax.
 * Nonzero error codes go to NetworkErrorHandler and leave the list as it was.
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

import brarilia.protocol.CONSIGNEE;
import brarilia.protocol.EcapiConsigneeListApi;

/**
 * 收货地址列表
 */
public class ConsigneeListModel extends BaseModel
{
    private EcapiConsigneeListApi mEcapiConsigneeListApi;

    public ArrayList<CONSIGNEE> consignees = new ArrayList<CONSIGNEE>();

    public ConsigneeListModel(Context context)
    {
        super(context);
    }

    public void getConsigneeLists(HttpApiResponse businessResponse,Dialog dialog, boolean loading)
    {
        mEcapiConsigneeListApi = new EcapiConsigneeListApi();
        mEcapiConsigneeListApi.request.page = 1;
        // One request for page 1 with per_page 100; no later page is ever asked for.
        mEcapiConsigneeListApi.request.per_page = 100;
        mEcapiConsigneeListApi.httpApiResponse = businessResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>()
        {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status)
            {
                // Decryption comes first, so the base callback and the parser read the decrypted
                // object.
                jo = decryptData(jo);
                ConsigneeListModel.this.callback(this, url, jo, status);
                int error_code = status.getErrorCode();
                try
                {
                    if (error_code == 0)
                    {
                        mEcapiConsigneeListApi.response.fromJson(jo);
                        // Clear then addAll replaces the contents in place, so any reference to
                        // this list held elsewhere sees the new addresses.
                        consignees.clear();
                        consignees.addAll(mEcapiConsigneeListApi.response.consignees);
                        mEcapiConsigneeListApi.httpApiResponse.OnHttpResponse(mEcapiConsigneeListApi);
                    }
                    else
                        NetworkErrorHandler.handleAppError(mContext, EcapiConsigneeListApi.apiURI, error_code, status.getErrorDesc());


                } catch (JSONException e)
                {
                    e.printStackTrace();
                }

            }
        };

        // If toJson fails, the exception is only printed and the empty map is sent as the
        // parameters.
        Map<String, Object> params = new HashMap<String, Object>();
        try
        {
            params = Utils.transformJsonToMap(mEcapiConsigneeListApi.request.toJson());
        } catch (JSONException e)
        {
            e.printStackTrace();
        }


        cb.url(EcapiConsigneeListApi.apiURI).type(JSONObject.class).params(params);
        // When loading is false the dialog argument is never used, so it may be null.
        if (loading)
            ajaxProgress(cb, dialog);
        else
            ajax(cb);

    }

}
