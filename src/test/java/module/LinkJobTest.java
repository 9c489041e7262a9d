/*
 * Tests themes, link routing, the developer's link screen, switching servers and the QR scanner
 * end to end under Robolectric. The parts the system would do are done by hand. runDownloads runs
 * the download service the app asked for. scan puts a generated picture in the scanner.frame
 * system property and passes the scanner's result back to the main screen. endProcess drops any
 * loaded theme and that property after each test, so no test leaves state for the next one.
 */
package module;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import app.AppTestCase;
import app.EnviromentConfig;

import appcore.utility.download.service.DownloadService;
import appcore.utility.model.AppDataCenter;
import appcore.utility.model.ThemeCenter;

import bootstrap.router.deepLinking.LinkFactoryActivity;
import bootstrap.webContainer.jsbridge.activity.BridgeWebViewActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quanonix.franic.R;

import ecapi.EcapiServer;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import module.home.activity.ChangeThemeDialogActivity;
import module.home.activity.DeepLinkTestActivity;
import module.home.activity.DeepLinkTestDetailActivity;
import module.home.activity.DownloadThemeDialogActivity;
import module.home.activity.DownloadThemeTryAgainDialogActivity;
import module.home.activity.MainActivity;
import module.home.activity.SplashActivity;
import module.tradecore.activity.BrandListActivity;
import module.tradecore.activity.GoodsDetailActivity;
import module.tradecore.activity.SearchResultActivity;

import shared_service.scanCode.activity.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 39, 40, 41, 42, 46: themes, another site, the scanner and the app's links. */
public class LinkJobTest extends AppTestCase {

	/** The app's process ends between tests: no theme stays loaded; the camera sees nothing. */
	@After
	public void endProcess() {
		ThemeCenter.getInstance().clearPreviewTheme();
		ThemeCenter.getInstance().clearTheme();
		System.clearProperty("scanner.frame");
	}

	/** A link another app opens: a view intent for the app's link screen. */
	static void open(String link) throws Exception {
		start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), LinkFactoryActivity.class));
	}

	/** The system's part: runs the download service the app started. */
	static void runDownloads() {
		// Takes the next started service from the shadow's queue, so each call uses up one start
		// request.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertNotNull("no service started", intent);
		// Runs the service's work with flags 0 and start id 1, as the system would on its first
		// start.
		Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
	}

	static String dialogText() {
		// Reads the message view of the most recent dialog, which is where an unknown link shows
		// its text.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString();
	}

	/** Starts the app; the system runs the theme download the start queued, and the shop's theme is not applied now. */
	static void launchWithTheme() throws Exception {
		launch();
		runDownloads();
		// Declining keeps the default theme, so each test starts from a known theme.
		click(next(ChangeThemeDialogActivity.class).findViewById(R.id.no));
		assertEquals("default", ThemeCenter.getInstance().getTheme().name);
	}

	@Test
	public void themeLinkDownloadsAndApplies() throws Exception {
		launchWithTheme();
		open("deeplink://preview/theme?id=1");
		click(next(DownloadThemeDialogActivity.class).findViewById(R.id.yes));
		assertEquals("Downloading the theme…", toast());
		runDownloads();
		click(next(ChangeThemeDialogActivity.class).findViewById(R.id.yes));
		assertEquals("Spring", ThemeCenter.getInstance().getTheme().name);
		next(MainActivity.class);
	}

	@Test
	public void themeLinkOfflineTriesAgain() throws Exception {
		launchWithTheme();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// Null network info makes the app see no connection, so the link offers to try again. The
		// saved info is restored before the yes tap.
		shadowOf(cm).setActiveNetworkInfo(null);
		// This time the theme link carries a url instead of an id.
		open("deeplink://preview/theme?url=" + server.url() + "/theme/spring.zip");
		DownloadThemeTryAgainDialogActivity again = next(DownloadThemeTryAgainDialogActivity.class);
		text(again, "No network connection. Try again?");
		shadowOf(cm).setActiveNetworkInfo(online);
		click(again.findViewById(R.id.yes));
		runDownloads();
		click(next(ChangeThemeDialogActivity.class).findViewById(R.id.yes));
		assertEquals("Spring", ThemeCenter.getInstance().getTheme().name);
	}

	@Test
	public void linksFromOutsideOpenTheirScreens() throws Exception {
		launch();
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("deeplink://goto/product/4")).addCategory(Intent.CATEGORY_BROWSABLE);
		// Resolving a browsable view intent checks that the manifest sends such links to the link
		// screen.
		assertEquals(LinkFactoryActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name);
		open("deeplink://goto/product/4");
		text(next(GoodsDetailActivity.class), "Nova P1 phone");
		open("deeplink://search/product?k=tea");
		text(next(SearchResultActivity.class), "Green tea 250g");
		// UISCHEME links are routed the same way as deeplink ones.
		open("UISCHEME://goto/brand/all");
		text(next(BrandListActivity.class), "Green Hill");
		// A link to the shop's own server opens unchanged in the bridge web view.
		open(server.url() + "/notice/1");
		assertEquals(server.url() + "/notice/1", shadowOf((WebView) next(BridgeWebViewActivity.class).findViewById(R.id.bridge_webview)).getLastLoadedUrl());
		// An unknown path opens no screen; a dialog shows the link written with the UISCHEME
		// scheme.
		open("deeplink://goto/nowhere");
		assertEquals("UISCHEME://goto/nowhere", dialogText());
	}

	/** The developer's screen of links, started from outside by its name as adb does: a row opens its link as a page. */
	@Test
	public void linkTryOutScreen() throws Exception {
		launch();
		ComponentName name = new ComponentName(RuntimeEnvironment.getApplication().getPackageName(), DeepLinkTestActivity.class.getName());
		// The screen must be exported to be started from outside by its component name.
		assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(name, 0).exported);
		Activity links = start(new Intent().setComponent(name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		tap(text(links, "UISCHEME://goto/brand/all"));
		text(next(DeepLinkTestDetailActivity.class), "Nova");
		ListView list = (ListView) links.findViewById(R.id.test_layout);
		// Scrolls close to the end, and settle lays the list out, so the later rows exist as views
		// that text can find.
		list.setSelection(list.getCount() - 5);
		settle();
		tap(text(links, "UISCHEME://search/product?k=sexy"));
		// the stand-in's shop has no product of the sample's keyword
		Activity found = next(DeepLinkTestDetailActivity.class);
		text(found, "sexy");
		text(found, "Nothing found");
		tap(text(links, "UISCHEME://preview/theme?id=1"));
		next(DeepLinkTestDetailActivity.class);
		// A theme row opens its detail screen and, on top of it, the download offer.
		text(next(DownloadThemeDialogActivity.class), "Download this theme and try it?");
		tap(text(links, "UISCHEME://preview/splash?id=1"));
		next(DeepLinkTestDetailActivity.class);
		assertEquals("UISCHEME://preview/splash?id=1", dialogText());
	}

	/** Another app's link may not switch the server; the shop's code, scanned in the app, does. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void previewAnotherSite() throws Exception {
		EcapiServer other = new EcapiServer();
		other.start();
		try {
			MainActivity main = launch();
			open("deeplink://preview/site");
			// A preview link with no url, or one that comes from another app, starts nothing and
			// keeps the server as it was.
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
			open("deeplink://preview/site?url=" + other.url());
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
			assertEquals(server.url(), EnviromentConfig.serviceUrl());
			// The same link read from a QR code inside the app does switch: the main screen
			// finishes, the app restarts from the splash and loads the other server's products and
			// share url.
			scan(main, "deeplink://preview/site?url=" + other.url());
			assertTrue(main.isFinishing());
			next(SplashActivity.class);
			text(next(MainActivity.class), "Linen shirt");
			assertEquals(other.url() + "/share", AppDataCenter.getInstance().getShareUrl());
		} finally {
			// Cleared in finally, so later tests use the usual server again.
			EnviromentConfig.setPreviewServerUrl(null);
			other.stop();
		}
	}

	/** A picture for the camera to see: the QR code of this text, or a blank picture for null. */
	static String picture(String text) throws Exception {
		// 240 by 240 pixels, black for set modules and white elsewhere. For null every pixel stays
		// white, so the scanner finds no code.
		BitMatrix code = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
		BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 240; x++) {
			for (int y = 0; y < 240; y++) {
				image.setRGB(x, y, code != null && code.get(x, y) ? 0 : 0xFFFFFF);
			}
		}
		// The file stays until the JVM exits; only its path goes to the scanner.
		File file = File.createTempFile("frame", ".png");
		file.deleteOnExit();
		ImageIO.write(image, "png", file);
		return file.getPath();
	}

	/** Home, scan: the camera sees the picture, and the app opens what the scanner read. */
	static void scan(MainActivity main, String text) throws Exception {
		System.setProperty("scanner.frame", picture(text));
		click(shown(main.getWindow().getDecorView(), R.id.home_scan_ll));
		CaptureActivity scanner = next(CaptureActivity.class);
		// The scanner reads the frame at once and finishes. Its result is then handed to the main
		// screen by hand, as the system would do.
		assertTrue(scanner.isFinishing());
		shadowOf(main).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		settle();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void scanCodesOpenWhatTheyHold() throws Exception {
		MainActivity main = launch();
		scan(main, "UISCHEME://goto/product/2");
		text(next(GoodsDetailActivity.class), "Canvas shoes");
		scan(main, server.url() + "/notice/2");
		assertEquals(server.url() + "/notice/2", shadowOf((WebView) next(BridgeWebViewActivity.class).findViewById(R.id.bridge_webview)).getLastLoadedUrl());
		// A blank frame gives a toast and starts no screen.
		scan(main, null);
		assertEquals("No QR code found", toast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
