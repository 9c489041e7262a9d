/*
 * Loads a member's score history page by page, fifteen entries at a time, filtered by a status
 * value passed straight into the request. getScoreList starts at page one and replaces the history
 * list. getMoreScoreList derives the next page number from how many entries history already holds
 * and appends to it. Both store their request object in one shared field that the reply callback
 * reads. Both skip sending while isSendingMessage reports true for the endpoint.
 */
package brarilia.model;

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

import brarilia.protocol.EcapiScoreHistoryListApi;
import brarilia.protocol.SCORE_HISTORY;

public class ScoreHistoryListModel extends BaseModel {
    private EcapiScoreHistoryListApi mEcapiScoreHistoryListApi;
    /**
     * Shared by both loaders. Its size drives the next page number, so anything else that adds or
     * removes entries shifts the page getMoreScoreList asks for.
     */
    public ArrayList<SCORE_HISTORY> history = new ArrayList<SCORE_HISTORY>();

    public ScoreHistoryListModel(Context ctx) {
        super(ctx);
    }

    /**
     * The int status is copied into the request unchanged. Inside the callback, the AjaxStatus
     * parameter of the same name shadows it.
     */
    public void getScoreList(HttpApiResponse businessResponse, int status) {

        mEcapiScoreHistoryListApi = new EcapiScoreHistoryListApi();
        mEcapiScoreHistoryListApi.request.page = 1;
        mEcapiScoreHistoryListApi.request.per_page = 15;
        mEcapiScoreHistoryListApi.request.status = status;

        mEcapiScoreHistoryListApi.httpApiResponse = businessResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
                jo = decryptData(jo);

                ScoreHistoryListModel.this.callback(this, url, jo, status);

                int error_code = status.getErrorCode();

                try {

                    if (error_code == 0) {
                        mEcapiScoreHistoryListApi.response.fromJson(jo);

                        // Clearing before adding makes a first-page load replace whatever earlier
                        // calls of getMoreScoreList had appended.
                        history.clear();
                        history.addAll(mEcapiScoreHistoryListApi.response.history);

                        mEcapiScoreHistoryListApi.httpApiResponse.OnHttpResponse(mEcapiScoreHistoryListApi);
                    } else {
                        NetworkErrorHandler.handleAppError(mContext, EcapiScoreHistoryListApi.apiURI, error_code, status.getErrorDesc());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        // When isSendingMessage returns true, nothing is sent and businessResponse is never called
        // for this call. By then, mEcapiScoreHistoryListApi has already been replaced by the new
        // object.
        if(!isSendingMessage(EcapiScoreHistoryListApi.apiURI)) {

            Map<String, Object> params = new HashMap<String, Object>();

            try {
                params = Utils.transformJsonToMap(mEcapiScoreHistoryListApi.request.toJson());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            cb.url(EcapiScoreHistoryListApi.apiURI).type(JSONObject.class).params(params);
            ajax(cb);
        }
    }

    public void getMoreScoreList(HttpApiResponse businessResponse, int status) {

        mEcapiScoreHistoryListApi = new EcapiScoreHistoryListApi();
        // The page number comes from the entries already held. For example, 15 entries gives
        // 15/15+1 = 2 and 30 gives 3. Integer division means 20 entries also gives page 2.
        mEcapiScoreHistoryListApi.request.page = history.size() / 15 + 1;
        mEcapiScoreHistoryListApi.request.per_page = 15;
        mEcapiScoreHistoryListApi.request.status = status;

        mEcapiScoreHistoryListApi.httpApiResponse = businessResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
                // As in getScoreList, this callback calls decryptData before passing the payload on.
                jo = decryptData(jo);

                ScoreHistoryListModel.this.callback(this, url, jo, status);

                int error_code = status.getErrorCode();

                try {

                    if(error_code == 0) {
                        mEcapiScoreHistoryListApi.response.fromJson(jo);

                        // No clear here, so the new page's entries are appended after the existing
                        // ones.
                        history.addAll(mEcapiScoreHistoryListApi.response.history);

                        mEcapiScoreHistoryListApi.httpApiResponse.OnHttpResponse(mEcapiScoreHistoryListApi);
                    }
                    else {
                        NetworkErrorHandler.handleAppError(mContext, EcapiScoreHistoryListApi.apiURI, error_code, status.getErrorDesc());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        if(!isSendingMessage(EcapiScoreHistoryListApi.apiURI)) {

            Map<String, Object> params = new HashMap<String, Object>();

            try {
                params = Utils.transformJsonToMap(mEcapiScoreHistoryListApi.request.toJson());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            cb.url(EcapiScoreHistoryListApi.apiURI).type(JSONObject.class).params(params);
            ajax(cb);
        }
    }
}
