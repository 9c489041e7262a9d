// Stands in for LeanCloud's AVAnalytics (com.avos.avoscloud): statistics are not rebuilt, so page and event records go nowhere.
package com.avos.avoscloud;

import android.content.Context;

public class AVAnalytics {

	public static void onFragmentStart(String pageName) {
	}

	public static void onFragmentEnd(String pageName) {
	}

	public static void onEvent(Context context, String eventId, String label) {
	}
}
