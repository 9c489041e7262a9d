// Stands in for the Qiniu SDK's UploadManager (com.qiniu.android.storage): the cloud is not reachable here, so the file is stored
// under its key in the local folder "qiniu" of java.io.tmpdir; success answers an empty error, a failure its message.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class UploadManager {

	/**
	 * Token ignored here; Qiniu rejects uploads with invalid tokens.
	 */
	public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
		String error = "";
		try {
			File dir = new File(System.getProperty("java.io.tmpdir"), "qiniu");
			dir.mkdirs();
			Files.copy(file.toPath(), new File(dir, key).toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			error = e.toString();
		}
		handler.complete(key, new ResponseInfo(error), null);
	}
}
