// Stands in for the OneAPM (Blueware) agent's script source; its monitoring script is not rebuilt, so both scripts do nothing.
package com.blueware.agent.android.util;

public class WebViewJsUtil {

	public static String getJsStr() {
		return "javascript:void(0);";
	}

	public static String getInitStr(String webViewId, boolean a, boolean b, boolean ajaxSwitch) {
		return "javascript:void(0);";
	}
}
