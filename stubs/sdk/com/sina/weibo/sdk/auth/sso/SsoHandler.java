// Stands in for the Weibo SDK's SsoHandler (com.sina.weibo.sdk.auth.sso): sign-in is not rebuilt, so every authorization answers
// that the user cancelled.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

	public SsoHandler(Activity activity, AuthInfo authInfo) {
	}

	public boolean isWeiboAppInstalled() {
		// Fixed true; the real SDK checks.
		return true;
	}

	public void authorizeClientSso(WeiboAuthListener listener) {
		listener.onCancel();
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
