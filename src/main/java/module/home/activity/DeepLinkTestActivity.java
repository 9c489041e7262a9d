/*
 * Lists deep link routes for manual testing. It loads the routes registered with UIRouter, appends
 * a fixed set of sample URLs and shows them all in an XListView through DeepLinkTestAdapter. Pull
 * to refresh and load more are turned off, as the list is built once in onCreate and never
 * reloaded.
 */
package module.home.activity;

import android.os.Bundle;

import bootstrap.router.deepLinking.DeepLinkingUtils;
import bootstrap.router.deepLinking.RouterEntry;
import bootstrap.router.deepLinking.UIRouter;

import com.quanonix.franic.R;

import java.util.ArrayList;
import java.util.List;

import module.home.adapter.DeepLinkTestAdapter;

import uikit.component.BaseActivity;
import uikit.component.view.XListView;

public class DeepLinkTestActivity extends BaseActivity {

	private XListView mTestListView;
	private DeepLinkTestAdapter mAdapter;
	/**
	 * Holds the router registrations first, then the samples from initTestCase, in that order.
	 */
	ArrayList<RouterEntry> mRegistryList = new ArrayList<RouterEntry>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deeplink_test_activity);
		mTestListView = (XListView) findViewById(R.id.test_layout);
		mTestListView.setPullLoadEnable(false);
		mTestListView.setPullRefreshEnable(false);
		UIRouter router = new UIRouter();
		router.load();
		List<RouterEntry> registryList = router.getRegistrys();
		mRegistryList.addAll(registryList);

		// Runs after the registrations are copied, so the samples appear at the end of the list.
		initTestCase();

		mAdapter = new DeepLinkTestAdapter(this, mRegistryList);
		mTestListView.setAdapter(mAdapter);
	}

	/**
	 * Each sample pairs a URL under UIRouter.UISCHEME with a method name on DeepLinkingUtils; the
	 * two previewTheme entries cover both query forms, one by id and one by download url.
	 */
	public void initTestCase() {
		mRegistryList.add(new RouterEntry(UIRouter.UISCHEME + "://search/shop?k=sexy", RouterEntry.Type.METHOD, DeepLinkingUtils.class, "searchShop"));
		mRegistryList.add(new RouterEntry(UIRouter.UISCHEME + "://search/product?k=sexy", RouterEntry.Type.METHOD, DeepLinkingUtils.class, "searchProduct"));
		mRegistryList.add(new RouterEntry(UIRouter.UISCHEME + "://preview/theme?id=1", RouterEntry.Type.METHOD, DeepLinkingUtils.class, "previewTheme"));
		mRegistryList.add(new RouterEntry(UIRouter.UISCHEME + "://preview/theme?url=http://cdn.example/492b6150190170a8955a280ba97ddd0d571877e453562.zip", RouterEntry.Type.METHOD, DeepLinkingUtils.class,
				"previewTheme"));
		mRegistryList.add(new RouterEntry(UIRouter.UISCHEME + "://preview/splash?id=1", RouterEntry.Type.METHOD, DeepLinkingUtils.class, "previewSphash"));
		mRegistryList.add(new RouterEntry(UIRouter.UISCHEME + "://preview/page?name=index1", RouterEntry.Type.METHOD, DeepLinkingUtils.class, "previewPage"));
	}
}
