/*
 * Signs a user in with username and password, records the result in SESSION, and also reports the
 * app's version name. signin fills a fresh request and sends it with a progress dialog. On error
 * code 0 it parses the reply. It sets the login flag and cached user only for a completed user,
 * and stores the token in every success case. It then notifies the listener. Other error codes go
 * to NetworkErrorHandler.
 */
package brarilia.model;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import appcore.utility.NetworkErrorHandler;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;

import foundation.helper.Utils;
import foundation.network.vender.androidquery.callback.AjaxStatus;
import foundation.network.wrapper.HttpApiResponse;
import foundation.network.wrapper.NetworkCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import brarilia.SESSION;
import brarilia.protocol.EcapiAuthSigninApi;

public class UserSigninModel extends BaseModel {
    private EcapiAuthSigninApi mEcapiAuthSigninApi;

    public UserSigninModel(Context mContext) {
        super(mContext);
    }
    //获取App版本名称
    public String getAppVersionName() {
        // The version name is read from the package manager for this app's own package. A null or
        // empty name, or any exception during the lookup, yields "1.0".
        String versionName = "1.0";
        try {
            PackageManager packageManager = mContext.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getApplicationContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
            if(versionName==null||versionName.length()<=0){
                versionName = "1.0";
            }
        } catch (Exception e) {

        }

        return versionName;
    }
    public void signin(HttpApiResponse businessResponse, String username, String password, Dialog dialog) {
        mEcapiAuthSigninApi = new EcapiAuthSigninApi();

        mEcapiAuthSigninApi.request.username = username;
        mEcapiAuthSigninApi.request.password = password;

        mEcapiAuthSigninApi.httpApiResponse = businessResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
                jo = decryptData(jo);
                UserSigninModel.this.callback(this, url, jo, status);

                int error_code = status.getErrorCode();
                try {
                    if (error_code == 0) {
                        mEcapiAuthSigninApi.response.fromJson(jo);
                        // A reply with is_completed false still has its token saved below, but the
                        // login flag, cached user and join time stay unchanged.
                        if (mEcapiAuthSigninApi.response.user.is_completed) {//登录成功
                            SESSION.getInstance().setIsLogin(true);
                            //若缓存用户信息
                            SESSION.getInstance().setUserInfo(JSONObjectInstrumentation.toString(mEcapiAuthSigninApi.response.user.toJson()));

                            // Join time is written only when present, so a reply without it keeps
                            // the value already in SESSION.
                            if (mEcapiAuthSigninApi.response.user != null && mEcapiAuthSigninApi.response.user.joined_at != null) {
                                SESSION.getInstance().setJoinAt(mEcapiAuthSigninApi.response.user.joined_at);
                            }
                        }

                        // The token is saved for every successful reply, whether or not the user
                        // is completed.
                        SESSION.getInstance().setToken(mEcapiAuthSigninApi.response.token);
                        // The listener runs after SESSION is updated, so it can read the new token
                        // and login state.
                        mEcapiAuthSigninApi.httpApiResponse.OnHttpResponse(mEcapiAuthSigninApi);
                    } else {
                        NetworkErrorHandler.handleAppError(mContext, EcapiAuthSigninApi.apiURI, error_code, status.getErrorDesc());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Map<String, Object> params = new HashMap<String, Object>();
        try {
            // If toJson throws, params stays empty and the credentials are not sent.
            params = Utils.transformJsonToMap(mEcapiAuthSigninApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cb.url(EcapiAuthSigninApi.apiURI).type(JSONObject.class).params(params);
        // The caller's dialog is shown as progress while the sign-in request runs.
        ajaxProgress(cb, dialog);
    }
}
