/*
 * Requests a password reset for an email address while a progress dialog is shown. On error code 0
 * the reply is parsed into the API object and passed to the caller's listener without storing any
 * state; other codes are reported through NetworkErrorHandler.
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

import brarilia.protocol.EcapiAuthDefaultResetApi;

public class UserDefaultResetFindPasswordModel extends BaseModel {
    private EcapiAuthDefaultResetApi mEcapiAuthDefaultResetApi;

    public UserDefaultResetFindPasswordModel(Context context) {
        super(context);
    }

    /**
     * Only the email field of the request is set, and dialog is passed to ajaxProgress.
     */
    public void findPwdByEmail(HttpApiResponse httpApiResponse, String email, Dialog dialog) {
        mEcapiAuthDefaultResetApi = new EcapiAuthDefaultResetApi();
        mEcapiAuthDefaultResetApi.request.email = email;
        mEcapiAuthDefaultResetApi.httpApiResponse = httpApiResponse;
        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
                // The base callback receives the decrypted object before the error code is
                // checked.
                jo = UserDefaultResetFindPasswordModel.this.decryptData(jo);
                UserDefaultResetFindPasswordModel.this.callback(this, url, jo, status);
                try {
                    int error_code = status.getErrorCode();
                    if (error_code == 0) {
                        // Parsing fills the API object's response, which the listener receives
                        // through the API object itself.
                        mEcapiAuthDefaultResetApi.response.fromJson(jo);
                        mEcapiAuthDefaultResetApi.httpApiResponse.OnHttpResponse(mEcapiAuthDefaultResetApi);
                    } else {
                        // The listener is not called on failure; the error goes to the shared
                        // handler with this API's URI.
                        NetworkErrorHandler.handleAppError(mContext, EcapiAuthDefaultResetApi.apiURI, error_code, status.getErrorDesc());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Map<String, Object> params = new HashMap<String, Object>();
        try {
            // If toJson throws, params stays empty and the request still goes out.
            params = Utils.transformJsonToMap(mEcapiAuthDefaultResetApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cb.url(EcapiAuthDefaultResetApi.apiURI).type(JSONObject.class).params(params);
        ajaxProgress(cb, dialog);
    }
}
