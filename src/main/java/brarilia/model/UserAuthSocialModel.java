/*
 * Logs in through a social vendor by sending the vendor code, access token and open id while a
 * progress dialog is shown. On error code 0 the token is always saved to SESSION, and the login
 * flags and user JSON are saved only when the returned user is marked completed. Other error codes
 * go to NetworkErrorHandler instead of the listener.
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

import brarilia.SESSION;
import brarilia.protocol.EcapiAuthSocialApi;

public class UserAuthSocialModel extends BaseModel {
    private EcapiAuthSocialApi mEcapiAuthSocialApi;

    public UserAuthSocialModel(Context context) {
        super(context);
    }

    /**
     * vendor, access_token and open_id are copied into the request as given, and dialog is handed
     * to ajaxProgress for the request's duration.
     */
    public void authLogin(HttpApiResponse httpApiResponse, int vendor, String access_token, String open_id, Dialog dialog) {
        mEcapiAuthSocialApi = new EcapiAuthSocialApi();
        mEcapiAuthSocialApi.request.vendor  = vendor;
        mEcapiAuthSocialApi.request.access_token = access_token;
        mEcapiAuthSocialApi.request.open_id = open_id;
        mEcapiAuthSocialApi.httpApiResponse = httpApiResponse;
        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
                jo = UserAuthSocialModel.this.decryptData(jo);
                UserAuthSocialModel.this.callback(this, url, jo, status);
                try {
                    int error_code = status.getErrorCode();
                    if (error_code == 0) {
                        mEcapiAuthSocialApi.response.fromJson(jo);
                        // An incomplete user still gets its token saved and the listener still
                        // notified, but the login flags and user info stay unset.
                        if (mEcapiAuthSocialApi.response.user.is_completed == true) {
                            SESSION.getInstance().setIsLogin(true);
                            SESSION.getInstance().setUserInfo(mEcapiAuthSocialApi.response.user.toJson().toString());
                            SESSION.getInstance().setIsAuthLogin(true);
                        }
                        // The token is saved whether or not the user is completed.
                        SESSION.getInstance().setToken(mEcapiAuthSocialApi.response.token);
                        mEcapiAuthSocialApi.httpApiResponse.OnHttpResponse(mEcapiAuthSocialApi);
                    } else {
                        // Non-zero codes are reported with this API's URI and the status
                        // description, and the listener is not called.
                        NetworkErrorHandler.handleAppError(mContext, EcapiAuthSocialApi.apiURI, error_code, status.getErrorDesc());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Map<String, Object> params = new HashMap<String, Object>();
        try {
            // If toJson throws, an empty parameter map is sent.
            params = Utils.transformJsonToMap(mEcapiAuthSocialApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cb.url(EcapiAuthSocialApi.apiURI).type(JSONObject.class).params(params);
        ajaxProgress(cb, dialog);
    }
}
