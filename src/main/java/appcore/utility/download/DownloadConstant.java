package appcore.utility.download;

import android.content.Context;

import java.io.File;

/**
 * Message codes for the download EventBus; each is DOWNLOAD_MESSAGE_BASE plus an offset, so
 * DOWNLOAD_START is 2016 and DOWNLOAD_FAILED is 2038. Values must stay distinct because handlers
 * compare only msg.what. The constants are not declared in offset order: CANCEL is +34, FINISHED
 * is +32.
 */
public class DownloadConstant {
	
	public static final int DOWNLOAD_MESSAGE_BASE = 2000;
	/**
	 * 开始下载
	 */
	public static final int DOWNLOAD_START = DOWNLOAD_MESSAGE_BASE + 16;
	/**
	 * 完成一次下载转下次
	 */
	public static final int DOWNLOAD_NEXT = DOWNLOAD_MESSAGE_BASE + 26;
	/**
	 * 点击暂停
	 */
	public static final int DOWNLOAD_PAUSE_LOAD_NEXT = DOWNLOAD_MESSAGE_BASE + 28;
	/**
	 * 更新进度
	 */
	public static final int DOWNLOAD_UPDATE_PROGRESS = DOWNLOAD_MESSAGE_BASE + 29;
	/**
	 * 开始下载
	 */
	public static final int DOWNLOAD_START_NOW = DOWNLOAD_MESSAGE_BASE + 30;
	/**
	 * 用户删除下载
	 */
	public static final int DOWNLOAD_CANCEL = DOWNLOAD_MESSAGE_BASE + 34;
	/**
	 * 下载完成
	 */
	public static final int DOWNLOAD_FINISHED = DOWNLOAD_MESSAGE_BASE + 32;
	/**
	 * 下载暂停
	 */
	public static final int DOWNLOAD_PAUSE_ONLY = DOWNLOAD_MESSAGE_BASE + 33;
	/**
	 * 删除全部未完成的下载
	 */
	public static final int DOWNLOAD_CANCEL_ALL = DOWNLOAD_MESSAGE_BASE + 36;
	/**
	 * 操作完成
	 */
	public static final int DOWNLOAD_OPERATION_DONE = DOWNLOAD_MESSAGE_BASE + 35;
	/**
	 * 解压完成
	 */
	public static final int DOWNLOAD_EXTRACT_DONE = DOWNLOAD_MESSAGE_BASE + 37;
	/**
	 * 连接失败
	 */
	public static final int DOWNLOAD_FAILED = DOWNLOAD_MESSAGE_BASE + 38;
	

	/**
	 * @param context
	 *            上下文
	 * @return 视频缓存地址
	 */
	public static String getVideoCache(Context context) {
		// A separator is added after the cache directory, so "video" is a child of it. When the
		// external cache dir is unavailable, the internal cache dir is used instead.
		File cacheDir = context.getExternalCacheDir();
		if (cacheDir == null) {
			cacheDir = context.getCacheDir();
		}
		return cacheDir + "/" + "video" + "/" + "cache";
	}
}
