/*
 * Fetches one page of articles for a given id and keeps them in the public articles list for
 * callers to read after notification. article builds the request, wraps result handling in a
 * NetworkCallback, and sends it with a progress dialog, but only when no request to the same
 * endpoint is still in flight. On success the callback parses the response, replaces articles,
 * copies the paged more value and calls the HttpApiResponse; on a non-zero error code it hands the
 * code and description to NetworkErrorHandler instead.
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

import brarilia.protocol.ARTICLE;
import brarilia.protocol.EcapiArticleListApi;

public class ArticleModel  extends BaseModel {

    private EcapiArticleListApi				mEcapiArticleListApi;
    public ArrayList<ARTICLE> articles = new ArrayList<ARTICLE>();
    /**
     * Sent as per_page; since only page 1 is requested here, at most this many articles are loaded
     * per call.
     */
    private int mPageNum = 100;
    /**
     * Copied from response.paged.more after each successful load so callers can decide whether
     * more pages exist.
     */
    public int more;
    public ArticleModel(Context context) {
        super(context);
    }

    public void article(HttpApiResponse businessResponse, String id, Dialog dialog){
        mEcapiArticleListApi = new EcapiArticleListApi();
        mEcapiArticleListApi.request.id = id;
        mEcapiArticleListApi.request.page = 1;
        mEcapiArticleListApi.request.per_page	= mPageNum;
        mEcapiArticleListApi.httpApiResponse = businessResponse;
        // Final local copy so the anonymous callback keeps using this call's api object even if a
        // later call reassigns the field.
        final EcapiArticleListApi api = mEcapiArticleListApi;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
                jo = decryptData(jo);
                // Runs the shared completion step first, so the request leaves the in-flight list
                // and a new token is saved even when the result is an error.
                ArticleModel.this.callback(this, url, jo, status);
                try {
                    int error_code = status.getErrorCode();
                    if (error_code == 0) {
                        api.response.fromJson(jo);
                        // Cleared before adding so the list holds only the latest response rather
                        // than accumulating earlier results.
                        articles.clear();
                        articles.addAll(api.response.articles);
                        more = api.response.paged.more;
                        api.httpApiResponse.OnHttpResponse(api);
                    } else {
                        NetworkErrorHandler.handleAppError(
                                mContext,
                                url,
                                error_code,
                                status.getErrorDesc()
                        );
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

        };

        // When a pending request's URL already ends with this apiURI, nothing is sent and no
        // callback will fire for this call.
        if (!isSendingMessage(mEcapiArticleListApi.apiURI)) {
            Map<String, Object> params = new HashMap<String, Object>();
            try {
                // If toJson throws, params stays the empty map and the request is still sent
                // without parameters.
                params = Utils.transformJsonToMap(mEcapiArticleListApi.request.toJson());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            cb.url(mEcapiArticleListApi.apiURI).type(JSONObject.class).params(params);
            ajaxProgress(cb, dialog);
        }
    }
}
