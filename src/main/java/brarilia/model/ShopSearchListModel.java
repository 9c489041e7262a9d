/*
 * Searches shops through EcapiShopListApi into the public shops list, ten per page. A search takes
 * a sort key and value, plus an optional brand, category and keyword. getSearchShops asks for page
 * 1 and replaces the list. getSearchShopsMore computes the next page from the list size and
 * appends, so it expects the same filters as the first call. Each response is decrypted and handed
 * to the base class; error code 0 parses it and notifies the caller's HttpApiResponse, and other
 * codes go to NetworkErrorHandler. Unlike the other list models, this one exposes no more value.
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

import brarilia.protocol.EcapiShopListApi;
import brarilia.protocol.SHOP;

public class ShopSearchListModel extends BaseModel {


    /**
     * Replaced on every call. The callbacks read this field when responses arrive, so they act on
     * the most recent call's API object.
     */
    private EcapiShopListApi mEcapiShopListApi;

    /**
     * Cleared and refilled by a first-page search, and appended to by a next-page search.
     */
    public ArrayList<SHOP> shops = new ArrayList<SHOP>();

    /**
     * Used both as per_page and as the divisor for the next page number.
     */
    private int pagerNum = 10;

    public ShopSearchListModel(Context mContext) {
        super(mContext);
    }



    public void getSearchShops(HttpApiResponse businessResponse, int sortKey, int sortValue, String brand,
                               String category, String keyword) {
        mEcapiShopListApi = new EcapiShopListApi();
        // A null filter leaves the request field at its own default.
        if (brand != null)
            mEcapiShopListApi.request.brand = brand;

        if (category != null)
            mEcapiShopListApi.request.category = category;

        if (keyword != null)
            mEcapiShopListApi.request.keyword = keyword;

        mEcapiShopListApi.request.sort_key = sortKey;
        mEcapiShopListApi.request.sort_value = sortValue;
        mEcapiShopListApi.request.page = 1;
        mEcapiShopListApi.request.per_page = pagerNum;
        mEcapiShopListApi.httpApiResponse = businessResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject jo,
                                 AjaxStatus status) {
                jo = decryptData(jo);
                ShopSearchListModel.this.callback(this, url, jo, status);
                int error_code = status.getErrorCode();
                try {
                    if (error_code == 0) {
                        // success
                        mEcapiShopListApi.response.fromJson(jo);
                        // Clearing makes a new search replace the earlier results.
                        shops.clear();
                        shops.addAll(mEcapiShopListApi.response.shops);
                        mEcapiShopListApi.httpApiResponse
                                .OnHttpResponse(mEcapiShopListApi);

                    } else {
                        // failure
                        NetworkErrorHandler.handleAppError(
                                mContext,
                                mEcapiShopListApi.apiURI,
                                error_code,
                                status.getErrorDesc());
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged and the caller is not notified.
                    e.printStackTrace();
                }
            }
        };

        // Nothing is sent while isSendingMessage reports true for this URI, and in that case
        // businessResponse is never called.
        if(!isSendingMessage(mEcapiShopListApi.apiURI)) {
            Map<String, Object> params = new HashMap<String, Object>();
            try {
                // On a JSONException the request still goes out with the empty map.
                params = Utils.transformJsonToMap(mEcapiShopListApi.request.toJson());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            cb.url(mEcapiShopListApi.apiURI).type(JSONObject.class)
                    .params(params);
            ajax(cb);
        }
    }


    public void getSearchShopsMore(HttpApiResponse businessResponse, int sortKey, int sortValue, String brand,
                                   String category
            , String keyword) {
        mEcapiShopListApi = new EcapiShopListApi();
        // The sort settings should match the first search, since the page number assumes the shops
        // already held came from the same ordering.
        mEcapiShopListApi.request.sort_key = sortKey;
        mEcapiShopListApi.request.sort_value = sortValue;
        // With 30 shops held this asks for page 4 (30 / 10 + 1). A partly filled last page such as
        // 25 shops gives page 3 again.
        mEcapiShopListApi.request.page = shops.size() / pagerNum + 1;
        mEcapiShopListApi.request.per_page = pagerNum;
        mEcapiShopListApi.request.keyword = keyword;

        if (category != null)
            mEcapiShopListApi.request.category = category;

        if (brand != null)
            mEcapiShopListApi.request.brand = brand;

        if (keyword != null)
            mEcapiShopListApi.request.keyword = keyword;

        mEcapiShopListApi.httpApiResponse = businessResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject jo,
                                 AjaxStatus status) {
                jo = decryptData(jo);
                ShopSearchListModel.this.callback(this, url, jo, status);
                int error_code = status.getErrorCode();
                try {
                    if (error_code == 0) {
                        // success
                        mEcapiShopListApi.response.fromJson(jo);
                        // Appends without clearing, extending the list that getSearchShops loaded.
                        shops.addAll(mEcapiShopListApi.response.shops);
                        mEcapiShopListApi.httpApiResponse
                                .OnHttpResponse(mEcapiShopListApi);

                    } else {
                        // failure
                        NetworkErrorHandler.handleAppError(
                                mContext,
                                mEcapiShopListApi.apiURI,
                                error_code,
                                status.getErrorDesc());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        if(!isSendingMessage(mEcapiShopListApi.apiURI)) {
            Map<String, Object> params = new HashMap<String, Object>();
            try {
                params = Utils.transformJsonToMap(mEcapiShopListApi.request.toJson());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            cb.url(mEcapiShopListApi.apiURI).type(JSONObject.class)
                    .params(params);
            ajax(cb);
        }
    }
}
