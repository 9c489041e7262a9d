/*
 * Holds the server's on/off switches for the app's features as 23 booleans and converts them to
 * and from JSON under the same key names. fromJson and toJson use the same keys in the same order,
 * so a FEATURE written by toJson reads back unchanged. A flag that the server omits reads as
 * false, so a feature is on only when the reply says so.
 */
package appcore.api.config;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class FEATURE implements Serializable {

	public boolean pay_alipay;
	public boolean pay_weixin;
	public boolean pay_unionpay;
	public boolean signin_mobile;
	public boolean signin_default;
	public boolean signup_mobile;
	public boolean signup_default;
	public boolean findpass_mobile;
	public boolean findpass_default;
	public boolean invoice;
	public boolean cashgift;
	public boolean score;
	public boolean coupon;
	public boolean push;
	public boolean statistics;
	public boolean signin_qq;
	public boolean share_qq;
	public boolean signin_weixin;
	public boolean share_weixin;
	public boolean signin_weibo;
	public boolean share_weibo;
	public boolean logistics;
	public boolean address_default;

	/**
	 * Null input returns early and keeps every flag at its current value; a fresh object therefore
	 * keeps all 23 at false.
	 */
	public void fromJson(JSONObject localObject) throws JSONException {
		if (localObject == null) {
			return;
		}
		// optBoolean takes a JSON boolean or the string "true" or "false" in any case and gives
		// false for anything else, so "pay_alipay":"TRUE" reads as true while "pay_alipay":1 reads
		// as false.
		pay_alipay = localObject.optBoolean("pay_alipay");
		pay_weixin = localObject.optBoolean("pay_weixin");
		pay_unionpay = localObject.optBoolean("pay_unionpay");
		signin_mobile = localObject.optBoolean("signin_mobile");
		signin_default = localObject.optBoolean("signin_default");
		signup_mobile = localObject.optBoolean("signup_mobile");
		signup_default = localObject.optBoolean("signup_default");
		findpass_mobile = localObject.optBoolean("findpass_mobile");
		findpass_default = localObject.optBoolean("findpass_default");
		invoice = localObject.optBoolean("invoice");
		cashgift = localObject.optBoolean("cashgift");
		score = localObject.optBoolean("score");
		coupon = localObject.optBoolean("coupon");
		push = localObject.optBoolean("push");
		statistics = localObject.optBoolean("statistics");
		signin_qq = localObject.optBoolean("signin_qq");
		share_qq = localObject.optBoolean("share_qq");
		signin_weixin = localObject.optBoolean("signin_weixin");
		share_weixin = localObject.optBoolean("share_weixin");
		signin_weibo = localObject.optBoolean("signin_weibo");
		share_weibo = localObject.optBoolean("share_weibo");
		logistics = localObject.optBoolean("logistics");
		address_default = localObject.optBoolean("address_default");
	}

	/**
	 * Every flag is written, including false ones, so the result always has all 23 keys.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		localObject.put("pay_alipay", pay_alipay);
		localObject.put("pay_weixin", pay_weixin);
		localObject.put("pay_unionpay", pay_unionpay);
		localObject.put("signin_mobile", signin_mobile);
		localObject.put("signin_default", signin_default);
		localObject.put("signup_mobile", signup_mobile);
		localObject.put("signup_default", signup_default);
		localObject.put("findpass_mobile", findpass_mobile);
		localObject.put("findpass_default", findpass_default);
		localObject.put("invoice", invoice);
		localObject.put("cashgift", cashgift);
		localObject.put("score", score);
		localObject.put("coupon", coupon);
		localObject.put("push", push);
		localObject.put("statistics", statistics);
		localObject.put("signin_qq", signin_qq);
		localObject.put("share_qq", share_qq);
		localObject.put("signin_weixin", signin_weixin);
		localObject.put("share_weixin", share_weixin);
		localObject.put("signin_weibo", signin_weibo);
		localObject.put("share_weibo", share_weibo);
		localObject.put("logistics", logistics);
		localObject.put("address_default", address_default);
		return localObject;
	}
}
