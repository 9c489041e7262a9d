package foundation.helper;

import java.io.File;

public class FilesUtils {

	/**
	 * Deletes a file, or a directory with everything in it; a missing path is a no-op.
	 */
	public static void deleteFile(File file) {
		// listFiles is null for a plain file or a missing path, which ends the recursion.
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				deleteFile(f);
			}
		}
		file.delete();
	}
}
