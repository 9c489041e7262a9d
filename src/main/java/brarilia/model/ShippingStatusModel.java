/*
 * Fetches the tracking status entries of one order, passes the dialog to ajaxProgress while the
 * request runs, and refills the public shippingStatus list from a successful reply. Unlike the
 * other models here, the caller's HttpApiResponse is notified after both successful and failed
 * replies. The caller must therefore cope with an api object whose response was not parsed.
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

import brarilia.protocol.EcapiShippingStatusGetApi;
import brarilia.protocol.SHIPPING_STATUS;

public class ShippingStatusModel extends BaseModel {
    private EcapiShippingStatusGetApi mEcapiShippingStatusGetApi;
    public ArrayList<SHIPPING_STATUS> shippingStatus = new ArrayList<>();

    public ShippingStatusModel(Context ctx) {
        super(ctx);
    }

    public void getShippingStatus(HttpApiResponse httpApiResponse, String orderId, Dialog dlg) {
        mEcapiShippingStatusGetApi = new EcapiShippingStatusGetApi();
        mEcapiShippingStatusGetApi.request.order_id = orderId;
        mEcapiShippingStatusGetApi.httpApiResponse = httpApiResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
				jo = decryptData(jo);
				ShippingStatusModel.this.callback(this, url, jo, status);

                int error_code = status.getErrorCode();

				try {
					if(error_code == 0) {
						mEcapiShippingStatusGetApi.response.fromJson(jo);

						shippingStatus.clear();
						// The list is refilled only on error code 0, so after a failure it still
						// holds the previous order's entries.
						shippingStatus.addAll(mEcapiShippingStatusGetApi.response.status);
					}
					else {
						// The error handler gets the URL the reply came from rather than the
						// apiURI constant.
						NetworkErrorHandler.handleAppError(mContext, url, error_code, status.getErrorDesc());
					}

					// Runs after both branches. It is skipped only when fromJson throws a
					// JSONException.
					mEcapiShippingStatusGetApi.httpApiResponse.OnHttpResponse(mEcapiShippingStatusGetApi);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        // While isSendingMessage reports true for this endpoint, nothing is sent and dlg never
        // reaches ajaxProgress.
        if(!isSendingMessage(EcapiShippingStatusGetApi.apiURI)) {

            Map<String, Object> params = new HashMap<String, Object>();

            try {
                params = Utils.transformJsonToMap(mEcapiShippingStatusGetApi.request.toJson());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            cb.url(EcapiShippingStatusGetApi.apiURI).type(JSONObject.class).params(params);
            ajaxProgress(cb, dlg);
        }
    }
}
