// Stands in for the OneAPM (Blueware) agent's JSONObject wrapper: each method does the plain call it wraps.
package com.blueware.agent.android.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectInstrumentation {

	public static String toString(JSONObject json) {
		return json.toString();
	}

	public static JSONObject init(String json) throws JSONException {
		return new JSONObject(json);
	}
}
