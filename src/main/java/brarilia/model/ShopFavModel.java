/*
 * Follows or unfollows a shop on the server, each through its own api object and field, with the
 * dialog passed to ajaxProgress while the request runs. Both methods set the shop id and build
 * params from the request JSON. On a zero error code, they parse the reply and pass the api object
 * to the caller's HttpApiResponse; any other code is routed to NetworkErrorHandler. Neither method
 * checks isSendingMessage, so every call sends a request.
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

import brarilia.protocol.EcapiShopUnwatchApi;
import brarilia.protocol.EcapiShopWatchApi;
import brarilia.protocol.SHOP;

public class ShopFavModel extends BaseModel {
    /**
     * Separate fields for watch and unwatch let a follow and an unfollow be in flight together
     * without one callback reading the other's api object. A second call of the same kind does
     * replace its field.
     */
    private EcapiShopWatchApi mEcapiShopWatchApi;
    private EcapiShopUnwatchApi mEcapiSHEcapiShopUnwatchApi;

    private int pagerNum = 10;
    public ArrayList<SHOP> shops = new ArrayList<SHOP>();

	public ShopFavModel(Context ctx) {
		super(ctx);
	}

    public void addShopFav(HttpApiResponse businessResponse, String shop, Dialog dlg) {

        mEcapiShopWatchApi = new EcapiShopWatchApi();
        mEcapiShopWatchApi.request.shop = shop;
        mEcapiShopWatchApi.httpApiResponse = businessResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
				jo = decryptData(jo);
                ShopFavModel.this.callback(this, url, jo, status);

                try {
                    int error_code = status.getErrorCode();

                    if(error_code == 0) {
                        // The reply is parsed only to fill the api object's response for the
                        // listener; no model field is updated.
                        mEcapiShopWatchApi.response.fromJson(jo);
						mEcapiShopWatchApi.httpApiResponse.OnHttpResponse(mEcapiShopWatchApi);
                    }
                    else {
                        NetworkErrorHandler.handleAppError(mContext, EcapiShopWatchApi.apiURI, error_code, status.getErrorDesc());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Map<String, Object> params = new HashMap<String, Object>();

        try {
            params = Utils.transformJsonToMap(mEcapiShopWatchApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        cb.url(EcapiShopWatchApi.apiURI).type(JSONObject.class).params(params);
        // dlg is handed to ajaxProgress along with the callback.
        ajaxProgress(cb, dlg);
    }

    public void unShopFav(HttpApiResponse businessResponse, String shop, Dialog dlg) {

        mEcapiSHEcapiShopUnwatchApi = new EcapiShopUnwatchApi();
        mEcapiSHEcapiShopUnwatchApi.request.shop = shop;
        mEcapiSHEcapiShopUnwatchApi.httpApiResponse = businessResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
				jo = decryptData(jo);
                ShopFavModel.this.callback(this, url, jo, status);

                int error_code = status.getErrorCode();

                try {

                    if(error_code == 0) {
                        // Follows the same flow as addShopFav but with the unwatch api. A
                        // JSONException from fromJson means the listener is never called.
                        mEcapiSHEcapiShopUnwatchApi.response.fromJson(jo);
						mEcapiSHEcapiShopUnwatchApi.httpApiResponse.OnHttpResponse(mEcapiSHEcapiShopUnwatchApi);
                    }
                    else {
                        NetworkErrorHandler.handleAppError(mContext, EcapiShopUnwatchApi.apiURI, error_code, status.getErrorDesc());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Map<String, Object> params = new HashMap<String, Object>();

        try {
            // If toJson throws, params stays an empty map and the unwatch request still goes out
            // without the shop id.
            params = Utils.transformJsonToMap(mEcapiSHEcapiShopUnwatchApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        cb.url(EcapiShopUnwatchApi.apiURI).type(JSONObject.class).params(params);
        ajaxProgress(cb, dlg);
    }
}
