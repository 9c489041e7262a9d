/*
 * Application subclass whose onCreate runs before any screen. It records itself as the static
 * instance, initialises the app's stores in a fixed order and registers itself as the network
 * error listener. It then fills the shared UserAgent with the language, screen size, Android ID
 * and version name that requests carry.
 */
package bootstrap.appContainer;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.DisplayMetrics;

import appcore.utility.FileCacheImpl;
import appcore.utility.NetworkErrorHandler;
import appcore.utility.NetworkErrorListener;
import appcore.utility.model.AppDataCenter;
import appcore.utility.model.ThemeCenter;

import brarilia.SESSION;
import brarilia.UserAgent;

import foundation.activeandroid.Model;
import foundation.network.vender.androidquery.callback.AjaxStatus;
import foundation.network.wrapper.NetworkCallback;

import java.util.Locale;

import module.tradecore.EvaluateDataCenter;

import org.json.JSONObject;

import uikit.component.ToastUtil;

/**
 * The app: sets up the caches, the session, the config, the theme, the model database and the
 * device facts before any screen starts, and shows the server's errors.
 */
public class ElephantApp extends Application implements NetworkErrorListener {
	/**
	 * Set in onCreate, so getInstance returns null before that; AppStoragePath reads the cache
	 * folder through it.
	 */
	private static ElephantApp instance;

	public static ElephantApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so that code reached from the init calls below can already use getInstance.
		instance = this;
		FileCacheImpl.init(this);
		SESSION.getInstance().loadCache();
		AppDataCenter.init(this);
		ThemeCenter.init(this);
		Model.init(this);
		EvaluateDataCenter.init(this);
		NetworkErrorHandler.networkErrorListener = this;

		DisplayMetrics dm = getResources().getDisplayMetrics();
		UserAgent ua = UserAgent.getInstance();
		ua.lang = Locale.getDefault().getLanguage();
		ua.width = dm.widthPixels;
		ua.height = dm.heightPixels;
		// ANDROID_ID serves as the device identifier.
		ua.UDID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		try {
			// If the package lookup fails, ver keeps whatever value UserAgent already had.
			ua.ver = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/** The server's error text reaches the user as a toast. */
	@Override
	public boolean handleAppError(Context ctx, String url, int errorCode, String errorDesc) {
		ToastUtil.toastShow(this, errorDesc);
		return true;
	}

	@Override
	public boolean handleHttpError(NetworkCallback netCallback, String url, JSONObject json, AjaxStatus status) {
		// HTTP-level failures are reported as handled, with nothing shown to the user.
		return true;
	}
}
