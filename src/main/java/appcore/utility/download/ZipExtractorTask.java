package appcore.utility.download;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip file into a folder, keeping the entries' paths; the result is the number of bytes
 * written, or -1 when the zip cannot be read. When unpacked, DOWNLOAD_EXTRACT_DONE with the folder
 * goes out on DownloadEventbus.
 */
public class ZipExtractorTask extends AsyncTask<Void, Integer, Long> {
	private String mInput;
	private String mOutput;

	/**
	 * context and listener are not kept; the outcome is reported only on DownloadEventbus.
	 */
	public ZipExtractorTask(String in, String out, Context context, AsyncTaskListener listener) {
		mInput = in;
		mOutput = out;
	}

	@Override
	protected Long doInBackground(Void... params) {
		long total = 0;
		byte[] buf = new byte[8192];
		try {
			ZipInputStream zip = new ZipInputStream(new FileInputStream(mInput));
			// The trailing separator keeps "/out/ab/x" from passing as inside "/out/a".
			String base = new File(mOutput).getCanonicalPath() + File.separator;
			ZipEntry entry;
			while ((entry = zip.getNextEntry()) != null) {
				File file = new File(mOutput, entry.getName());
				// An entry whose path resolves outside the output folder, such as "../x", is
				// skipped.
				if (!file.getCanonicalPath().startsWith(base)) {
					continue;
				}
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				file.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(file);
				int n;
				// Reads to the end of this entry only; getNextEntry then moves on.
				while ((n = zip.read(buf)) != -1) {
					out.write(buf, 0, n);
					total += n;
				}
				out.close();
			}
			zip.close();
		} catch (IOException e) {
			e.printStackTrace();
			// Files already written are kept, and no done message is posted.
			return -1L;
		}
		return total;
	}

	@Override
	protected void onPostExecute(Long result) {
		// An empty zip gives 0 and still posts done.
		if (result >= 0) {
			Message msg = new Message();
			msg.what = DownloadConstant.DOWNLOAD_EXTRACT_DONE;
			msg.obj = mOutput;
			DownloadEventbus.getDownloadEvent().post(msg);
		}
	}
}
