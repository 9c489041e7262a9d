package module.message.model;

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
import brarilia.protocol.EcapiMessageCountApi;
import brarilia.protocol.EcapiMessageOrderListApi;
import brarilia.protocol.EcapiMessageSystemListApi;
import brarilia.protocol.ORDER_MESSAGE;
import brarilia.protocol.SYSTEM_MESSAGE;

/**
 * The system and order message lists, 10 a page, and their unread counts. Type 1 is the system
 * messages and type 2 the order messages. Loading a list's first page marks its newest message
 * read; the count is of the messages after that mark. One instance pages one list.
 */
public class MessageModel extends BaseModel {
	public static final int SYSTEM = 1;
	public static final int ORDER = 2;
	private static final String READ = "message_read_";

	public ArrayList<SYSTEM_MESSAGE> systemMessages = new ArrayList<SYSTEM_MESSAGE>();
	public ArrayList<ORDER_MESSAGE> orderMessages = new ArrayList<ORDER_MESSAGE>();
	public int more;
	private int mPage;

	public MessageModel(Context context) {
		super(context);
	}

	/**
	 * A refresh (more false) reloads page 1; more appends the next page.
	 */
	public void getSystemMessages(HttpApiResponse businessResponse, final boolean more) {
		final EcapiMessageSystemListApi api = new EcapiMessageSystemListApi();
		api.request.page = more ? mPage + 1 : 1;
		api.request.per_page = 10;
		api.httpApiResponse = businessResponse;
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				MessageModel.this.callback(this, url, jo, status);
				try {
					if (status.getErrorCode() == 0) {
						api.response.fromJson(jo);
						if (!more) {
							systemMessages.clear();
							if (api.response.messages.size() > 0) {
								saveCache(READ + SYSTEM, api.response.messages.get(0).created_at);
							}
						}
						systemMessages.addAll(api.response.messages);
						mPage = api.request.page;
						MessageModel.this.more = api.response.paged.more;
						api.httpApiResponse.OnHttpResponse(api);
					} else {
						NetworkErrorHandler.handleAppError(mContext, url, status.getErrorCode(), status.getErrorDesc());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		if (!isSendingMessage(EcapiMessageSystemListApi.apiURI)) {
			try {
				send(cb, EcapiMessageSystemListApi.apiURI, api.request.toJson());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Like getSystemMessages, for the signed-in user's order messages.
	 */
	public void getOrderMessages(HttpApiResponse businessResponse, final boolean more) {
		final EcapiMessageOrderListApi api = new EcapiMessageOrderListApi();
		api.request.page = more ? mPage + 1 : 1;
		api.request.per_page = 10;
		api.httpApiResponse = businessResponse;
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				MessageModel.this.callback(this, url, jo, status);
				try {
					if (status.getErrorCode() == 0) {
						api.response.fromJson(jo);
						if (!more) {
							orderMessages.clear();
							if (api.response.messages.size() > 0) {
								saveCache(READ + ORDER, api.response.messages.get(0).created_at);
							}
						}
						orderMessages.addAll(api.response.messages);
						mPage = api.request.page;
						MessageModel.this.more = api.response.paged.more;
						api.httpApiResponse.OnHttpResponse(api);
					} else {
						NetworkErrorHandler.handleAppError(mContext, url, status.getErrorCode(), status.getErrorDesc());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		if (!isSendingMessage(EcapiMessageOrderListApi.apiURI)) {
			try {
				send(cb, EcapiMessageOrderListApi.apiURI, api.request.toJson());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Counts the messages of one type after its read mark. Both types may be asked at once, so
	 * there is no in-flight check here.
	 */
	public void getCount(HttpApiResponse businessResponse, int type) {
		final EcapiMessageCountApi api = new EcapiMessageCountApi();
		api.request.type = type;
		api.request.after = getCache(READ + type);
		api.httpApiResponse = businessResponse;
		NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				MessageModel.this.callback(this, url, jo, status);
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
			send(cb, EcapiMessageCountApi.apiURI, api.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void send(NetworkCallback<JSONObject> cb, String apiURI, JSONObject request) throws JSONException {
		cb.url(apiURI).type(JSONObject.class).params(Utils.transformJsonToMap(request));
		ajax(cb);
	}
}
