/*
 * Loads recommended brands, either replacing the list from page 1 or appending the next page, and
 * keeps paged.more for callers. brandRecoomend clears brands before filling them, while
 * brandRecoomendMore derives its page from the current count and appends. Both run the shared
 * completion step first, then parse the response and notify the HttpApiResponse, or send a
 * non-zero error code to NetworkErrorHandler. Requests go through ajax only when no request to the
 * same endpoint is pending.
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

import brarilia.protocol.BRAND;
import brarilia.protocol.EcapiRecommendBrandListApi;

public class BrandRecommendModel  extends BaseModel {
    private EcapiRecommendBrandListApi mEcapiRecommendBrandListApi;
    public ArrayList<BRAND> brands = new ArrayList<BRAND>();
    /**
     * Sent as per_page and used as the divisor when computing the next page in brandRecoomendMore.
     */
    private int pagerNum = 100;
    /**
     * Updated from paged.more on each successful load, first page or appended page.
     */
    public int more;

    public BrandRecommendModel(Context context) {
        super(context);
    }

    public void brandRecoomend(HttpApiResponse httpApiResponse, final boolean isEmpty){
        mEcapiRecommendBrandListApi = new EcapiRecommendBrandListApi();

        mEcapiRecommendBrandListApi.request.page = 1;
        mEcapiRecommendBrandListApi.request.per_page	= pagerNum;
        mEcapiRecommendBrandListApi.httpApiResponse = httpApiResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
                jo = decryptData(jo);
                // Completion bookkeeping before parsing: removes the in-flight callback and saves
                // any rotated token.
                BrandRecommendModel.this.callback(this, url, jo, status);
                try {
                    int error_code = status.getErrorCode();
                    if (error_code == 0) {
                        mEcapiRecommendBrandListApi.response.fromJson(jo);
                            // First-page load replaces the list, so a reload never duplicates
                            // brands.
                            brands.clear();
                        brands.addAll(mEcapiRecommendBrandListApi.response.brands);
                        more = mEcapiRecommendBrandListApi.response.paged.more;
                        // Called only after brands and more are updated, so the listener sees the
                        // new data.
                        mEcapiRecommendBrandListApi.httpApiResponse.OnHttpResponse(mEcapiRecommendBrandListApi);
                    } else {
                        NetworkErrorHandler.handleAppError(
                                mContext,
                                mEcapiRecommendBrandListApi.apiURI,
                                error_code,
                                status.getErrorDesc()
                        );
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        };

        // When a request to this endpoint is pending, the call does nothing and no callback fires.
        if (!isSendingMessage(mEcapiRecommendBrandListApi.apiURI)) {
            Map<String, Object> params = new HashMap<String, Object>();
            try {
                // A JSONException here leaves params empty and the request is sent without them.
                params = Utils.transformJsonToMap(mEcapiRecommendBrandListApi.request.toJson());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            cb.url(mEcapiRecommendBrandListApi.apiURI).type(JSONObject.class).params(params);
            ajax(cb);
        }
    }

    public void brandRecoomendMore(HttpApiResponse businessResponse){
        mEcapiRecommendBrandListApi = new EcapiRecommendBrandListApi();
        // Page is derived from the list size: 0 brands gives page 1, 100 gives page 2, 150 still
        // gives page 2 because of integer division.
        mEcapiRecommendBrandListApi.request.page = brands.size() / pagerNum + 1;
        mEcapiRecommendBrandListApi.request.per_page	= pagerNum;
        mEcapiRecommendBrandListApi.httpApiResponse = businessResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
                jo = decryptData(jo);
                BrandRecommendModel.this.callback(this, url, jo, status);
                int error_code = status.getErrorCode();
                try {
                    if (error_code == 0) {
                        mEcapiRecommendBrandListApi.response.fromJson(jo);
                        // Appended without clearing or padding, so the list grows by each loaded
                        // page in order.
                        brands.addAll(mEcapiRecommendBrandListApi.response.brands);
                        more = mEcapiRecommendBrandListApi.response.paged.more;
                        mEcapiRecommendBrandListApi.httpApiResponse.OnHttpResponse(mEcapiRecommendBrandListApi);
                    } else {
                        // The reported URL is the configured apiURI, not the full URL given to the
                        // callback.
                        NetworkErrorHandler.handleAppError(
                                mContext,
                                mEcapiRecommendBrandListApi.apiURI,
                                error_code,
                                status.getErrorDesc()
                        );
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        };

        // Sends only when no request to this endpoint is still in flight.
        if (!isSendingMessage(mEcapiRecommendBrandListApi.apiURI)) {
            if (!isSendingMessage(mEcapiRecommendBrandListApi.apiURI)) {
                Map<String, Object> params = new HashMap<String, Object>();
                try {
                    params = Utils.transformJsonToMap(mEcapiRecommendBrandListApi.request.toJson());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cb.url(mEcapiRecommendBrandListApi.apiURI).type(JSONObject.class).params(params);
                // ajax registers the callback as in flight and adds the ECAPI headers before
                // sending.
                ajax(cb);
            }
        }
    }
}
