/*
 * Logging contract with one method per level (d, e, i, v, w); each takes a tag and a message,
 * optionally a Throwable, and returns an int.
 */
package uikit.component.photoview.log;

public interface Logger {
	public int d(String tag, String msg);

	public int d(String tag, String msg, Throwable tr);

	public int e(String tag, String msg);

	public int e(String tag, String msg, Throwable tr);

	public int i(String tag, String msg);

	public int i(String tag, String msg, Throwable tr);

	public int v(String tag, String msg);

	public int v(String tag, String msg, Throwable tr);

	public int w(String tag, String msg);

	public int w(String tag, String msg, Throwable tr);

}
