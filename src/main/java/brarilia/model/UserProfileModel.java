/*
 * Loads the signed-in user's profile and spreads it over three stores. The raw reply goes to
 * AppDataCenter, the parsed user to the public user field, and the serialized user and join time
 * to SESSION. getUserProfile sends the request without a progress dialog. The callback decrypts
 * the reply and lets the base model see it. It then either caches the user and notifies the
 * listener, or passes the error code to NetworkErrorHandler.
 */
package brarilia.model;

import android.content.Context;

import appcore.utility.NetworkErrorHandler;
import appcore.utility.model.AppDataCenter;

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
import brarilia.protocol.EcapiUserProfileGetApi;
import brarilia.protocol.USER;

public class UserProfileModel extends BaseModel {
    private EcapiUserProfileGetApi mEcapiUserProfileGetApi;
    /**
     * Set from the latest successful reply; it stays null until the first one arrives.
     */
    public USER user;

    public UserProfileModel(Context mContext) {
        super(mContext);
    }

    public void getUserProfile(HttpApiResponse businessResponse) {
        mEcapiUserProfileGetApi = new EcapiUserProfileGetApi();
        mEcapiUserProfileGetApi.httpApiResponse = businessResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
                jo = decryptData(jo);
                UserProfileModel.this.callback(this, url, jo, status);

                try {
                    int error_code = status.getErrorCode();
                    // The raw reply is cached before the error code is checked. So an error reply
                    // that carries a body also replaces the stored profile data.
                    if(jo!=null){
                        AppDataCenter.getInstance().setProfileData(JSONObjectInstrumentation.toString(jo));
                    }
                    if (error_code == 0) {

                        mEcapiUserProfileGetApi.response.fromJson(jo);
                        user = mEcapiUserProfileGetApi.response.user;

                        //若缓存用户信息
                        SESSION.getInstance().setUserInfo(JSONObjectInstrumentation.toString(mEcapiUserProfileGetApi.response.user.toJson()));

                        if (mEcapiUserProfileGetApi.response.user != null && mEcapiUserProfileGetApi.response.user.joined_at != null) {
                            // Join time is stored only when the reply carries one; otherwise the
                            // value already in SESSION is left as it is.
                            SESSION.getInstance().setJoinAt(mEcapiUserProfileGetApi.response.user.joined_at);
                        }

                        // The listener runs after the field and all caches are updated, so it can
                        // read any of them.
                        mEcapiUserProfileGetApi.httpApiResponse.OnHttpResponse(mEcapiUserProfileGetApi);


                    } else {
                        NetworkErrorHandler.handleAppError(mContext, EcapiUserProfileGetApi.apiURI, error_code, status.getErrorDesc());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Map<String, Object> params = new HashMap<String, Object>();
        try {
            // On JSONException the empty map above is kept and no parameters are sent.
            params = Utils.transformJsonToMap(mEcapiUserProfileGetApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cb.url(EcapiUserProfileGetApi.apiURI).type(JSONObject.class).params(params);

        // Plain ajax is used rather than ajaxProgress, so no progress dialog is shown while the
        // profile loads.
        ajax(cb);
    }
}
