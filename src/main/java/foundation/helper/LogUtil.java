/*
 * Writes debug logs under tag LogUtil; a null message logs as null.
 */
package foundation.helper;

import android.util.Log;

public class LogUtil {

	public static void output(String msg) {
		Log.d("LogUtil", String.valueOf(msg));
	}
}
