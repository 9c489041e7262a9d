/*
 * Fetches site settings from EcapiSiteGetApi and stores the telephone, share, terms and about URLs
 * in the AppDataCenter singleton. getSite sends the request without an isSendingMessage check,
 * decrypts the response and passes it to the base class. On error code 0 it parses the response,
 * saves those values and then notifies the caller's HttpApiResponse; other codes go to
 * NetworkErrorHandler.
 */
package brarilia.model;

import android.content.Context;

import appcore.utility.NetworkErrorHandler;
import appcore.utility.model.AppDataCenter;

import foundation.helper.Utils;
import foundation.network.vender.androidquery.callback.AjaxStatus;
import foundation.network.wrapper.HttpApiResponse;
import foundation.network.wrapper.NetworkCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import brarilia.protocol.EcapiSiteGetApi;

public class SiteModel extends BaseModel{

    /**
     * Replaced on each call and read by the callback when the response arrives.
     */
    private EcapiSiteGetApi mEcapiSiteGetApi;

    public SiteModel(Context mContext) {
        super(mContext);
    }

    public void getSite(HttpApiResponse businessResponse) {
        mEcapiSiteGetApi = new EcapiSiteGetApi();
        mEcapiSiteGetApi.httpApiResponse = businessResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject jo,
                                 AjaxStatus status) {
                jo = decryptData(jo);
                SiteModel.this.callback(this, url, jo, status);
                int error_code = status.getErrorCode();
                try {
                    if (error_code == 0) {
                        // success
                        mEcapiSiteGetApi.response.fromJson(jo);
                        // Values are saved only when site_info and its telephone are both present.
                        // A response without a telephone leaves all four earlier values untouched,
                        // even if it carries the URLs.
                        if (mEcapiSiteGetApi.response.site_info != null &&
                                mEcapiSiteGetApi.response.site_info.telephone != null){
                            AppDataCenter.getInstance().setTelephone(mEcapiSiteGetApi.response.site_info.telephone);
                            AppDataCenter.getInstance().setShareUrl(mEcapiSiteGetApi.response.site_info.share_url);
                            AppDataCenter.getInstance().setTermsUrl(mEcapiSiteGetApi.response.site_info.terms_url);
                            AppDataCenter.getInstance().setAboutUrl(mEcapiSiteGetApi.response.site_info.about_url);

                        }
                        // The caller is notified after AppDataCenter is updated, so it can read
                        // the new values there.
                        mEcapiSiteGetApi.httpApiResponse
                                .OnHttpResponse(mEcapiSiteGetApi);

                    } else {
                        // failure
                        NetworkErrorHandler
                                .handleAppError(mContext, url, error_code,
                                        status.getErrorDesc());
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged: nothing is saved and the caller is not
                    // notified.
                    e.printStackTrace();
                }
            }
        };

        Map<String, Object> params = new HashMap<String, Object>();
        try {
            // If toJson throws, the empty map is sent instead.
            params = Utils.transformJsonToMap(mEcapiSiteGetApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cb.url(mEcapiSiteGetApi.apiURI).type(JSONObject.class)
                .params(params);
        ajax(cb);
    }

}
