/*
 * Callbacks for one download task, keyed by DownloadManagerPro's int id widened to long. For each
 * run that connects, DownloadManagerPro calls OnDownloadStarted, then onDownloadProcess once per
 * block, then ends with OnDownloadPaused, with OnDownloadFinished followed by OnDownloadCompleted,
 * or with connectionLost.
 */
package appcore.utility.download.vender.majid.report.listener;

/**
 * Download events, called on the download's worker thread.
 */
public interface DownloadManagerListener {

	void OnDownloadStarted(long taskId);

	void OnDownloadPaused(long taskId);

	void onDownloadProcess(long taskId, double percent, long downloadedLength);

	void OnDownloadFinished(long taskId);

	void OnDownloadRebuildStart(long taskId);

	void OnDownloadRebuildFinished(long taskId);

	void OnDownloadCompleted(long taskId);

	void connectionLost(long taskId);
}
