package app;

/**
 * Which shop server the app talks to. Its base URL comes from the system property "ecapi.url",
 * which the start runner and the tests set to the local stand-in server.
 */
public class EnviromentConfig {
	/**
	 * Null until setPreviewServerUrl is called; while it is set, serviceUrl returns it instead of
	 * the system property.
	 */
	private static String mPreviewServerUrl;

	/**
	 * 2 is the debug environment, which logs finished requests; this build is 0.
	 */
	public static int environment() {
		return 0;
	}

	/**
	 * The preview server once one is set, otherwise the configured one.
	 */
	public static String serviceUrl() {
		if (mPreviewServerUrl != null) {
			return mPreviewServerUrl;
		}
		// The property is read on each call, so a value set later still takes effect.
		return System.getProperty("ecapi.url", "http://127.0.0.1:8080");
	}

	/**
	 * Passing null goes back to the configured server.
	 */
	public static void setPreviewServerUrl(String url) {
		mPreviewServerUrl = url;
	}
}
