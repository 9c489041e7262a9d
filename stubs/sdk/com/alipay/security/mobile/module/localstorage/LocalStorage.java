// Stands in for the Alipay security SDK's per-app storage: one SharedPreferences file per module.
package com.alipay.security.mobile.module.localstorage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class LocalStorage {

	public static void putStrings(Context context, String module, Map<String, String> values) {
		SharedPreferences.Editor editor = context.getSharedPreferences(module, Context.MODE_PRIVATE).edit();
		for (Map.Entry<String, String> e : values.entrySet()) {
			editor.putString(e.getKey(), e.getValue());
		}
		editor.commit();
	}

	public static String getString(Context context, String module, String key, String def) {
		return context.getSharedPreferences(module, Context.MODE_PRIVATE).getString(key, def);
	}
}
