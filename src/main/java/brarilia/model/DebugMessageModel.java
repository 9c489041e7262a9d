package brarilia.model;

import android.util.Log;

import foundation.network.wrapper.NetworkCallback;

/**
 * In the debug environment, logs each request as it finishes.
 */
public class DebugMessageModel {

	public static void finishSendingMessage(NetworkCallback callback) {
		// Logs at debug level, tagged DebugMessageModel, with the URL of the finished request.
		Log.d("DebugMessageModel", "finished " + callback.getUrl());
	}
}
