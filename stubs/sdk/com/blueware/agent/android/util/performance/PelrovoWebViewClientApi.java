// Stands in for the OneAPM (Blueware) agent's WebView monitoring callback interface.
package com.blueware.agent.android.util.performance;

public interface PelrovoWebViewClientApi {

	void onPageFinished(WebViewAdapter adapter, String url);

	boolean shouldOverrideUrlLoading(WebViewAdapter adapter, String url);
}
