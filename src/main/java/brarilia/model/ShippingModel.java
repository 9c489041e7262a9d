/*
 * Asks the server which shipping vendors can serve a given set of products from a shop to an
 * address. It replaces the public vendors list with the reply and then notifies the caller's
 * HttpApiResponse. Each call stores a new request object in a field the reply callback reads, then
 * sends it without a progress dialog.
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

import brarilia.protocol.EcapiShippingVendorListApi;
import brarilia.protocol.SHIPPING_PRODUCT;
import brarilia.protocol.SHIPPING_VENDOR;

public class ShippingModel extends BaseModel {
    private EcapiShippingVendorListApi mEcapiShippingVendorListApi;
    /**
     * Replaced wholesale on each successful reply and empty until the first one. Failed replies
     * keep the previous vendors.
     */
    public ArrayList<SHIPPING_VENDOR> vendors = new ArrayList<SHIPPING_VENDOR>();

	public ShippingModel(Context ctx) {
		super(ctx);
	}

    public void list(HttpApiResponse businessResponse, String shopId, ArrayList<SHIPPING_PRODUCT> products, String addressId) {

        mEcapiShippingVendorListApi = new EcapiShippingVendorListApi();
        // shopId, products and addressId go into the request as given, with no null or empty check
        // made here.
        mEcapiShippingVendorListApi.request.shop = shopId;
        mEcapiShippingVendorListApi.request.products = products;
        mEcapiShippingVendorListApi.request.address = addressId;
        mEcapiShippingVendorListApi.httpApiResponse = businessResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
				jo = decryptData(jo);

                ShippingModel.this.callback(this, url, jo, status);

                int error_code = status.getErrorCode();

                try {

                    if(error_code == 0) {
                        mEcapiShippingVendorListApi.response.fromJson(jo);


                        vendors.clear();
                        vendors.addAll(mEcapiShippingVendorListApi.response.vendors);

						mEcapiShippingVendorListApi.httpApiResponse.OnHttpResponse(mEcapiShippingVendorListApi);
                    }
                    else {
                        // Errors are reported with the endpoint URI and the server's error
                        // description. In that case the listener is not called and vendors is left
                        // as it was.
                        NetworkErrorHandler.handleAppError(mContext, EcapiShippingVendorListApi.apiURI, error_code, status.getErrorDesc());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Map<String, Object> params = new HashMap<String, Object>();

        try {
            // params stays an empty map if the conversion throws, and the request is still sent.
            params = Utils.transformJsonToMap(mEcapiShippingVendorListApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        cb.url(EcapiShippingVendorListApi.apiURI).type(JSONObject.class).params(params);
        ajax(cb);
    }
}
