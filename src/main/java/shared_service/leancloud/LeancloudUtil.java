/*
 * Forwards fragment start, fragment end and custom events to LeanCloud's AVAnalytics.
 * AppDataCenter's statistics switch is checked on every call rather than once, so turning it off
 * stops reporting from the next call on. Callers need no checks of their own.
 */
package shared_service.leancloud;

import android.content.Context;

import appcore.utility.model.AppDataCenter;

import com.avos.avoscloud.AVAnalytics;

/**
 * Page and event statistics through LeanCloud, sent only when the site enables them.
 */
public class LeancloudUtil {

	public static void onFragmentStart(String page) {
		if (AppDataCenter.getInstance().isLeanCloudStatisticsEnable()) {
			AVAnalytics.onFragmentStart(page);
		}
	}

	public static void onFragmentEnd(String page) {
		if (AppDataCenter.getInstance().isLeanCloudStatisticsEnable()) {
			AVAnalytics.onFragmentEnd(page);
		}
	}

	public static void onEvent(Context context, String page, String label) {
		if (AppDataCenter.getInstance().isLeanCloudStatisticsEnable()) {
			AVAnalytics.onEvent(context, page, label);
		}
	}
}
