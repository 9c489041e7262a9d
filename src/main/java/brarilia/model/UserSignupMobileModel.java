/*
 * Registers an account by mobile number, password and verification code. It updates SESSION the
 * same way the email signup does. singByPhone fills a fresh request with gender fixed to the MALE
 * value and sends it with a progress message. On error code 0 it parses the reply and, only for a
 * completed user, marks the session logged in and stores the join time. It then saves the token
 * and notifies the listener. Other codes go to NetworkErrorHandler.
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
import brarilia.protocol.EcapiAuthMobileSignupApi;

public class UserSignupMobileModel extends BaseModel {
	private EcapiAuthMobileSignupApi ecapiAuthMobileSignupApi;

	public UserSignupMobileModel(Context mContext) {
		super(mContext);
	}

	public void singByPhone(HttpApiResponse bussinessResponse, String mobile,String password,String code) {
		ecapiAuthMobileSignupApi = new EcapiAuthMobileSignupApi();
		ecapiAuthMobileSignupApi.request.code = code;
		// The method takes no gender, so every mobile signup sends
		// ENUM_PROFILE_GENDER.MALE.value().
		ecapiAuthMobileSignupApi.request.gender = ENUM_PROFILE_GENDER.MALE.value();
		ecapiAuthMobileSignupApi.request.mobile = mobile;
		ecapiAuthMobileSignupApi.request.password = password;

		ecapiAuthMobileSignupApi.httpApiResponse = bussinessResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>(){
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
				jo = decryptData(jo);
            	UserSignupMobileModel.this.callback(this,url, jo, status);

            	int error_code = status.getErrorCode();
            	// This try catches any Exception, not only JSONException. So a failure while
            	// parsing, updating SESSION or running the listener is printed, and the callback
            	// then returns.
            	try {
					if(error_code == 0) {
						ecapiAuthMobileSignupApi.response.fromJson(jo);
						if(ecapiAuthMobileSignupApi.response.user.is_completed){
							SESSION.getInstance().setIsLogin(true);
                            if (ecapiAuthMobileSignupApi.response.user != null && ecapiAuthMobileSignupApi.response.user.joined_at != null) {
								SESSION.getInstance().setJoinAt(ecapiAuthMobileSignupApi.response.user.joined_at);
                            }
                        }
						// The token is saved for every successful reply, whether or not the user
						// is completed.
						SESSION.getInstance().setToken(ecapiAuthMobileSignupApi.response.token);
						ecapiAuthMobileSignupApi.httpApiResponse.OnHttpResponse(ecapiAuthMobileSignupApi);
					}else{
                        NetworkErrorHandler.handleAppError(mContext, EcapiAuthMobileSignupApi.apiURI,error_code, status.getErrorDesc());
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
         }
        };

        Map<String, Object> params = new HashMap<String,Object> ();
		try {
			// If toJson throws, params stays the empty map and the signup goes out without
			// parameters.
			params = Utils.transformJsonToMap(ecapiAuthMobileSignupApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		cb.url(EcapiAuthMobileSignupApi.apiURI).type(JSONObject.class).params(params);

		// A text message is passed here instead of a Dialog, so callers need not supply one.
		ajaxProgress(cb, "注册中...");
	}

}
