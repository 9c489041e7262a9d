/*
 * Runs each download on its own new thread, records progress in a ReportStructure kept per id, and
 * reports each step to the listener given to init. addTask only registers a task and startDownload
 * starts it, so init must come first because the worker calls the listener on every step. mRunning
 * is shared by the caller and the workers and acts as the stop signal: pause and delete drop the
 * entry, and the worker checks it before each read.
 */
package appcore.utility.download.vender.majid.core;

import android.content.Context;

import appcore.utility.AppStoragePath;
import appcore.utility.download.vender.majid.report.ReportStructure;
import appcore.utility.download.vender.majid.report.listener.DownloadManagerListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads each task over one connection into AppStoragePath.getCachePath()/&lt;name&gt;.zip,
 * resuming with a Range request after a pause. Tasks live in memory only, so after a restart
 * singleDownloadStatus returns null for old ids.
 */
public class DownloadManagerPro {
	/**
	 * Every task that was added and not deleted, keyed by the id from addTask; worker threads read
	 * entries while the caller adds and removes them.
	 */
	private Map<Integer, ReportStructure> mTasks = new ConcurrentHashMap<Integer, ReportStructure>();
	/** The thread running each task; a task whose entry is gone or replaced stops. */
	private Map<Integer, Thread> mRunning = new ConcurrentHashMap<Integer, Thread>();
	private DownloadManagerListener mListener;
	/**
	 * Ids start at 1 and grow by one with each addTask.
	 */
	private int mNextId = 1;

	public DownloadManagerPro(Context context) {
	}

	public void init(Context context, int maxChunks, DownloadManagerListener listener) {
		mListener = listener;
	}

	public int addTask(String saveName, String url, boolean overwrite, boolean priority) {
		ReportStructure report = new ReportStructure();
		report.id = mNextId++;
		report.name = saveName;
		report.url = url;
		// For example, saveName "theme" gives <cache>/theme.zip, so two tasks with the same name
		// write the same file.
		report.saveAddress = AppStoragePath.getCachePath() + "/" + saveName + ".zip";
		mTasks.put(report.id, report);
		return report.id;
	}

	public void startDownload(int token) throws IOException {
		final ReportStructure report = mTasks.get(token);
		File folder = new File(report.saveAddress).getParentFile();
		// If the folder can't be made, no thread starts and the task keeps state 0.
		if (!folder.isDirectory() && !folder.mkdirs()) {
			throw new IOException("cannot create " + folder);
		}
		Thread thread = new Thread() {
			@Override
			public void run() {
				download(report);
			}
		};
		// Registered before start so that the worker's first check finds itself. A second
		// startDownload replaces the entry, and the older thread then stops at its next check and
		// reports a pause.
		mRunning.put(token, thread);
		thread.start();
	}

	public void pauseDownload(int token) {
		// Only drops the thread entry: the worker ends as paused at its next check, and
		// downloadLength is kept so a later start resumes from it.
		mRunning.remove(token);
	}

	public ReportStructure singleDownloadStatus(int token) {
		return mTasks.get(token);
	}

	public boolean delete(int token, boolean deleteTaskFile) {
		mRunning.remove(token);
		// Returns false for an id that is unknown or already deleted.
		ReportStructure report = mTasks.remove(token);
		if (report != null && deleteTaskFile) {
			new File(report.saveAddress).delete();
		}
		return report != null;
	}

	private void download(ReportStructure report) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(report.url).openConnection();
			if (report.downloadLength > 0) {
				// For example, 1000 bytes already saved asks for "bytes=1000-".
				conn.setRequestProperty("Range", "bytes=" + report.downloadLength + "-");
			}
			InputStream in = conn.getInputStream();
			// A server that ignores the Range sends the whole file again.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
				report.downloadLength = 0;
			}
			int length = conn.getContentLength();
			// The total is the bytes already saved plus the bytes left: 1000 saved and a
			// Content-Length of 4000 give 5000. An unknown length (-1) gives 0, and progress is
			// then reported as 0 percent.
			report.fileSize = length < 0 ? 0 : report.downloadLength + length;
			report.state = 2;
			mListener.OnDownloadStarted(report.id);
			// Appends only when resuming a partial response; after the reset to 0 above, the file
			// is rewritten from the start.
			OutputStream out = new FileOutputStream(report.saveAddress, report.downloadLength > 0);
			byte[] buf = new byte[8192];
			int n;
			// Ownership is checked before each read, so a pause stops the loop without reading
			// another block.
			while (mRunning.get(report.id) == Thread.currentThread() && (n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
				report.downloadLength += n;
				mListener.onDownloadProcess(report.id,
						report.fileSize > 0 ? 100.0 * report.downloadLength / report.fileSize : 0,
						report.downloadLength);
			}
			out.close();
			in.close();
			// remove(key, value) succeeds only while this thread is still registered; false means
			// the task was paused, deleted or restarted, so it ends in state 3.
			if (!mRunning.remove(report.id, Thread.currentThread())) {
				report.state = 3;
				mListener.OnDownloadPaused(report.id);
				return;
			}
			// The final size is the count of bytes received, which also covers an unknown
			// Content-Length.
			report.fileSize = report.downloadLength;
			report.state = 5;
			mListener.OnDownloadFinished(report.id);
			mListener.OnDownloadCompleted(report.id);
		} catch (IOException e) {
			e.printStackTrace();
			// Drops the entry only if it still belongs to this thread, so a newer start is not
			// cancelled. State 3 lets a later startDownload resume from downloadLength.
			mRunning.remove(report.id, Thread.currentThread());
			report.state = 3;
			mListener.connectionLost(report.id);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
