package module.home.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;

import appcore.api.theme.TabBarItem;
import appcore.api.version.EcapiVersionCheckApi;
import appcore.api.version.VERSION_INFO;
import appcore.utility.download.DownloadConstant;
import appcore.utility.download.DownloadEventbus;
import appcore.utility.model.AppDataCenter;
import appcore.utility.model.ThemeCenter;

import bootstrap.router.deepLinking.DeepLinkingUtils;

import com.avos.avoscloud.AVInstallation;
import com.quanonix.franic.R;

import foundation.eventbus.EventBus;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;

import module.home.view.CustomTabBarView;
import module.home.view.UpdateDialog;

import brarilia.SESSION;
import brarilia.UserAgent;
import brarilia.model.CartInfoModel;
import brarilia.model.VersionCheckModel;
import brarilia.protocol.CART_GOODS;
import brarilia.protocol.CART_GOODS_GROUP;

import uikit.component.ToastUtil;

/**
 * The main screen: the theme's tab bar, each tab the page its link routes to (made on its first
 * selection, then shown and hidden), the cart tab counting the cart's items. It registers the
 * device for push, offers a new version of the app, opens what the scanner read, and follows the
 * app's messages: back to the home tab (10032), a new theme (10046), a theme download (10052) and
 * its unpacked theme, offered to apply, another site (10053), sign-in and cart changes (10009,
 * 10014, 10042).
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener, HttpApiResponse {
	private ArrayList<TabBarItem> mItems;
	private ArrayList<CustomTabBarView> mTabViews = new ArrayList<CustomTabBarView>();
	private Fragment[] mFragments;
	/**
	 * -1 means no page is shown yet, which is why the first selection does no hide.
	 */
	private int mCurrent = -1;
	private CartInfoModel mCartInfoModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The tabs are rebuilt from the theme, so no old tab page is restored.
		super.onCreate(null);
		setContentView(R.layout.activity_main);
		EventBus.getDefault().register(this);
		DownloadEventbus.getDownloadEvent().register(this);
		mCartInfoModel = new CartInfoModel(this);
		initTabs();
		selectTab(0);
		new VersionCheckModel(this).check(this);
		if (AppDataCenter.getInstance().isLeanCloudPushEnable()) {
			AVInstallation.getCurrentInstallation().saveInBackground(new SaveInstallationCallback(this));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing on each resume keeps the count current after other screens change the cart.
		updateCartCount();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		DownloadEventbus.getDownloadEvent().unregister(this);
		super.onDestroy();
	}

	private void initTabs() {
		LinearLayout bar = (LinearLayout) findViewById(R.id.main_tab_bar);
		Bitmap background = ThemeCenter.getInstance().getTabBackgroundImage();
		if (background != null) {
			bar.setBackgroundDrawable(new BitmapDrawable(getResources(), background));
		} else {
			bar.setBackgroundColor(ThemeCenter.getInstance().getTabBgColor());
		}
		mItems = ThemeCenter.getInstance().getTheme().tabBar.items;
		mFragments = new Fragment[mItems.size()];
		// The tabs share the screen width equally. For example, 1080 pixels and 4 tabs give 270
		// each, with any remainder dropped by integer division.
		int width = getResources().getDisplayMetrics().widthPixels / mItems.size();
		for (TabBarItem item : mItems) {
			CustomTabBarView tab = (CustomTabBarView) getLayoutInflater().inflate(R.layout.main_tab_item, bar, false);
			bar.addView(tab);
			tab.setLink(item.link);
			tab.setTabWidth(width);
			tab.setText(item.title);
			tab.setCountViewGone();
			tab.setOnClickListener(this);
			mTabViews.add(tab);
		}
	}

	@Override
	public void onClick(View v) {
		// The tapped view's index also indexes mItems and mFragments, because all three are filled
		// in the same order.
		selectTab(mTabViews.indexOf(v));
	}

	private void selectTab(int index) {
		// Tapping the open tab again does nothing.
		if (index == mCurrent) {
			return;
		}
		FragmentManager fm = getSupportFragmentManager();
		if (mFragments[index] == null) {
			mFragments[index] = DeepLinkingUtils.getDeeplinkFragment(this, fm, mItems.get(index).link);
			// no page: the link opened a screen instead (the sign-in of a signed-in-only tab)
			if (mFragments[index] == null) {
				// mCurrent is left unchanged, so the old tab stays selected and the next tap tries
				// to create the page again.
				return;
			}
		}
		// The first page is not shown by a transaction here. Only later switches hide the old page
		// and show the new one.
		if (mCurrent >= 0) {
			fm.beginTransaction().hide(mFragments[mCurrent]).show(mFragments[index]).commit();
		}
		mCurrent = index;
		for (int i = 0; i < mTabViews.size(); i++) {
			TabBarItem item = mItems.get(i);
			mTabViews.get(i).setTextColor(i == index ? ThemeCenter.getInstance().getTabTextColorSelected()
					: ThemeCenter.getInstance().getTabTextColorNormal());
			// A tab without an image keeps only its text.
			if (item.image != null) {
				mTabViews.get(i).setIcon(i == index ? item.image.selected : item.image.normal);
			}
		}
	}

	private void updateCartCount() {
		// Signed-out users see 0 without a request being sent.
		if (SESSION.getInstance().getIsLogin()) {
			mCartInfoModel.info(this);
		} else {
			showCartCount(0);
		}
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		if (api instanceof EcapiVersionCheckApi) {
			offerUpdate(((EcapiVersionCheckApi) api).response.version_info);
			return;
		}
		// Any other response is taken as the cart info. The count is the sum of amounts, not of
		// rows, so goods with amounts 2 and 3 show 5.
		int count = 0;
		for (CART_GOODS_GROUP group : mCartInfoModel.cart) {
			for (CART_GOODS goods : group.goods) {
				count += goods.amount;
			}
		}
		showCartCount(count);
	}

	/**
	 * When the shop's current version is not this app's, offers it; OK opens its download.
	 */
	private void offerUpdate(final VERSION_INFO info) {
		// Any differing version string is offered, whether older or newer. A null version offers
		// nothing.
		if (info.version == null || info.version.equals(UserAgent.getInstance().ver)) {
			return;
		}
		final UpdateDialog dialog = new UpdateDialog(this, getString(R.string.update_title, info.version), info.content);
		dialog.positive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.download_url)));
			}
		});
		dialog.negative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void showCartCount(int count) {
		for (CustomTabBarView tab : mTabViews) {
			// The count is passed to every tab view, not only the cart tab.
			tab.setCount(count);
		}
	}

	public void onEvent(Object event) {
		switch (((Message) event).what) {
		case 10032:
			for (int i = 0; i < mItems.size(); i++) {
				// Each tab whose link contains the home route is selected in turn, so with more
				// than one, the last such tab ends up selected.
				if (mItems.get(i).link.contains("://goto/index")) {
					selectTab(i);
				}
			}
			break;
		case 10046:
			// recreate runs onCreate again, which rebuilds the tabs from the new theme and,
			// through super.onCreate(null), drops the old pages.
			recreate();
			break;
		case 10052:
			ToastUtil.toastShow(this, R.string.theme_downloading);
			break;
		case 10053:
			finish();
			break;
		case DownloadConstant.DOWNLOAD_EXTRACT_DONE:
			// obj is the path of the unpacked theme's JSON file. It becomes the next preview theme
			// before the dialog asks whether to apply it.
			ThemeCenter.getInstance().setNextPreviewTheme(ThemeCenter.readJsonFile((String) ((Message) event).obj));
			startActivity(new Intent(this, ChangeThemeDialogActivity.class));
			break;
		case 10009:
		case 10014:
		case 10042:
			updateCartCount();
			break;
		}
	}

	/**
	 * The scanner (request 1, DeepLinkingUtils.gotoScanner) returns the text it read as "result".
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			DeepLinkingUtils.showDeepLinking(this, data.getStringExtra("result"));
		}
	}
}
