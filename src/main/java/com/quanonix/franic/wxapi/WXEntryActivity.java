/*
 * Runs in one of two modes, chosen in onCreate by whether the intent carries a url extra. Without
 * one, the WeChat API object hands the intent to onReq or onResp, and both close the screen. With
 * one, run executes on a new thread, loads the thumbnail, builds the page message from the intent
 * extras and sends it before finishing. mApi is created first in onCreate and is then used by
 * onNewIntent and run.
 */
package com.quanonix.franic.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;

import appcore.utility.model.AppDataCenter;

import com.quanonix.franic.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import foundation.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import uikit.component.ToastUtil;

/**
 * WeChat's callback screen: the answer to a sign-in is posted as 10049 with its code. Started
 * with a "url" extra, it shares that page to WeChat, with the "title", "description" and the
 * "image" URL as thumbnail.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler, Runnable {
	Bitmap mShareImage;
	private IWXAPI mApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApi = WXAPIFactory.createWXAPI(this, AppDataCenter.getInstance().getWeChatAppId());
		if (getIntent().getStringExtra("url") == null) {
			// When handleIntent reports that it could not process the intent, the screen closes
			// instead of staying open with nothing to show.
			if (!mApi.handleIntent(getIntent(), this)) {
				finish();
			}
		} else if (!mApi.isWXAppInstalled()) {
			ToastUtil.toastShow(this, R.string.not_weixin);
			finish();
		} else {
			// The image download in run must stay off the main thread, so sharing starts on a new
			// thread with this activity as its Runnable.
			new Thread(this).start();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls see this intent rather than the one that first
		// started the activity.
		setIntent(intent);
		mApi.handleIntent(intent, this);
	}

	/**
	 * Off the main thread: fetches the thumbnail, then sends the page.
	 */
	@Override
	public void run() {
		ShareImageSubscriber subscriber = new ShareImageSubscriber(this);
		try {
			// Any IOException while opening or reading the image lands in the catch, and the page
			// is still shared afterwards.
			InputStream in = new URL(getIntent().getStringExtra("image")).openStream();
			subscriber.onNewResultImpl(BitmapFactory.decodeStream(in));
			in.close();
		} catch (IOException e) {
			subscriber.onFailureImpl(null);
		}
		WXWebpageObject page = new WXWebpageObject();
		page.webpageUrl = getIntent().getStringExtra("url");
		WXMediaMessage message = new WXMediaMessage(page);
		message.title = getIntent().getStringExtra("title");
		message.description = getIntent().getStringExtra("description");
		// The thumbnail is optional; without it, the message carries only the link, title and
		// description.
		if (mShareImage != null) {
			message.setThumbImage(mShareImage);
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The send time in milliseconds serves as the request's transaction tag.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = message;
		mApi.sendReq(req);
		finish();
	}

	/**
	 * Scales an image down to a thumbnail WeChat accepts (at most 120 px a side); null stays null.
	 */
	static Bitmap comp(Bitmap image) {
		if (image == null) {
			return null;
		}
		// For a 480x240 image, the scale is min(1, 120/480) = 0.25, giving 120x60, while a 100x50
		// image keeps scale 1. The max(1, ...) stops a thin side rounding to 0: 1200x4 becomes
		// 120x1.
		float scale = Math.min(1f, 120f / Math.max(image.getWidth(), image.getHeight()));
		return Bitmap.createScaledBitmap(image, Math.max(1, Math.round(image.getWidth() * scale)),
				Math.max(1, Math.round(image.getHeight() * scale)), true);
	}

	@Override
	public void onReq(BaseReq req) {
		// Requests arriving from WeChat are not acted on; the screen just closes.
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp instanceof SendAuth.Resp) {
			// Only sign-in replies are handled. A zero errCode counts as success and posts the
			// auth code on the default EventBus, while any other code shows a toast.
			if (resp.errCode == 0) {
				Message msg = new Message();
				msg.what = 10049;
				msg.obj = ((SendAuth.Resp) resp).code;
				EventBus.getDefault().post(msg);
			} else {
				ToastUtil.toastShow(this, R.string.not_signin);
			}
		}
		finish();
	}
}
