/*
 * Gives the download code one shared bus instance, created lazily on first call with
 * double-checked locking on the volatile field.
 */
package appcore.utility.download;

import foundation.eventbus.EventBus;

public class DownloadEventbus extends EventBus {
	private static volatile DownloadEventbus defaultInstance;

	/** Convenience singleton for apps using a process-wide EventBus instance. */
	public static DownloadEventbus getDownloadEvent() {
		if (defaultInstance == null) {
			synchronized (EventBus.class) {
				if (defaultInstance == null) {
					defaultInstance = new DownloadEventbus();
				}
			}
		}
		return defaultInstance;
	}
}
