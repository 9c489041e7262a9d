// Stands in for the OneAPM (Blueware) agent's WebView wrapper: each method does the plain call it wraps.
package com.blueware.agent.android.instrumentation.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewInstrumentation {

	public static void setWebViewClient(WebView view, WebViewClient client) {
		view.setWebViewClient(client);
	}

	public static void setWebChromeClient(WebView view, WebChromeClient client) {
		view.setWebChromeClient(client);
	}
}
