// Stands in for the OneAPM (Blueware) agent's adapter factory: the adapter passes each call to the WebView.
package com.blueware.agent.android.util.performance;

import android.webkit.WebView;

public class WebViewAdapterFactory {

	public static WebViewAdapter newWebViewAdapter(final WebView view) {
		return new WebViewAdapter() {
			public void initSetting() {
				view.getSettings().setJavaScriptEnabled(true);
			}

			public void initJavascript(Object jsInterface, String name) {
				view.addJavascriptInterface(jsInterface, name);
			}

			public String getWebViewId() {
				return String.valueOf(System.identityHashCode(view));
			}

			public Object getTag() {
				return view.getTag();
			}

			public void loadUrl(String url) {
				view.loadUrl(url);
			}
		};
	}
}
