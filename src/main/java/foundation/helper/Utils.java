package foundation.helper;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class Utils {

	/**
	 * Null for a missing or null key; otherwise the value's text as sent (numbers keep their
	 * exact text).
	 */
	public static String getString(JSONObject jsonObject, String key) {
		// optString alone gives "" for a missing key and "null" for JSON null; this check returns
		// null for both.
		return jsonObject.has(key) && !jsonObject.isNull(key) ? jsonObject.optString(key) : null;
	}

	/**
	 * One entry per key; arrays and objects stay as they are and are sent as their JSON text.
	 */
	public static Map<String, Object> transformJsonToMap(JSONObject jsonObject) throws JSONException {
		Map<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = jsonObject.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			// get returns JSONObject.NULL for a JSON null, so such keys map to that marker, not to
			// Java null.
			map.put(key, jsonObject.get(key));
		}
		return map;
	}

	/**
	 * Money text with two decimals; text that is not a number (or null, as "") comes back as is.
	 */
	public static String formatBalance(String balance) {
		try {
			// Locale.US keeps a dot as the decimal point; "3.456" gives "3.46".
			return String.format(Locale.US, "%.2f", Double.parseDouble(balance));
		} catch (Exception e) {
			return balance == null ? "" : balance;
		}
	}

	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static boolean isEmail(String email) {
		return email != null && email.matches("[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	public static boolean isMobile(String mobile) {
		return mobile != null && mobile.matches("1\\d{10}");
	}
}
