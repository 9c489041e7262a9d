// Stands in for the OneAPM (Blueware) agent's view of a monitored WebView.
package com.blueware.agent.android.util.performance;

public interface WebViewAdapter {

	void initSetting();

	void initJavascript(Object jsInterface, String name);

	String getWebViewId();

	Object getTag();

	void loadUrl(String url);
}
