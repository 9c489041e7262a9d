// Stands in for LeanCloud's AVInstallation (com.avos.avoscloud): push is not rebuilt, so this
// device's installation is kept nowhere and every save succeeds at once.
package com.avos.avoscloud;

public class AVInstallation {
	private static final AVInstallation sCurrent = new AVInstallation();

	public static AVInstallation getCurrentInstallation() {
		return sCurrent;
	}

	public void saveInBackground() {
	}

	public void saveInBackground(SaveCallback callback) {
		callback.done(null);
	}
}
