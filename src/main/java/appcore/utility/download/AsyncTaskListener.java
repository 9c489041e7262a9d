package appcore.utility.download;

/**
 * AsyncTask回调。
 */
public interface AsyncTaskListener {

	/**
	 * 进展更新回调函数。
	 * 
	 * @param values
	 *            新值
	 */
	void onProgressUpdate(Integer... values);

	/**
	 * 任务开始回调函数。
	 */
	void onPreExecute();

	/**
	 * 完成回调函数。
	 * 
	 * @param result
	 *            结果
	 */
	void onPostExecute(Long result);

	/**
	 * 任务取消回调函数。
	 */
	void onCancelled();

}
