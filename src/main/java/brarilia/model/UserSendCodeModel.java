/*
 * Asks the server to send a verification code to a mobile number. getCode puts the number into a
 * fresh request, turns it into a parameter map and sends it with the given progress dialog. On
 * error code 0 the decrypted reply is parsed and the caller's listener is told. Otherwise the code
 * and its description go to NetworkErrorHandler. No session state is touched.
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

import brarilia.protocol.EcapiAuthMobileSendApi;

public class UserSendCodeModel extends BaseModel {
    private EcapiAuthMobileSendApi ecapiAuthMobileSendApi;
    public UserSendCodeModel(Context mContext) {
        super(mContext);
    }

    /**
     * The mobile number is passed on exactly as given; this method does no format check of its
     * own.
     */
    public void getCode(HttpApiResponse _httpApiResponse,String mobile, Dialog dialog) {
        ecapiAuthMobileSendApi=new EcapiAuthMobileSendApi();
        ecapiAuthMobileSendApi.request.mobile=mobile;
        ecapiAuthMobileSendApi.httpApiResponse=_httpApiResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>(){
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
                jo = decryptData(jo);
                UserSendCodeModel.this.callback(this,url, jo, status);

                int error_code = status.getErrorCode();
                try {
                    if(error_code == 0) {
                        // The parsed reply is stored on the API object that the listener receives.
                        ecapiAuthMobileSendApi.response.fromJson(jo);
                        ecapiAuthMobileSendApi.httpApiResponse.OnHttpResponse(ecapiAuthMobileSendApi);
                    }else{
                        NetworkErrorHandler.handleAppError(mContext, EcapiAuthMobileSendApi.apiURI,error_code, status.getErrorDesc());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Map<String, Object> params = new HashMap<String,Object> ();
        try {
            // If toJson throws, the empty map above is kept and the request goes out without the
            // mobile number.
            params = Utils.transformJsonToMap(ecapiAuthMobileSendApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cb.url(EcapiAuthMobileSendApi.apiURI).type(JSONObject.class).params(params);

        ajaxProgress(cb, dialog);
    }

}
