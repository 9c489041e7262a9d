package appcore.utility;

import bootstrap.appContainer.ElephantApp;

/**
 * Where downloads and unpacked themes are kept: the app's cache folder, with no trailing "/".
 */
public class AppStoragePath {

	public static String getCachePath() {
		// ElephantApp.onCreate must have run first; before that getInstance() returns null.
		return ElephantApp.getInstance().getCacheDir().getPath();
	}
}
