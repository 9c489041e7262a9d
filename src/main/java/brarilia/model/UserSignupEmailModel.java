/*
 * Registers an account with username, password and email. On success it records the token and, for
 * a completed user, the login flag and join time in SESSION. signByEmail fills a fresh request
 * with gender fixed to the MALE value and converts it to a parameter map. It sends the map with a
 * progress display built from a text message. The reply is decrypted and shown to the base model,
 * then either parsed and passed to the listener, or its error code goes to NetworkErrorHandler.
 */
package brarilia.model;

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
import brarilia.protocol.ENUM_PROFILE_GENDER;
import brarilia.protocol.EcapiAuthDefaultSignupApi;

public class UserSignupEmailModel extends BaseModel {
    private EcapiAuthDefaultSignupApi ecapiAuthDefaultSignupApi;

    public UserSignupEmailModel(Context mContext) {
        super(mContext);
    }

    public void signByEmail(HttpApiResponse bussinessResponse, String username,String password,String email) {
        ecapiAuthDefaultSignupApi=new EcapiAuthDefaultSignupApi();
        ecapiAuthDefaultSignupApi.request.email=email;
        ecapiAuthDefaultSignupApi.request.username=username;
        ecapiAuthDefaultSignupApi.request.password=password;
        // Gender is not a parameter of this method, so every email signup sends
        // ENUM_PROFILE_GENDER.MALE.value().
        ecapiAuthDefaultSignupApi.request.gender= ENUM_PROFILE_GENDER.MALE.value();

        ecapiAuthDefaultSignupApi.httpApiResponse=bussinessResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>(){
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
                jo = decryptData(jo);
                UserSignupEmailModel.this.callback(this,url, jo, status);

                int error_code = status.getErrorCode();
                try {
                    if(error_code == 0) {
                        ecapiAuthDefaultSignupApi.response.fromJson(jo);
                        // The login flag is set only for a completed user. A successful reply with
                        // is_completed false still saves its token below.
                        if(ecapiAuthDefaultSignupApi.response.user.is_completed){
                            SESSION.getInstance().setIsLogin(true);
                            if (ecapiAuthDefaultSignupApi.response.user != null && ecapiAuthDefaultSignupApi.response.user.joined_at != null) {
                                SESSION.getInstance().setJoinAt(ecapiAuthDefaultSignupApi.response.user.joined_at);
                            }
                        }
                        // The token is stored for each successful reply before the listener runs,
                        // so the listener can rely on it.
                        SESSION.getInstance().setToken(ecapiAuthDefaultSignupApi.response.token);
                        ecapiAuthDefaultSignupApi.httpApiResponse.OnHttpResponse(ecapiAuthDefaultSignupApi);
                    }else{
                        NetworkErrorHandler.handleAppError(mContext, EcapiAuthDefaultSignupApi.apiURI,error_code, status.getErrorDesc());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Map<String, Object> params = new HashMap<String,Object> ();
        try {
            // If toJson throws, the empty map above is kept and the signup goes out without
            // parameters.
            params = Utils.transformJsonToMap(ecapiAuthDefaultSignupApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cb.url(EcapiAuthDefaultSignupApi.apiURI).type(JSONObject.class).params(params);

        // This overload of ajaxProgress takes a message string instead of a caller's Dialog.
        ajaxProgress(cb, "注册中...");
    }

}
