/*
 * Fetches the list of profile fields from the server and keeps the result in a public list for
 * callers. getFields builds a fresh request, turns it into a parameter map and sends it with the
 * caller's progress dialog. The callback first decrypts the reply and lets the base model see it.
 * On error code 0 it parses the reply, refills the list and notifies the caller's listener; any
 * other code goes to NetworkErrorHandler.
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

import brarilia.protocol.EcapiUserProfileFieldsApi;
import brarilia.protocol.USER_FIELD;

public class UserProfileFieldsModel extends BaseModel {
    private EcapiUserProfileFieldsApi mEcapiUserProfileFieldsApi;
    /**
     * Holds the fields from the most recent successful fetch. The same list object is reused, so a
     * caller holding it sees each refresh.
     */
    public ArrayList<USER_FIELD> signup_field;

    public UserProfileFieldsModel(Context mContext) {
        super(mContext);
        signup_field = new ArrayList<USER_FIELD>();
    }

    /**
     * Each call replaces the API object, so the callback reads the request and listener of the
     * latest call.
     */
    public void getFields(HttpApiResponse bussinessResponse, Dialog dialog) {
        mEcapiUserProfileFieldsApi = new EcapiUserProfileFieldsApi();
        mEcapiUserProfileFieldsApi.httpApiResponse = bussinessResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
                jo = decryptData(jo);
                UserProfileFieldsModel.this.callback(this, url, jo, status);

                int error_code = status.getErrorCode();
                try {
                    if (error_code == 0) {
                        mEcapiUserProfileFieldsApi.response.fromJson(jo);
                        // Clearing before addAll stops fields from an earlier fetch from being
                        // duplicated in the list.
                        signup_field.clear();
                        signup_field.addAll(mEcapiUserProfileFieldsApi.response.signup_field);
                        // The listener runs after the list is filled, so it can read signup_field
                        // directly.
                        mEcapiUserProfileFieldsApi.httpApiResponse.OnHttpResponse(mEcapiUserProfileFieldsApi);
                    } else {
                        NetworkErrorHandler.handleAppError(mContext, EcapiUserProfileFieldsApi.apiURI, error_code, status.getErrorDesc());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Map<String, Object> params = new HashMap<String, Object>();
        try {
            // If toJson throws, params stays the empty map created above and the request goes out
            // without parameters.
            params = Utils.transformJsonToMap(mEcapiUserProfileFieldsApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cb.url(EcapiUserProfileFieldsApi.apiURI).type(JSONObject.class).params(params);

        ajaxProgress(cb, dialog);
    }
}
