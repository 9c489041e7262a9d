/*
 * Resets a password by mobile number using a verification code and a new password, while a
 * progress dialog is shown. On error code 0 the reply is parsed and the API object is passed to
 * the caller's listener; other codes go to NetworkErrorHandler. No session or cached state is
 * changed here.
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

import brarilia.protocol.EcapiAuthMobileResetApi;

public class UserMobileResetFindPasswordModel extends BaseModel {
    private EcapiAuthMobileResetApi mEcapiAuthMobileResetApi;

    public UserMobileResetFindPasswordModel(Context context) {
        super(context);
    }

    /**
     * mobile, code and password are copied into the request unchanged, and dialog is handed to
     * ajaxProgress.
     */
    public void findPwdByPhone(HttpApiResponse httpApiResponse, final String mobile, String code,
                               String password, Dialog dialog) {
        mEcapiAuthMobileResetApi = new EcapiAuthMobileResetApi();
        mEcapiAuthMobileResetApi.request.mobile = mobile;
        mEcapiAuthMobileResetApi.request.code = code;
        mEcapiAuthMobileResetApi.request.password = password;
        mEcapiAuthMobileResetApi.httpApiResponse = httpApiResponse;
        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
                // Decryption happens before both the base callback and parsing.
                jo = UserMobileResetFindPasswordModel.this.decryptData(jo);
                UserMobileResetFindPasswordModel.this.callback(this, url, jo, status);
                try {
                    int error_code = status.getErrorCode();
                    if (error_code == 0) {
                        // Only a zero error code parses the reply and notifies the listener.
                        mEcapiAuthMobileResetApi.response.fromJson(jo);
                        mEcapiAuthMobileResetApi.httpApiResponse
                                .OnHttpResponse(mEcapiAuthMobileResetApi);
                    } else {
                        // Failures are reported with this API's URI and the status description,
                        // and the listener is not called.
                        NetworkErrorHandler.handleAppError(mContext, EcapiAuthMobileResetApi.apiURI, error_code, status.getErrorDesc());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Map<String, Object> params = new HashMap<String, Object>();
        try {
            // A toJson failure leaves an empty parameter map, which is still sent.
            params = Utils.transformJsonToMap(mEcapiAuthMobileResetApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cb.url(EcapiAuthMobileResetApi.apiURI).type(JSONObject.class).params(params);
        ajaxProgress(cb, dialog);
    }
}
