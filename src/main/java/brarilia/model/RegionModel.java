/*
 * Fetches the region list from the server, caches each successful reply through AppDataCenter, and
 * copies the parsed regions into the public regions list before notifying the caller's
 * HttpApiResponse. Each call builds a fresh EcapiRegionListApi and stores it in a field. The reply
 * callback reads that field when the reply arrives, so it sees whichever api object the latest
 * call stored. The request goes out either with a progress dialog or without one.
 */
package brarilia.model;

import android.app.Dialog;
import android.content.Context;

import appcore.utility.NetworkErrorHandler;
import appcore.utility.model.AppDataCenter;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;

import foundation.helper.Utils;
import foundation.network.vender.androidquery.callback.AjaxStatus;
import foundation.network.wrapper.HttpApiResponse;
import foundation.network.wrapper.NetworkCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import brarilia.protocol.EcapiRegionListApi;
import brarilia.protocol.REGION;

public class RegionModel extends BaseModel {
    private EcapiRegionListApi mEcapiRegionListApi;
    /**
     * Refilled only on a successful reply. A failed request leaves the previous entries in place,
     * and the list is empty until the first success.
     */
    public ArrayList<REGION> regions = new ArrayList<REGION>();

	public RegionModel(Context ctx) {
		super(ctx);
	}

    public void getRegionLists(HttpApiResponse businessResponse, boolean loading, Dialog dlg) {

        mEcapiRegionListApi = new EcapiRegionListApi();
        mEcapiRegionListApi.httpApiResponse = businessResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
				// The payload passes through decryptData before the base-class callback, the cache
				// or the parser sees it.
				jo = decryptData(jo);

                RegionModel.this.callback(this, url, jo, status);

                int error_code = status.getErrorCode();

                try {

                    if(error_code == 0) {
                        // Only a good reply is cached, so a failed request keeps the stored region data.
                        AppDataCenter.getInstance().setRegionData(!(jo instanceof JSONObject) ? jo.toString() :
                                JSONObjectInstrumentation.toString(jo));
                        // Caching happens before parsing. If fromJson throws a JSONException, the
                        // raw reply is already stored, while regions and the listener are left
                        // untouched and only the stack trace is printed.
                        mEcapiRegionListApi.response.fromJson(jo);


                        regions.clear();
                        regions.addAll(mEcapiRegionListApi.response.regions);

						mEcapiRegionListApi.httpApiResponse.OnHttpResponse(mEcapiRegionListApi);
                    }
                    else {
                        NetworkErrorHandler.handleAppError(mContext, EcapiRegionListApi.apiURI, error_code, status.getErrorDesc());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Map<String, Object> params = new HashMap<String, Object>();

        try {
            // If the request cannot be turned into JSON, params stays the empty map and the
            // request is still sent.
            params = Utils.transformJsonToMap(mEcapiRegionListApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        cb.url(EcapiRegionListApi.apiURI).type(JSONObject.class).params(params);
        // When loading is true, dlg is handed to ajaxProgress; otherwise dlg is ignored and ajax
        // sends the request.
        if(loading)
            ajaxProgress(cb, dlg);
        else
            ajax(cb);
    }
}
