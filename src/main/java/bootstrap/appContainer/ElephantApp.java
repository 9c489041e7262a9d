package bootstrap.appContainer;

import android.app.Application;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.DisplayMetrics;

import appcore.utility.FileCacheImpl;
import appcore.utility.model.AppDataCenter;
import appcore.utility.model.ThemeCenter;

import brarilia.SESSION;
import brarilia.UserAgent;

import foundation.activeandroid.Model;

import java.util.Locale;

import module.tradecore.EvaluateDataCenter;

/**
 * The app: sets up the caches, the session, the config, the theme, the model database and the
 * device facts before any screen starts.
 */
public class ElephantApp extends Application {
	private static ElephantApp instance;

	public static ElephantApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		FileCacheImpl.init(this);
		SESSION.getInstance().loadCache();
		AppDataCenter.init(this);
		ThemeCenter.init(this);
		Model.init(this);
		EvaluateDataCenter.init(this);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		UserAgent ua = UserAgent.getInstance();
		ua.lang = Locale.getDefault().getLanguage();
		ua.width = dm.widthPixels;
		ua.height = dm.heightPixels;
		ua.UDID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		try {
			ua.ver = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
