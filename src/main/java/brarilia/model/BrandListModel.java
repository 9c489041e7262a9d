/*
 * Keeps a brand list that can be reloaded from page 1 or extended with later pages, optionally
 * padded so its length is a multiple of 4. getBrandList replaces brands and pads only when isEmpty
 * is true; getBrandListMore appends the next page and always pads. Both send through ajax only
 * when no request to the same endpoint is pending, parse the response, copy paged.more and then
 * call the HttpApiResponse, or pass a non-zero error code to NetworkErrorHandler. sortList removes
 * entries with a null id before padding with blank BRAND objects.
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
import brarilia.protocol.EcapiBrandListApi;

public class BrandListModel  extends BaseModel {
    private EcapiBrandListApi mEcapiBrandListApi;
    public ArrayList<BRAND> brands = new ArrayList<BRAND>();
    /**
     * Page size for both loaders; also the divisor that derives the next page number in
     * getBrandListMore.
     */
    private int pagerNum = 100;
    public int more;

    public BrandListModel(Context context) {
        super(context);
    }

/**
 * isEmpty decides whether the freshly loaded list is padded to a multiple of 4.
 */
public void getBrandList(HttpApiResponse httpApiResponse, final boolean isEmpty){
    mEcapiBrandListApi = new EcapiBrandListApi();

    mEcapiBrandListApi.request.page = 1;
    mEcapiBrandListApi.request.per_page	= pagerNum;
    mEcapiBrandListApi.httpApiResponse = httpApiResponse;

    NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
        @Override
        public void callback(String url, JSONObject jo, AjaxStatus status) {
            jo = decryptData(jo);
            // Shared completion step first: drops the in-flight entry and stores any new token
            // before the response is used.
            BrandListModel.this.callback(this, url, jo, status);
            try {
                int error_code = status.getErrorCode();
                if (error_code == 0) {
                    mEcapiBrandListApi.response.fromJson(jo);
                    // First-page load discards everything, including padding left by earlier
                    // calls.
                    brands.clear();
                    brands.addAll(mEcapiBrandListApi.response.brands);

                    //不足4的倍数放空数据
                    if (isEmpty) {
                        // Padding is applied after the list is filled, so the count includes the
                        // whole first page.
                        sortList();
                    }

                    more = mEcapiBrandListApi.response.paged.more;
                    // Listeners are notified only after brands and more are updated, so they read
                    // the new state.
                    mEcapiBrandListApi.httpApiResponse.OnHttpResponse(mEcapiBrandListApi);
                } else {
                    NetworkErrorHandler.handleAppError(
                            mContext,
                            mEcapiBrandListApi.apiURI,
                            error_code,
                            status.getErrorDesc()
                    );
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

        }
    };

    if (!isSendingMessage(mEcapiBrandListApi.apiURI)) {
        Map<String, Object> params = new HashMap<String, Object>();
        try {
            params = Utils.transformJsonToMap(mEcapiBrandListApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cb.url(mEcapiBrandListApi.apiURI).type(JSONObject.class).params(params);
        ajax(cb);
    }
}

    public void getBrandListMore(HttpApiResponse businessResponse){
        mEcapiBrandListApi = new EcapiBrandListApi();
        // Next page comes from the current count: 0 brands gives page 1, 100 gives page 2, and 199
        // also gives page 2 because integer division truncates.
        mEcapiBrandListApi.request.page = brands.size() / pagerNum + 1;
        mEcapiBrandListApi.request.per_page	= pagerNum;
        mEcapiBrandListApi.httpApiResponse = businessResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
                jo = decryptData(jo);
                BrandListModel.this.callback(this, url, jo, status);
                int error_code = status.getErrorCode();
                try {
                    if (error_code == 0) {
                        mEcapiBrandListApi.response.fromJson(jo);
                        // Appends to the existing list instead of clearing it, so earlier pages
                        // stay in place.
                        brands.addAll(mEcapiBrandListApi.response.brands);

                        // Padding runs on every append regardless of the first call's flag, and
                        // removes earlier null-id entries first.
                        sortList();

                        more = mEcapiBrandListApi.response.paged.more;
                        mEcapiBrandListApi.httpApiResponse.OnHttpResponse(mEcapiBrandListApi);
                    } else {
                        NetworkErrorHandler.handleAppError(
                                mContext,
                                mEcapiBrandListApi.apiURI,
                                error_code,
                                status.getErrorDesc()
                        );
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        };

                    // Skips sending while a request to this endpoint is still pending; no callback
                    // fires for the skipped call.
                    if (!isSendingMessage(mEcapiBrandListApi.apiURI)) {
                        if (!isSendingMessage(mEcapiBrandListApi.apiURI)) {
                            Map<String, Object> params = new HashMap<String, Object>();
                            try {
                                params = Utils.transformJsonToMap(mEcapiBrandListApi.request.toJson());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            cb.url(mEcapiBrandListApi.apiURI).type(JSONObject.class).params(params);
                            ajax(cb);
                        }
                    }
    }

    /**
     * 不足4的倍数放空数据
     */
    private void sortList() {
        // Removes every entry whose id is null, stepping the index back after each removal so the
        // following element isn't skipped.
        for (int i = 0; i < brands.size(); i++) {
            if (brands.get(i).id == null) {
                brands.remove(i);
                i--;
            }
        }
        // Remainder decides how many blanks to add: 10 brands gives 10 % 4 = 2, so two are added
        // to reach 12; a remainder of 0 adds none.
        int surplus = brands.size() % 4;
        // One blank instance is reused for every padding slot, so all slots refer to the same
        // object.
        BRAND extra = new BRAND();
        if (1 == surplus) {
            brands.add(extra);
            brands.add(extra);
            brands.add(extra);
        } else if (2 == surplus) {
            brands.add(extra);
            brands.add(extra);
        } else if (3 == surplus) {
            brands.add(extra);
        }
    }
}
