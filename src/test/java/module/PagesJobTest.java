/*
 * Drives the app through Robolectric against the test shop server to check the message center, the
 * help article tree, pages in the bridge web view, the page menu's refresh and share, and the
 * update offer at start. Static helpers either prepare state through the server's HTTP API (api,
 * userWithOrder) or walk the screens (article, loaded, bridge), and the tests reuse them. A page
 * is driven through the bridge only after loaded has fired the engine callbacks, and the test then
 * finds the bridge script evaluated. The update test changes the server's release and restores it
 * in finally, so later launches see the first release again.
 */
package module;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.AppTestCase;

import bootstrap.webContainer.jsbridge.activity.BridgeWebViewActivity;
import bootstrap.webContainer.jsbridge.view.BridgeWebView;

import com.quanonix.franic.R;
import com.quanonix.franic.wxapi.WXEntryActivity;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

import module.home.activity.ArticleActivity;
import module.home.activity.MainActivity;
import module.message.activity.LogisticsMessageListActivity;
import module.message.activity.MessageCenterActivity;
import module.message.activity.MessageListActivity;
import module.tradecore.activity.GoodsDetailActivity;
import module.tradecore.activity.GoodsListActivity;
import module.user.activity.UserLoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 36, 37, 43, 44, 45: messages, help articles, web pages, sharing and the app update. */
public class PagesJobTest extends AppTestCase {
	/**
	 * Counts the users made by userWithOrder across this class's tests, so each sign-up gets a
	 * fresh name.
	 */
	private static int users;

	/** A request to the shop as another device of the user would send it. */
	static JSONObject api(String name, String token, String form) throws Exception {
		// The endpoint name is appended to the versioned path, so "consignee.add" posts to
		// /v2/ecapi.consignee.add on the test server. The form is written as the raw request body,
		// so callers pass spaces already encoded, as in "1+Main+Street".
		HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/v2/ecapi." + name).openConnection();
		c.setDoOutput(true);
		// Sign-up has no token yet and passes null, so the header is left out.
		if (token != null) {
			c.setRequestProperty("X-ECAPI-Authorization", token);
		}
		c.getOutputStream().write(form.getBytes(UTF_8));
		JSONObject r = new JSONObject(new String(c.getInputStream().readAllBytes(), UTF_8));
		// Any non-zero error_code fails the test with the whole response as the message, so
		// callers can use the returned object without checking it.
		assertEquals(r.toString(), 0, r.getInt("error_code"));
		return r;
	}

	/** A user who ordered a tea earlier; the app is not signed in. Returns the user name. */
	static String userWithOrder() throws Exception {
		// The pre-increment makes the first call's user reader1, the next reader2, and so on.
		String name = "reader" + ++users;
		String token = api("auth.default.signup", null, "username=" + name + "&email=" + name + "@mail.test&password=secret1").getString("token");
		// The address is added under the new user's token, and the id from its response is what
		// the purchase refers to.
		String consignee = api("consignee.add", token, "name=Ann&mobile=13800000000&region=110105&address=1+Main+Street&zip_code=100020")
				.getJSONObject("consignee").getString("id");
		api("product.purchase", token, "product=3&property=[]&amount=1&consignee=" + consignee);
		return name;
	}

	@Test
	public void messagesSystemThenOrderAfterSignIn() throws Exception {
		String name = userWithOrder();
		MainActivity main = launch();
		click(shown(main.getWindow().getDecorView(), R.id.home_news_ll));
		MessageCenterActivity center = next(MessageCenterActivity.class);
		// The test expects both system messages listed next, Welcome and Spring sale, to be
		// counted as unread.
		assertEquals("2", ((TextView) center.findViewById(R.id.message_center_system_count)).getText().toString());
		click(center.findViewById(R.id.message_center_system));
		MessageListActivity list = next(MessageListActivity.class);
		text(list, "Welcome");
		tap(text(list, "Spring sale"));
		text(next(GoodsListActivity.class), "Linen shirt");
		// the list was read: the center shows no count for it again
		assertFalse(start(center.getIntent()).findViewById(R.id.message_center_system_count).isShown());
		// Order messages need a signed-in user, so the app sends the user to sign in first; after
		// signing in, the logistics list shows the order placed by userWithOrder.
		click(center.findViewById(R.id.message_center_order));
		UserLoginActivity login = next(UserLoginActivity.class);
		((EditText) login.findViewById(R.id.user_login_username_email_phone)).setText(name);
		((EditText) login.findViewById(R.id.user_login_password)).setText("secret1");
		click(login.findViewById(R.id.user_login_btn));
		text(next(LogisticsMessageListActivity.class), "Order placed");
	}

	/** Me, Help: the article tree down to an article's page. */
	static BridgeWebViewActivity article(String... path) throws Exception {
		MainActivity main = launch();
		tap(text(main, "Me"));
		tap(text(main, "Help"));
		Activity screen = next(ArticleActivity.class);
		// Each title is tapped in the article list of the screen opened last, and the screen that
		// follows becomes the current one; the last screen must be the web page or the cast below
		// fails.
		for (String title : path) {
			tap(text(screen.findViewById(R.id.article_list), title));
			screen = next(Activity.class);
		}
		return (BridgeWebViewActivity) screen;
	}

	static BridgeWebView web(Activity page) {
		return (BridgeWebView) page.findViewById(R.id.bridge_webview);
	}

	/** The web engine's part: the page loaded, with its own title. */
	static BridgeWebView loaded(Activity page) {
		BridgeWebView web = web(page);
		// The shadow web view runs no engine, so the page-finished and title callbacks are called
		// by hand with the URL last loaded. The title "Page" matches no article, so a test can
		// tell which title a screen passes on.
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Page");
		return web;
	}

	@Test
	public void helpArticlesOpenTheirPages() throws Exception {
		BridgeWebViewActivity page = article("Help", "How to order");
		text(page, "How to order");
		assertEquals(server.url() + "/article/3", shadowOf(web(page)).getLastLoadedUrl());
		assertEquals(server.url() + "/article/2", shadowOf(web(article("About us"))).getLastLoadedUrl());
	}

	/** The page calls the app through the JS bridge, as its script would. */
	static void bridge(BridgeWebView web, String handler, String data) throws Exception {
		// The app's bridge object is fetched by its registered name, BridgeNative, and callHandler
		// is found by reflection on its runtime class. "cb1" is the callback id that an answer
		// would be addressed to. settle lets posted work run before the test reads the evaluated
		// script.
		Object bridge = shadowOf(web).getJavascriptInterface("BridgeNative");
		Method call = bridge.getClass().getMethod("callHandler", String.class, String.class, String.class);
		call.setAccessible(true);
		call.invoke(bridge, handler, data, "cb1");
		settle();
	}

	@Test
	public void webPageBridgeRefreshAndBack() throws Exception {
		BridgeWebViewActivity page = article("About us");
		BridgeWebView web = loaded(page);
		// Loading the page evaluates the bridge script; the answer to the check handler is
		// evaluated as JavaScript that calls checkResult.
		assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("WebViewJavascriptBridge"));
		bridge(web, "check", "");
		assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("checkResult"));
		// A goto/product link opens the page of product 1, the Linen shirt, while an unknown goto
		// target shows a dialog instead.
		bridge(web, "openLink", "UISCHEME://goto/product/1");
		text(next(GoodsDetailActivity.class), "Linen shirt");
		bridge(web, "openLink", "UISCHEME://goto/nowhere");
		text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Unrecognized link");
		// a link in the page leads to another site, which gets no answer from the app
		String answered = shadowOf(web).getLastEvaluatedJavascript();
		web.loadUrl("http://elsewhere.example/");
		bridge(web, "getToken", "");
		assertSame(answered, shadowOf(web).getLastEvaluatedJavascript());
		// The More menu is a popup window, and its refresh entry reloads the web view exactly
		// once.
		click(text(page, "More"));
		click(shown(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.pop_renovate_layout));
		assertEquals(1, shadowOf(web).getReloadInvocations());
		// Back moves back in the web history while there is one and closes the screen when there
		// is none.
		shadowOf(web).setCanGoBack(true);
		click(page.findViewById(R.id.web_back));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		shadowOf(web).setCanGoBack(false);
		click(page.findViewById(R.id.web_back));
		assertTrue(page.isFinishing());
	}

	@Test
	public void shareAPageWithoutWeChat() throws Exception {
		// Sharing opens the WeChat entry screen with the page's URL and the article title, not the
		// title "Page" reported by the web view. With WeChat absent, that screen shows a toast and
		// finishes.
		BridgeWebViewActivity page = article("Help", "Returns");
		loaded(page);
		click(text(page, "More"));
		click(shown(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.pop_share_layout));
		Activity share = next(WXEntryActivity.class);
		assertEquals(server.url() + "/article/4", share.getIntent().getStringExtra("url"));
		assertEquals("Returns", share.getIntent().getStringExtra("title"));
		assertEquals("WeChat is not installed", toast());
		assertTrue(share.isFinishing());
	}

	@Test
	public void newVersionOffersItsDownload() throws Exception {
		launch();
		// At first the server's release matches the app, so no dialog is shown.
		assertNull("no update for the current version", ShadowDialog.getLatestDialog());
		server.release("1.1", "Faster checkout");
		try {
			launch();
			Dialog offer = ShadowDialog.getLatestDialog();
			text(offer.getWindow().getDecorView(), "Version 1.1 is out");
			text(offer.getWindow().getDecorView(), "Faster checkout");
			// Declining closes the dialog and starts no activity.
			click(offer.findViewById(R.id.no));
			assertFalse(offer.isShowing());
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
			launch();
			click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
			// Accepting starts a view intent whose data is the server's APK URL.
			Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, download.getAction());
			assertEquals(server.url() + "/app.apk", download.getDataString());
		} finally {
			// Restores the first release so later tests that launch the app get no update offer.
			server.release("1.0", "First release");
		}
	}
}
