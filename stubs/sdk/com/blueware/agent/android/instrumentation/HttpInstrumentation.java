// Stands in for the OneAPM (Blueware) agent's connection wrapper: openConnection hands the connection back unwrapped.
package com.blueware.agent.android.instrumentation;

import java.net.URLConnection;

public class HttpInstrumentation {

	public static URLConnection openConnection(URLConnection conn) {
		return conn;
	}
}
