/*
 * Holds cache keys, timing constants and a cache path shared across the app, plus a helper that
 * builds timestamped photo file names.
 */
package appcore.utility;

import android.os.Environment;

import app.EnviromentConfig;

import foundation.helper.MD5Tools;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UserAppConst {

	public final static int VERSION_CODE = 1;
	public final static String USER = "user";
	public final static String MESSAGE_SET = "message_set";
	public static String APP_DATA = "app_data";
	/**
	 * Computed from the service URL at class load, so user data kept under this key is separate
	 * for each service URL.
	 */
	public static String USER_DATA = "user_data" + MD5Tools.hashKeyForDisk(EnviromentConfig.serviceUrl());
	public static final String CATEGORY_CACHE = "category_cache";
	public static final String GUESS_LOVE = "guess_love";
	public static final String IS_HD = "isHD";
	public static final String PHOTO_PATH = "photo_path";
	public static final String IS_PUSH = "isPush";
	public static final String THEME_NUMBER = "theme_number";
	public static final String LAST_CHECK_VERSION_TIME = "last_check_version_time";
	public static final String CITY_LOCAL_NAME = "CITY_LOCAL_NAME";
	public static final String SIGN_KEY = "arc4random()";
	public static final int DEFAULT_THEME = 0;

	public static final int INTERVAL = 1000;
	public static final int TOTAL_DURATION = 88000;

	public static final String OBJECT_ID = "object_id";

	/**
	 * Resolved once at class load from the external storage root, giving a hidden directory
	 * beneath it.
	 */
	public static String FILEPATH = Environment
			.getExternalStorageDirectory()
			+ "/.YiChao/.cache/";
	
	public static void init() {
		// Recomputes USER_DATA so that a service URL changed after class load gets its own key.
		USER_DATA = "user_data" + MD5Tools.hashKeyForDisk(EnviromentConfig.serviceUrl());
	}
	
	public static String imageName() {
		// A new SimpleDateFormat on each call avoids sharing this class, which is not thread-safe;
		// it uses the default time zone, and HH is the 24-hour clock, so 2 PM appears as 14.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
		Date date = new Date();
		String name = dateFormat.format(date);
		// The name changes only once per second, so two calls in the same second return the same
		// name.
		String imageName = "IMG_" + name + ".jpg";
		return imageName;
	}

}
