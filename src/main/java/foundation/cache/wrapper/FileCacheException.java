/*
 * Checked error of every FileCacheInterface call but clearInstance; carries only a message.
 */
package foundation.cache.wrapper;

public class FileCacheException extends Exception {

	public FileCacheException(String message) {
		super(message);
	}
}
