/*
 * Sends one notices request at a time and merges its answer into the public notices list, which
 * the list fragment's adapter shares. The page asked for depends on mPage, which only a successful
 * answer moves. The listener is told only on success; an error goes to NetworkErrorHandler
 * instead.
 */
package module.home.model;

import android.content.Context;

import appcore.utility.NetworkErrorHandler;

import foundation.helper.Utils;
import foundation.network.vender.androidquery.callback.AjaxStatus;
import foundation.network.wrapper.HttpApiResponse;
import foundation.network.wrapper.NetworkCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import brarilia.model.BaseModel;
import brarilia.protocol.EcapiNoticeListApi;
import brarilia.protocol.NOTICE;

/**
 * The shop's notices, 10 a page: a refresh reloads page 1, a load-more appends the next page.
 */
public class NoticeListModel extends BaseModel {
	public ArrayList<NOTICE> notices = new ArrayList<NOTICE>();
	/**
	 * The more flag of the last successful page; 1 means another page exists.
	 */
	public int more;
	/**
	 * Last page loaded, 0 until the first answer.
	 */
	private int mPage;

	public NoticeListModel(Context context) {
		super(context);
	}

	public void getNoticeList(HttpApiResponse businessResponse, final boolean more) {
		final EcapiNoticeListApi api = new EcapiNoticeListApi();
		// A refresh always asks for page 1; a load-more asks for one past the last loaded, so
		// after page 2 it asks for page 3.
		api.request.page = more ? mPage + 1 : 1;
		api.request.per_page = 10;
		api.httpApiResponse = businessResponse;
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				// The base model handles the answer first.
				NoticeListModel.this.callback(this, url, jo, status);
				try {
					if (status.getErrorCode() == 0) {
						api.response.fromJson(jo);
						// Cleared only for a refresh and only after the answer has parsed, so a
						// refresh that fails to parse keeps the old notices.
						if (!more) {
							notices.clear();
						}
						notices.addAll(api.response.notices);
						// Moved only on success, so a failed load-more asks for the same page
						// again.
						mPage = api.request.page;
						NoticeListModel.this.more = api.response.paged.more;
						api.httpApiResponse.OnHttpResponse(api);
					} else {
						NetworkErrorHandler.handleAppError(mContext, url, status.getErrorCode(), status.getErrorDesc());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		// While isSendingMessage reports this URI, the call sends nothing and no answer comes
		// back.
		if (!isSendingMessage(EcapiNoticeListApi.apiURI)) {
			try {
				cb.url(EcapiNoticeListApi.apiURI).type(JSONObject.class).params(Utils.transformJsonToMap(api.request.toJson()));
				ajax(cb);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
