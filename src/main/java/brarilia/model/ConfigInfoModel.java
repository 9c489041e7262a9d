/*
 * Fetches the shop's configuration and, on success, stores its config, platform and feature
 * sections in the shared AppDataCenter singleton before notifying the caller's HttpApiResponse.
 * Because of that order, the listener can read the new values from the singleton. The reply goes
 * through decryptConfigData rather than the decryptData used by the other models. A new request is
 * skipped while isSendingMessage reports one in flight for the same URI, and nonzero error codes
 * go to NetworkErrorHandler.
 */
package brarilia.model;

import android.content.Context;

import appcore.api.config.CONFIG;
import appcore.api.config.EcapiConfigGetApi;
import appcore.api.config.FEATURE;
import appcore.api.config.PLATFORM;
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

/**
 * 获取商城自定义配置信息
 */
public class ConfigInfoModel extends BaseModel
{
    private EcapiConfigGetApi mEcapiConfigGetApi;

    public ConfigInfoModel(Context context)
    {
        super(context);
    }

    public void getConfigInfo(HttpApiResponse httpApiResponse)
    {
        mEcapiConfigGetApi = new EcapiConfigGetApi();
        mEcapiConfigGetApi.httpApiResponse = httpApiResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>()
        {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status)
            {
                // Decryption comes first, so the base callback and the parser both see the
                // decrypted object.
                jo = decryptConfigData(jo);
                ConfigInfoModel.this.callback(this, url, jo, status);
                int error_code = status.getErrorCode();
                try
                {
                    if (error_code == 0)
                    {
                        mEcapiConfigGetApi.response.fromJson(jo);
                        CONFIG config = mEcapiConfigGetApi.response.config;
                        PLATFORM platform = mEcapiConfigGetApi.response.platform;
                        FEATURE feature = mEcapiConfigGetApi.response.feature;
                        // The singleton is written before the listener runs, so code reacting to
                        // the response reads the freshly fetched sections.
                        AppDataCenter.getInstance().setConfig(config);
                        AppDataCenter.getInstance().setPlatform(platform);
                        AppDataCenter.getInstance().setFeature(feature);
                        mEcapiConfigGetApi.httpApiResponse.OnHttpResponse(mEcapiConfigGetApi);
                    }
                    else
                        NetworkErrorHandler.handleAppError(mContext, url, error_code, status.getErrorDesc());

                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        };

        // If a request for this URI is still in flight, nothing is sent and this call's listener
        // is never notified.
        if (!isSendingMessage(mEcapiConfigGetApi.apiURI))
        {

            // If toJson fails, the exception is only printed and the request goes out with this
            // empty map.
            Map<String, Object> params = new HashMap<String, Object>();
            try
            {
                params = Utils.transformJsonToMap(mEcapiConfigGetApi.request.toJson());
            } catch (JSONException e)
            {
                e.printStackTrace();
            }

            cb.url(mEcapiConfigGetApi.apiURI).type(JSONObject.class).params(params);

            ajax(cb);
        }

    }


}
