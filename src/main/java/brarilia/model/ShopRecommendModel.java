/*
 * Loads recommended shops from EcapiRecommendShopListApi into the public shops list, up to 100 per
 * page and optionally filtered by brand and category. shopRecommend loads page 1 and resets
 * loadedPage to 1. shopRecommendMore requests loadedPage + 1, appends the results and advances
 * loadedPage only on success. sortList removes shops whose id is null and pads the list with blank
 * SHOP objects so its size is a multiple of 4. The first load pads only when isEmpty is true,
 * while every next-page load pads. Each response is decrypted and shown to the base class before
 * the error code decides between parsing and NetworkErrorHandler.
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

import brarilia.protocol.EcapiRecommendShopListApi;
import brarilia.protocol.SHOP;

public class ShopRecommendModel extends BaseModel {

    /**
     * Replaced on each call and read by the callback when the response arrives, so a response is
     * handled with the most recent call's API object.
     */
    private EcapiRecommendShopListApi mEcapiRecommendShopListApi;

    public ArrayList<SHOP> shops = new ArrayList<SHOP>();

    /**
     * Copied from the response's paged.more on each successful load.
     */
    public int more;

    private int pagerNum = 100;

    /**
     * Number of the last page that loaded successfully. It is 0 until the first load succeeds, so
     * a next-page call before that asks for page 1.
     */
    private int loadedPage = 0;

    public ShopRecommendModel(Context mContext) {
        super(mContext);
    }

    public void shopRecommend(HttpApiResponse businessResponse, String brand, String category, final boolean isEmpty) {
        mEcapiRecommendShopListApi = new EcapiRecommendShopListApi();
        // A null filter leaves the request's own default for brand or category in place.
        if (brand != null)
            mEcapiRecommendShopListApi.request.brand = brand;
        if (category != null)
            mEcapiRecommendShopListApi.request.category = category;
        mEcapiRecommendShopListApi.request.page = 1;
        mEcapiRecommendShopListApi.request.per_page = pagerNum;
        mEcapiRecommendShopListApi.httpApiResponse = businessResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject jo,
                                 AjaxStatus status) {
                jo = decryptData(jo);
                ShopRecommendModel.this.callback(this, url, jo, status);
                int error_code = status.getErrorCode();
                try {
                    if (error_code == 0) {
                        // success
                        mEcapiRecommendShopListApi.response.fromJson(jo);
                        shops.clear();
                        // Reset together with the clear, so the next shopRecommendMore call asks
                        // for page 2.
                        loadedPage = 1;
                        shops.addAll(mEcapiRecommendShopListApi.response.shops);
                        // isEmpty only decides whether this first page is filtered and padded; it
                        // is final so the callback can read it.
                        if (isEmpty)
                            sortList();
                        more = mEcapiRecommendShopListApi.response.paged.more;
                        mEcapiRecommendShopListApi.httpApiResponse.OnHttpResponse(mEcapiRecommendShopListApi);
                    } else {
                        // failure
                        NetworkErrorHandler.handleAppError(
                                mContext,
                                mEcapiRecommendShopListApi.apiURI,
                                error_code,
                                status.getErrorDesc());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        // If isSendingMessage reports true for this URI, nothing is sent and the caller is not
        // notified.
        if(!isSendingMessage(mEcapiRecommendShopListApi.apiURI)) {
            Map<String, Object> params = new HashMap<String, Object>();
            try {
                params = Utils.transformJsonToMap(mEcapiRecommendShopListApi.request.toJson());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            cb.url(mEcapiRecommendShopListApi.apiURI).type(JSONObject.class)
                    .params(params);
            ajax(cb);
        }
    }


    public void shopRecommendMore(HttpApiResponse businessResponse, String brandId, String categoryId) {
        mEcapiRecommendShopListApi = new EcapiRecommendShopListApi();

        if (brandId != null)
            mEcapiRecommendShopListApi.request.brand = brandId;

        if (categoryId != null)
            mEcapiRecommendShopListApi.request.category = categoryId;

        // The page follows the last page loaded, so padding and dropped shops do not affect it.
        final int nextPage = loadedPage + 1;
        mEcapiRecommendShopListApi.request.page = nextPage;
        mEcapiRecommendShopListApi.request.per_page = pagerNum;
        mEcapiRecommendShopListApi.httpApiResponse = businessResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject jo,
                                 AjaxStatus status) {
                jo = decryptData(jo);
                ShopRecommendModel.this.callback(this, url, jo, status);
                int error_code = status.getErrorCode();
                try {
                    if (error_code == 0) {
                        // success
                        mEcapiRecommendShopListApi.response.fromJson(jo);
                        shops.addAll(mEcapiRecommendShopListApi.response.shops);
                        // Advanced only after a successful response, so a failed or skipped
                        // request asks for the same page next time.
                        loadedPage = nextPage;
                        // Runs over the whole accumulated list, so it filters and pads everything
                        // loaded so far, not just the new page.
                        sortList();
                        more = mEcapiRecommendShopListApi.response.paged.more;
                        mEcapiRecommendShopListApi.httpApiResponse
                                .OnHttpResponse(mEcapiRecommendShopListApi);

                    } else {
                        // failure
                        NetworkErrorHandler.handleAppError(
                                mContext,
                                mEcapiRecommendShopListApi.apiURI,
                                error_code,
                                status.getErrorDesc());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        if(!isSendingMessage(mEcapiRecommendShopListApi.apiURI))
        {
            if(!isSendingMessage(mEcapiRecommendShopListApi.apiURI))
            {
                Map<String, Object> params = new HashMap<String, Object>();
                try {
                    params = Utils.transformJsonToMap(mEcapiRecommendShopListApi.request.toJson());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cb.url(mEcapiRecommendShopListApi.apiURI).type(JSONObject.class)
                        .params(params);
                ajax(cb);
            }
        }
    }

    // Drops shops without an id, then pads the list with empty shops to a multiple of 4
    private void sortList() {
        // Decrementing i after a removal re-checks the index that the next element shifted into.
        // Without it, the second of two adjacent shops without an id would stay in the list.
        for (int i = 0; i< shops.size(); i++) {
            if (shops.get(i).id == null) {
                shops.remove(i);
                i--;
            }
        }

        // Worked example: 10 shops give rem 2, so two blanks are added to reach 12. 8 shops give
        // rem 0 and nothing is added.
        int rem = shops.size() % 4;
        // One SHOP instance fills every padding slot, so all padding entries added here are the
        // same object.
        SHOP shop = new SHOP();
        if (rem == 1) {
            shops.add(shop);
            shops.add(shop);
            shops.add(shop);
        } else if (rem == 2) {
            shops.add(shop);
            shops.add(shop);
        } else if (rem == 3) {
            shops.add(shop);
        }
    }
}
