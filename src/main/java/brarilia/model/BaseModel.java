/*
 * Base for the request models: holds the context, the query object, a private SharedPreferences
 * store and the list of callbacks still in flight. Subclasses send through ajax or ajaxProgress,
 * which first register the callback in sendingmessageList and attach authorization and device
 * headers; each subclass callback must call callback(...) so the entry is removed and a rotated
 * token is saved into SESSION. isSendingMessage checks that list by URL suffix so a model can skip
 * a request already pending. It also forwards OnMessageResponse to registered listeners and
 * decrypts config payloads whose data field is Base64 text encrypted with XXTEA.
 */
package brarilia.model;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import app.EnviromentConfig;

import appcore.utility.UserAppConst;
import appcore.utility.model.AppDataCenter;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;

import foundation.network.vender.androidquery.AQuery;
import foundation.network.vender.androidquery.callback.AjaxCallback;
import foundation.network.vender.androidquery.callback.AjaxStatus;
import foundation.network.wrapper.BusinessResponse;
import foundation.network.wrapper.NetworkCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import brarilia.ElephantQuery;
import brarilia.SESSION;
import brarilia.UserAgent;

import xxtea.XXTEA;

public class BaseModel implements BusinessResponse {
    protected SharedPreferences.Editor editor;
    public SharedPreferences shared;
    protected Context mContext;
    protected ElephantQuery aq;
    /**
     * Listeners notified by OnMessageResponse, kept in registration order without duplicates.
     */
    protected ArrayList<BusinessResponse> businessResponseArrayList = new ArrayList<BusinessResponse>();
    /**
     * Callbacks sent but not yet completed; entries are added by the send methods and removed in
     * callback.
     */
    public ArrayList<NetworkCallback> sendingmessageList = new ArrayList<NetworkCallback>();

    public BaseModel() {
    }

    /**
     * Models that send requests or use the cache need this constructor; the no-argument one leaves
     * aq, mContext, shared and editor unset.
     */
    public BaseModel(Context context) {
        this.aq = new ElephantQuery(context);
        this.mContext = context;
        shared = context.getSharedPreferences(UserAppConst.USER_DATA, Context.MODE_PRIVATE);
        editor = shared.edit();
    }

    /**
     * commit writes synchronously, so the value is on disk when this returns.
     */
    protected void saveCache(String keyword, String content) {
        editor.putString(keyword, content);
        editor.commit();
    }

    /**
     * Returns an empty string when the key has never been saved.
     */
    protected String getCache(String keyword) {
        return shared.getString(keyword, "");
    }

    protected void cleanCache() {

    }

    public void addResponseListener(BusinessResponse listener) {
        // Duplicate registrations are ignored, so each listener is called at most once per
        // response.
        if (!businessResponseArrayList.contains(listener)) {
            businessResponseArrayList.add(listener);
        }
    }

    public void removeResponseListener(BusinessResponse listener) {
        businessResponseArrayList.remove(listener);
    }

    /**
     * 请求结束时的公共处理:移除发送中的请求,并更新TOKEN.
     * @param callback
     * @param url
     * @param jo
     * @param status
     */
    public void callback(NetworkCallback callback, String url, JSONObject jo, AjaxStatus status) {
        // In environment mode 2 the callback is also reported finished to DebugMessageModel.
        if(EnviromentConfig.environment() == 2){
            DebugMessageModel.finishSendingMessage(callback);
        }

        // Removing the callback lets isSendingMessage allow the next request to this endpoint.
        finishMessage(callback);

        // 更新SESSION的TOKEN.
        String token = status.getHeader("X-New-Authorization");
        // A missing or empty X-New-Authorization header keeps the current session token.
        if (token != null && token.length() > 0) {
            SESSION.getInstance().setToken(token);
        }
    };

    /**
     * 将响应转发给所有已注册的监听者
     *
     * @param url
     * @param jo
     * @param status
     */
    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        // Listeners run in registration order; a JSONException thrown by one stops the rest and
        // propagates to the caller.
        for (BusinessResponse response : businessResponseArrayList) {
            response.OnMessageResponse(url, jo, status);
        }
        if (businessResponseArrayList.size() == 0) {

        }
    }

    public JSONObject decryptData(JSONObject jsonObject) {
        // Every model passes responses through here before parsing; null stays null and any other
        // object is returned as given.
        if (jsonObject == null) {
            return null;
        }
        return jsonObject;
    }

    public JSONObject decryptConfigData(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }else{
            try {
                // If the data field is missing or not a string, the JSONException is caught and
                // the original object is returned.
                String con = jsonObject.getString("data");
                String decrypt_data = XXTEA.decryptBase64StringToString(mContext, con, AppDataCenter.AppDataKey);
                jsonObject = JSONObjectInstrumentation.init(decrypt_data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsonObject;
    }

    public void addMessage(NetworkCallback msg) {
        sendingmessageList.add(msg);
    }

    /**
     * Matches by suffix, so a callback holding a full URL matches a model's relative apiURI.
     */
    public boolean isSendingMessage(String url) {
        for (int i = 0; i < sendingmessageList.size(); i++) {
            NetworkCallback msg = sendingmessageList.get(i);
            if (msg.getUrl().endsWith(url)) {
                return true;
            }
        }

        return false;
    }

    public void finishMessage(NetworkCallback msg) {
        if (sendingmessageList.contains(msg)) {
            sendingmessageList.remove(msg);
        }
    }

    public <K> AQuery ajax(AjaxCallback<K> callback) {
        // Registered before sending so isSendingMessage reports the endpoint busy while the
        // request is in flight.
        addMessage((NetworkCallback) callback);
        addHeader(callback);
        return aq.ajax(callback);
    }

    public <K> AQuery ajaxProgress(AjaxCallback<K> callback, Dialog dialog) {
        addMessage((NetworkCallback) callback);
        addHeader(callback);
        // The dialog is attached through progress(dialog) before the request is sent.
        return (AQuery) aq.progress(dialog).ajax(callback);
    }

    public <K> AQuery ajaxProgress(AjaxCallback<K> callback, String msg) {
        addMessage((NetworkCallback) callback);
        addHeader(callback);
        return aq.ajax(callback);
    }

    public <K> void addHeader(AjaxCallback<K> callback) {
        String modle = Build.MODEL;
        // Requests to this one OAuth access-token URL are sent without the custom headers.
        if (!callback.getUrl().startsWith("https://api.weixin.qq.com/sns/oauth2/access_token?")) {
            // Strips ASCII and full-width punctuation, spaces and hyphens from the device model so
            // it cannot break the comma- and slash-separated header; for example "Nexus 5X"
            // becomes "Nexus5X".
            modle = modle
                    .replaceAll(
                            "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]",
                            "");
            if (callback != null) {
                callback.header("X-ECAPI-Authorization", SESSION.getInstance().getToken());
                // Produces a value like "Platform/Android, Device/Nexus5X, Lang/...,
                // ScreenWidth/..., ScreenHeight/..." from the UserAgent singleton.
                callback.header("X-ECAPI-UserAgent", "Platform/Android, Device/"
                        + modle + ", Lang/"
                        + UserAgent.getInstance().lang + ", ScreenWidth/"
                        + UserAgent.getInstance().width + ", ScreenHeight/"
                        + UserAgent.getInstance().height);
                callback.header("X-ECAPI-UDID", UserAgent.getInstance().UDID);
                callback.header("X-ECAPI-Ver", UserAgent.getInstance().ver);
            }
        }

    }
}
