/*
 * Fetches a paged shop list from EcapiShopWatchingListApi into the public shops list and copies
 * the server's paged.more value into more. getShopFav requests page 1 and replaces the list.
 * getShopFavMore works out the next page from how many shops are held and appends to the list, so
 * it relies on an earlier first-page load. Both methods build a fresh API object and pass the
 * response through decryptData and the base class's callback. Only on error code 0 do they parse
 * it and notify the caller's HttpApiResponse; other codes go to NetworkErrorHandler instead.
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

import brarilia.protocol.EcapiShopWatchingListApi;
import brarilia.protocol.SHOP;

public class ShopFavoritedModel extends BaseModel {


    /**
     * Replaced on every call. The callbacks read this field when the response arrives, so they use
     * the API object and HttpApiResponse stored by the most recent call.
     */
    private EcapiShopWatchingListApi mEcapiShopWatchingListApi;


    /**
     * Public and changed in place: a first-page load clears and refills it, and a next-page load
     * appends to it.
     */
    public ArrayList<SHOP> shops = new ArrayList<SHOP>();


    public int more;

    /**
     * Sent as per_page, and also the divisor getShopFavMore uses to find the next page number.
     */
    private int pagerNum = 10;

    public ShopFavoritedModel(Context mContext) {
        super(mContext);
    }


    public void getShopFav(HttpApiResponse businessResponse) {
        mEcapiShopWatchingListApi = new EcapiShopWatchingListApi();
        // This is always page 1, which is why the success branch clears the list before adding.
        mEcapiShopWatchingListApi.request.page = 1;
        mEcapiShopWatchingListApi.request.per_page = pagerNum;
        mEcapiShopWatchingListApi.httpApiResponse = businessResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject jo,
                                 AjaxStatus status) {
                // The raw response is decrypted before the base callback or the parser sees it.
                jo = decryptData(jo);
                ShopFavoritedModel.this.callback(this, url, jo, status);
                int error_code = status.getErrorCode();
                try {
                    if (error_code == 0) {
                        // success
                        mEcapiShopWatchingListApi.response.fromJson(jo);
                        // Clearing first means a refresh replaces the earlier results instead of
                        // stacking on them.
                        shops.clear();
                        shops.addAll(mEcapiShopWatchingListApi.response.shops);
                        more = mEcapiShopWatchingListApi.response.paged.more;
                        mEcapiShopWatchingListApi.httpApiResponse
                                .OnHttpResponse(mEcapiShopWatchingListApi);

                    } else {
                        // failure
                        NetworkErrorHandler.handleAppError(
                                mContext,
                                url,
                                error_code,
                                status.getErrorDesc());
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged, so the caller's HttpApiResponse is not
                    // notified for that response.
                    e.printStackTrace();
                }
            }
        };

        // When isSendingMessage reports true for this URI, nothing is sent and businessResponse is
        // never called for this attempt.
        if(!isSendingMessage(mEcapiShopWatchingListApi.apiURI)) {
            Map<String, Object> params = new HashMap<String, Object>();
            try {
                // If toJson throws, params stays the empty map and the request still goes out
                // without parameters.
                params = Utils.transformJsonToMap(mEcapiShopWatchingListApi.request.toJson());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            cb.url(mEcapiShopWatchingListApi.apiURI).type(JSONObject.class)
                    .params(params);
            ajax(cb);
        }
    }


    public void getShopFavMore(HttpApiResponse businessResponse) {
        mEcapiShopWatchingListApi = new EcapiShopWatchingListApi();
        // Integer division on the number of shops held: with 20 shops and pagerNum 10 this asks
        // for page 3. With 25 shops it also asks for page 3, since 25 / 10 is 2.
        mEcapiShopWatchingListApi.request.page = shops.size() / pagerNum + 1;
        mEcapiShopWatchingListApi.request.per_page = pagerNum;
        mEcapiShopWatchingListApi.httpApiResponse = businessResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject jo,
                                 AjaxStatus status) {
                jo = decryptData(jo);
                ShopFavoritedModel.this.callback(this, url, jo, status);
                int error_code = status.getErrorCode();
                try {
                    if (error_code == 0) {
                        // success
                        mEcapiShopWatchingListApi.response.fromJson(jo);
                        // There is no clear here, so the next page is appended after what
                        // getShopFav loaded.
                        shops.addAll(mEcapiShopWatchingListApi.response.shops);
                        more = mEcapiShopWatchingListApi.response.paged.more;
                        mEcapiShopWatchingListApi.httpApiResponse
                                .OnHttpResponse(mEcapiShopWatchingListApi);

                    } else {
                        // failure
                        NetworkErrorHandler.handleAppError(
                                mContext,
                                url,
                                error_code,
                                status.getErrorDesc());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        if(!isSendingMessage(mEcapiShopWatchingListApi.apiURI)) {
            Map<String, Object> params = new HashMap<String, Object>();
            try {
                params = Utils.transformJsonToMap(mEcapiShopWatchingListApi.request.toJson());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            cb.url(mEcapiShopWatchingListApi.apiURI).type(JSONObject.class)
                    .params(params);
            ajax(cb);
        }
    }
}
