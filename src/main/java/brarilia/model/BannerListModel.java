/*
 * Loads the first page of banners into the public banners list. getBannerList fills a fresh
 * request, builds a callback that parses the response into banners and notifies the given
 * HttpApiResponse, then sends it without a progress dialog unless a request to the same endpoint
 * is already pending. Errors with a non-zero code go to NetworkErrorHandler together with the api
 * URI.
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

import brarilia.protocol.BANNER;
import brarilia.protocol.EcapibannerlistApi;

public class BannerListModel  extends BaseModel {

    private EcapibannerlistApi				mEcapibannerlistApi;
    /**
     * Number of banners asked for as per_page; only page 1 is ever requested, so this caps the
     * list size.
     */
    private int pagerNum = 10;
    public ArrayList<BANNER> banners = new ArrayList<BANNER>();

    public BannerListModel(Context context) {
        super(context);
    }

    public void getBannerList(HttpApiResponse httpApiResponse){
        mEcapibannerlistApi = new EcapibannerlistApi();

        mEcapibannerlistApi.request.page = 1;
        mEcapibannerlistApi.request.per_page	= pagerNum;
        mEcapibannerlistApi.httpApiResponse = httpApiResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
                jo = decryptData(jo);
                // Completion bookkeeping runs before parsing: removes this callback from the
                // in-flight list and stores any rotated token from the response headers.
                BannerListModel.this.callback(this, url, jo, status);
                try {
                    int error_code = status.getErrorCode();
                    if (error_code == 0) {
                        mEcapibannerlistApi.response.fromJson(jo);
                        // Replaced, not appended, so repeated calls never duplicate banners.
                        banners.clear();
                        banners.addAll(mEcapibannerlistApi.response.banners);
                        mEcapibannerlistApi.httpApiResponse.OnHttpResponse(mEcapibannerlistApi);

                    } else {
                        // Reports the configured apiURI rather than the full request URL passed to
                        // the callback.
                        NetworkErrorHandler.handleAppError(
                                mContext,
                                mEcapibannerlistApi.apiURI,
                                error_code,
                                status.getErrorDesc()
                        );
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

        };

        // Guards against a second concurrent request to the same endpoint; a skipped call produces
        // no callback.
        if (!isSendingMessage(mEcapibannerlistApi.apiURI)) {
            Map<String, Object> params = new HashMap<String, Object>();
            try {
                params = Utils.transformJsonToMap(mEcapibannerlistApi.request.toJson());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            cb.url(mEcapibannerlistApi.apiURI).type(JSONObject.class).params(params);
            // ajax records the callback as in flight and adds the authorization and device headers
            // before sending.
            ajax(cb);
        }
    }

}
