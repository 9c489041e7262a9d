/*
 * Loads the home screen data in a single batch call and splits the reply into banners, recommended
 * products and sale products. Callers build BATCH_REQUEST entries, filling header and data through
 * getHeaderParam, then pass them to getAccessBatch. On a zero status the reply is cached, each
 * batch item is routed by its name to the matching response parser, and the caller's
 * HttpApiResponse is notified. Any other status goes to NetworkErrorHandler instead.
 */
package brarilia.model;

import android.content.Context;

import appcore.utility.NetworkErrorHandler;
import appcore.utility.model.AppDataCenter;

import foundation.helper.Utils;
import foundation.network.vender.androidquery.callback.AjaxStatus;
import foundation.network.wrapper.HttpApiResponse;
import foundation.network.wrapper.NetworkCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import brarilia.SESSION;
import brarilia.protocol.BANNER;
import brarilia.protocol.BATCH_REQUEST;
import brarilia.protocol.BATCH_RESPONSE;
import brarilia.protocol.EcapiProductListApi;
import brarilia.protocol.EcapiProductListResponse;
import brarilia.protocol.EcapiRecommendProductListApi;
import brarilia.protocol.EcapiRecommendProductListResponse;
import brarilia.protocol.EcapiaccessbatchApi;
import brarilia.protocol.EcapibannerlistApi;
import brarilia.protocol.EcapibannerlistResponse;
import brarilia.protocol.PRODUCT;

/**
 * Loads the home card (banners, recommended products, best sellers) in one batch request. The raw
 * reply is cached for HomeDefaultView.readDefaultCache, which parses the same format.
 */
public class AccessBatchDefaultCardModel extends BaseModel {

	private EcapiaccessbatchApi mEcapiaccessbatchApi;
	public ArrayList<BANNER> banners = new ArrayList<BANNER>();
	public ArrayList<PRODUCT> recommendProducts = new ArrayList<PRODUCT>();
	public ArrayList<PRODUCT> saleProducts = new ArrayList<PRODUCT>();
	/**
	 * Copied from the product list entry's paged.more; it keeps its old value if the reply has no
	 * such entry.
	 */
	public int more;

	public AccessBatchDefaultCardModel(Context context) {
		super(context);
	}

	/**
	 * Puts the sub-request's params, and the token it runs under, into the batch entry as JSON text.
	 */
	public void getHeaderParam(JSONObject params, BATCH_REQUEST batch) throws JSONException {
		JSONObject header = new JSONObject();
		// The token is read when the entry is built, so a later sign-in does not change entries
		// already built.
		header.put("X-ECAPI-Authorization", SESSION.getInstance().getToken());
		batch.header = header.toString();
		batch.data = params.toString();
	}

	public void getAccessBatch(HttpApiResponse businessResponse, ArrayList<BATCH_REQUEST> batch) {
		mEcapiaccessbatchApi = new EcapiaccessbatchApi();
		mEcapiaccessbatchApi.request.batch = batch;
		mEcapiaccessbatchApi.httpApiResponse = businessResponse;
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				// The reply goes through decryptData and then the base class's callback before
				// this code looks at the status.
				jo = decryptData(jo);
				AccessBatchDefaultCardModel.this.callback(this, url, jo, status);
				try {
					int code = status.getErrorCode();
					if (code == 0) {
						mEcapiaccessbatchApi.response.fromJson(jo);
						// The whole reply is cached before the items are parsed, so the cache is
						// written even if a later item fails to parse.
						AppDataCenter.getInstance().setDefaultData(jo.toString());
						// The lists are refilled in place, so adapters holding them see the new data.
						banners.clear();
						recommendProducts.clear();
						saleProducts.clear();
						for (BATCH_RESPONSE item : mEcapiaccessbatchApi.response.batch) {
							// An item whose data is missing comes back from BATCH_RESPONSE as an
							// empty string. That text does not parse, the catch below takes over,
							// and the caller is not notified.
							JSONObject data = new JSONObject(item.data);
							// Items are matched by their API path. An item whose name matches none
							// of the three is skipped.
							if (EcapibannerlistApi.apiURI.equals(item.name)) {
								EcapibannerlistResponse response = new EcapibannerlistResponse();
								response.fromJson(data);
								banners.addAll(response.banners);
							} else if (EcapiRecommendProductListApi.apiURI.equals(item.name)) {
								EcapiRecommendProductListResponse response = new EcapiRecommendProductListResponse();
								response.fromJson(data);
								recommendProducts.addAll(response.products);
							} else if (EcapiProductListApi.apiURI.equals(item.name)) {
								EcapiProductListResponse response = new EcapiProductListResponse();
								response.fromJson(data);
								saleProducts.addAll(response.products);
								more = response.paged.more;
							}
						}
						mEcapiaccessbatchApi.httpApiResponse.OnHttpResponse(mEcapiaccessbatchApi);
					} else {
						NetworkErrorHandler.handleAppError(mContext, url, code, status.getErrorDesc());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			// If toJson throws, params stays an empty map and the request is still sent.
			params = Utils.transformJsonToMap(mEcapiaccessbatchApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		cb.url(EcapiaccessbatchApi.apiURI).type(JSONObject.class).params(params);
		ajax(cb);
	}
}
