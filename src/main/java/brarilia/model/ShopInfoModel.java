/*
 * Fetches one shop by id from EcapiShopGetApi and keeps it in the public shop field. getShopInfo
 * builds the request, decrypts the response and lets the base class see it. On error code 0 it
 * parses the response, stores the shop and notifies the caller's HttpApiResponse; on other codes
 * it reports to NetworkErrorHandler. Unlike the list models, it sends the request without any
 * isSendingMessage check.
 */
package brarilia.model;

import android.content.Context;

import appcore.utility.NetworkErrorHandler;

import foundation.helper.Utils;
import foundation.network.vender.androidquery.callback.AjaxStatus;
import foundation.network.wrapper.HttpApiResponse;
import foundation.network.wrapper.NetworkCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import brarilia.protocol.EcapiShopGetApi;
import brarilia.protocol.SHOP;

public class ShopInfoModel extends BaseModel {


    /**
     * Replaced on each call. The callback reads this field, so a response is handled with the API
     * object of the latest call.
     */
    private EcapiShopGetApi mEcapiShopGetApi;

    /**
     * Stays null until a successful response, and each success overwrites it with the latest
     * parsed shop.
     */
    public SHOP shop = null;

    public ShopInfoModel(Context mContext) {
        super(mContext);
    }


    public void getShopInfo(HttpApiResponse businessResponse, String shopId) {
        mEcapiShopGetApi = new EcapiShopGetApi();
        mEcapiShopGetApi.request.shop = shopId;
        mEcapiShopGetApi.httpApiResponse = businessResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject jo,
                                 AjaxStatus status) {
                jo = decryptData(jo);
                ShopInfoModel.this.callback(this, url, jo, status);
                int error_code = status.getErrorCode();
                try {
                    if (error_code == 0) {
                        // success
                        mEcapiShopGetApi.response.fromJson(jo);
                        shop = mEcapiShopGetApi.response.shop;
                        mEcapiShopGetApi.httpApiResponse
                                .OnHttpResponse(mEcapiShopGetApi);

                    } else {
                        // failure
                        NetworkErrorHandler.handleAppError(
                                mContext,
                                mEcapiShopGetApi.apiURI,
                                error_code,
                                status.getErrorDesc());
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged, leaving shop unchanged and the caller not
                    // notified.
                    e.printStackTrace();
                }
            }
        };

        Map<String, Object> params = new HashMap<String, Object>();
        try {
            // On a JSONException the empty map is kept and the request is still sent.
            params = Utils.transformJsonToMap(mEcapiShopGetApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cb.url(mEcapiShopGetApi.apiURI).type(JSONObject.class)
                .params(params);
        ajax(cb);
    }
}
