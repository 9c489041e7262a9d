/*
 * Holds the config reply's seven third-party service sections, each a CONFIG_ITEM, and converts
 * them to and from JSON under the same key names.
 */
package appcore.api.config;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CONFIG implements Serializable {

	public CONFIG_ITEM leancloud;
	public CONFIG_ITEM bugly;
	public CONFIG_ITEM qq_app;
	public CONFIG_ITEM kefu;
	public CONFIG_ITEM wechat_app;
	public CONFIG_ITEM weibo_app;
	public CONFIG_ITEM qiniu;

	public void fromJson(JSONObject localObject) throws JSONException {
		// A null object returns early and leaves the earlier sections as they were.
		if (localObject == null) {
			return;
		}
		// Each section is rebuilt even when its key is missing: optJSONObject then gives null,
		// CONFIG_ITEM.fromJson returns early, and the section stays non-null with all fields null.
		leancloud = new CONFIG_ITEM();
		leancloud.fromJson(localObject.optJSONObject("leancloud"));
		bugly = new CONFIG_ITEM();
		bugly.fromJson(localObject.optJSONObject("bugly"));
		qq_app = new CONFIG_ITEM();
		qq_app.fromJson(localObject.optJSONObject("qq_app"));
		kefu = new CONFIG_ITEM();
		kefu.fromJson(localObject.optJSONObject("kefu"));
		wechat_app = new CONFIG_ITEM();
		wechat_app.fromJson(localObject.optJSONObject("wechat_app"));
		weibo_app = new CONFIG_ITEM();
		weibo_app.fromJson(localObject.optJSONObject("weibo_app"));
		qiniu = new CONFIG_ITEM();
		qiniu.fromJson(localObject.optJSONObject("qiniu"));
	}

	/**
	 * Null sections are left out, but after fromJson none are, so all seven keys appear; a section
	 * read from a missing key is written as {} because put with a null value stores nothing.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		if (leancloud != null) {
			localObject.put("leancloud", leancloud.toJson());
		}
		if (bugly != null) {
			localObject.put("bugly", bugly.toJson());
		}
		if (qq_app != null) {
			localObject.put("qq_app", qq_app.toJson());
		}
		if (kefu != null) {
			localObject.put("kefu", kefu.toJson());
		}
		if (wechat_app != null) {
			localObject.put("wechat_app", wechat_app.toJson());
		}
		if (weibo_app != null) {
			localObject.put("weibo_app", weibo_app.toJson());
		}
		if (qiniu != null) {
			localObject.put("qiniu", qiniu.toJson());
		}
		return localObject;
	}
}
