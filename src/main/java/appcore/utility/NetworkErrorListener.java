/*
 * Callback contract that NetworkErrorHandler forwards HTTP failures and server-reported error
 * codes to; that handler uses only handleHttpError's return value.
 */
package appcore.utility;

import android.content.Context;

import foundation.network.vender.androidquery.callback.AjaxStatus;
import foundation.network.wrapper.NetworkCallback;

import org.json.JSONObject;

public interface NetworkErrorListener {

	boolean handleHttpError(NetworkCallback netCallback, String url,
			JSONObject json, AjaxStatus status);

	boolean handleAppError(Context ctx, String url, int errorCode,
			String errorDesc);
}
