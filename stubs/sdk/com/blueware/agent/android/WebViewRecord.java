// Stands in for the OneAPM (Blueware) agent's per-WebView record; nothing is collected.
package com.blueware.agent.android;

public class WebViewRecord {

	public static WebViewRecord newInstance(String webViewId) {
		return new WebViewRecord();
	}
}
