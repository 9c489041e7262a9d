/*
 * Runs the launch screen: onCreate shows the kept splash picture, then either moves on at once
 * when offline or fires four requests whose answers all come back to OnHttpResponse. Only the
 * config and site answers gate leaving: two flags record them, and next() runs once both are set,
 * unless the site answer has already sent the user to AppOutActivity. The splash and theme answers
 * only refresh stored data for later starts. keepSplashes writes pictures on its own thread to the
 * cache file that splashFile names and onCreate reads.
 */
package module.home.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import appcore.api.config.EcapiConfigGetApi;
import appcore.api.splash.EcapiSplashListApi;
import appcore.api.splash.SPLASH;
import appcore.api.theme.EcapiThemeListApi;
import appcore.utility.AppStoragePath;
import appcore.utility.UserAppConst;
import appcore.utility.model.AppDataCenter;
import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.helper.NetUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

import brarilia.model.ConfigInfoModel;
import brarilia.model.SiteModel;
import brarilia.model.SplashModel;
import brarilia.model.ThemeModel;
import brarilia.protocol.EcapiSiteGetApi;
import brarilia.protocol.SITE_INFO;

import uikit.component.BaseActivity;

/**
 * The launcher: shows the current splash picture (one kept from an earlier start) while it loads
 * the shop's config and site, and refreshes the splash pictures and themes. A closed shop leads to
 * AppOutActivity; otherwise the first run goes to the guide, later ones to the main screen.
 * Offline it goes on with the config kept from the last run.
 */
public class SplashActivity extends BaseActivity implements HttpApiResponse {
	/**
	 * Set by the config answer; together with mSiteLoaded it gates next(), whichever of the two
	 * answers arrives first.
	 */
	private boolean mConfigLoaded;
	/**
	 * Set only when the shop is open or the answer has no site info; a closed shop finishes before
	 * reaching it.
	 */
	private boolean mSiteLoaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// SplashModel picks which stored splash to show; null means none, and the layout's own
		// image stays.
		SPLASH splash = SplashModel.getShowSplashURL(AppDataCenter.getInstance().getSplashList());
		// A file not yet downloaded or one that fails to decode gives a null bitmap, which also
		// leaves the layout image in place.
		Bitmap picture = splash == null ? null : BitmapFactory.decodeFile(splashFile(splash).getPath());
		if (picture != null) {
			((ImageView) findViewById(R.id.splash_image)).setImageBitmap(picture);
		}
		// Offline no answer would arrive to set the flags, so it leaves at once instead of
		// waiting.
		if (!NetUtil.checkNet(this)) {
			next();
			return;
		}
		// Each model calls OnHttpResponse on this activity when its answer comes; the order of
		// arrival is not fixed.
		new ConfigInfoModel(this).getConfigInfo(this);
		new SiteModel(this).getSite(this);
		new SplashModel(this).splashUpdate(this);
		new ThemeModel(this).themeUpdate(this);
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		if (api instanceof EcapiConfigGetApi) {
			mConfigLoaded = true;
		} else if (api instanceof EcapiSiteGetApi) {
			SITE_INFO site = ((EcapiSiteGetApi) api).response.site_info;
			// A null site_info is treated as an open shop.
			if (site != null && !site.opening) {
				Intent intent = new Intent(this, AppOutActivity.class);
				intent.putExtra(AppOutActivity.SITEINFO, site);
				startActivity(intent);
				finish();
				return;
			}
			mSiteLoaded = true;
		} else if (api instanceof EcapiSplashListApi) {
			// The copy gives the download thread a list of its own, apart from the shared splash
			// list.
			keepSplashes(new ArrayList<SPLASH>(AppDataCenter.getInstance().getSplashList()));
		} else if (api instanceof EcapiThemeListApi) {
			ThemeCenter.getInstance().refreshNewTheme(this);
		}
		// Checked after every answer, so a splash or theme answer arriving after both flags are
		// set calls next() a second time; the isFinishing guard there turns that call into
		// nothing.
		if (mConfigLoaded && mSiteLoaded) {
			next();
		}
	}

	private void next() {
		// After AppOutActivity or an earlier next() the activity is already finishing, so a late
		// answer returns here without starting a second screen.
		if (isFinishing()) {
			return;
		}
		// The flag defaults to true, so a missing key, as on a fresh install, sends the user to
		// LeadActivity.
		boolean firstRun = getSharedPreferences(UserAppConst.APP_DATA, MODE_PRIVATE).getBoolean("isFirstRunLead1", true);
		startActivity(new Intent(this, firstRun ? LeadActivity.class : MainActivity.class));
		finish();
	}

	/**
	 * Where SplashModel looks for a splash's picture.
	 */
	private static File splashFile(SPLASH splash) {
		String url = splash.photo.thumb;
		// Keeps the last path segment of the thumb URL, slash included: a thumb ending in "/a.png"
		// maps to the cache path followed by "/splash/a.png".
		return new File(AppStoragePath.getCachePath() + "/splash" + url.substring(url.lastIndexOf("/")));
	}

	/**
	 * Downloads the splash pictures not kept yet, in the background, for the next starts.
	 */
	private static void keepSplashes(final ArrayList<SPLASH> splashes) {
		new Thread() {
			@Override
			public void run() {
				for (SPLASH splash : splashes) {
					// Splashes without a thumb are skipped, and a picture already on disk is not
					// fetched again.
					if (splash.photo == null || splash.photo.thumb == null || splashFile(splash).exists()) {
						continue;
					}
					File file = splashFile(splash);
					// Bytes go to a ".part" file and are renamed only when complete, so the file
					// that onCreate decodes and the exists check sees is never half written.
					File part = new File(file.getPath() + ".part");
					file.getParentFile().mkdirs();
					try {
						InputStream in = new URL(splash.photo.thumb).openStream();
						OutputStream out = new FileOutputStream(part);
						byte[] buffer = new byte[8192];
						// read returns -1 at end of stream, which ends the loop.
						for (int n; (n = in.read(buffer)) > 0;) {
							out.write(buffer, 0, n);
						}
						out.close();
						in.close();
						part.renameTo(file);
					} catch (IOException e) {
						// A failed download is only logged; the loop moves on, and since no final
						// file was made a later start tries again.
						e.printStackTrace();
					}
				}
			}
		}.start();
	}
}
