// Stands in for the Alipay security SDK's error log: errors go to the system log.
package com.alipay.security.mobile.module.commonutils;

import android.util.Log;

public class ErrorLogger {

	public static void log(Throwable t) {
		Log.w("ErrorLogger", t);
	}
}
