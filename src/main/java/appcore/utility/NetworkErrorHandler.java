/*
 * Routes HTTP and application errors to one optional, globally set listener, and reports them as
 * handled when no listener is registered.
 */
package appcore.utility;

import android.content.Context;

import foundation.network.vender.androidquery.callback.AjaxStatus;
import foundation.network.wrapper.NetworkCallback;

import org.json.JSONObject;

public class NetworkErrorHandler {

	public static NetworkErrorListener networkErrorListener;

	public static boolean handleHttpError(NetworkCallback netCallback, String url,
			JSONObject json, AjaxStatus status) {
		// Returns the listener's verdict, or true when none is set.
		if (networkErrorListener != null)
			return networkErrorListener.handleHttpError(netCallback, url,
					json, status);
		else
			return true;
	}

	public static boolean handleAppError(Context ctx, String url, int errorCode,
			String errorDesc) {
		// The listener's boolean result is ignored; this method always returns true.
		if (networkErrorListener != null)
			networkErrorListener.handleAppError(ctx, url, errorCode, errorDesc);
		return true;
	}
}
