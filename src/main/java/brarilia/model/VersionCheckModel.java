/*
 * Sends a version check and hands the parsed result to the caller. Unlike the other models, the
 * reply is not run through decryptData.
 */
package brarilia.model;

import android.content.Context;

import appcore.api.version.EcapiVersionCheckApi;

import foundation.helper.Utils;
import foundation.network.vender.androidquery.callback.AjaxStatus;
import foundation.network.wrapper.HttpApiResponse;
import foundation.network.wrapper.NetworkCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the shop for the app's current version (version, download_url, content). A failed check
 * stays silent.
 */
public class VersionCheckModel extends BaseModel {

	public VersionCheckModel(Context context) {
		super(context);
	}

	public void check(HttpApiResponse businessResponse) {
		// A local final object, so overlapping checks each keep their own request and response.
		final EcapiVersionCheckApi api = new EcapiVersionCheckApi();
		api.httpApiResponse = businessResponse;
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				VersionCheckModel.this.callback(this, url, jo, status);
				try {
					if (status.getErrorCode() == 0) {
						api.response.fromJson(jo);
						api.httpApiResponse.OnHttpResponse(api);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		try {
			// url and type are set before the params argument is built, so if toJson throws, the
			// request below still goes out with no params.
			cb.url(EcapiVersionCheckApi.apiURI).type(JSONObject.class).params(Utils.transformJsonToMap(api.request.toJson()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ajax(cb);
	}
}
