/*
 * Drives the catalog screens end to end under Robolectric, using the server and the launch, tap
 * and lookup helpers inherited from AppTestCase, and asserts what is on screen after launches,
 * taps and links. The helpers texts, view and views walk the view tree in child order and keep
 * only the shown text views with one id. That lets the assertions compare visible lists in order.
 * link starts the link screen the way an outside app would, and returns whatever activity that
 * screen opens.
 */
package module;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.AppTestCase;

import bootstrap.router.deepLinking.LinkFactoryActivity;
import bootstrap.webContainer.jsbridge.activity.BridgeWebViewActivity;

import brarilia.model.ProductListModel;
import brarilia.protocol.ENUM_SORT_KEY;
import brarilia.protocol.ENUM_SORT_VALUE;
import brarilia.protocol.EcapiProductListApi;

import com.quanonix.franic.R;

import java.util.ArrayList;
import java.util.List;

import module.home.activity.AppOutActivity;
import module.home.activity.MainActivity;
import module.home.activity.NoticeListActivity;
import module.tradecore.activity.BrandListActivity;
import module.tradecore.activity.GoodsCaregoryActivity;
import module.tradecore.activity.GoodsDetailActivity;
import module.tradecore.activity.GoodsListActivity;
import module.tradecore.activity.SearchActivity;
import module.tradecore.activity.SearchResultActivity;
import module.tradecore.activity.ShopHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Jobs 2-7, 31 and 32: the closed shop, the home page, notices, the category tree and its product
 * lists, search, all shops and the brands. The screen is tall enough to show whole lists.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class CatalogJobTest extends AppTestCase {

	/** The shown texts under root of the text views with this id (View.NO_ID: those without one), in screen order. */
	static List<String> texts(View root, int id) {
		List<String> texts = new ArrayList<String>();
		// The walk is depth-first in child order, which for a vertical list is top to bottom.
		for (TextView view : views(root, id, new ArrayList<TextView>())) {
			texts.add(view.getText().toString());
		}
		return texts;
	}

	static List<String> texts(Activity activity, int id) {
		return texts(activity.getWindow().getDecorView(), id);
	}

	/** The shown text view with this id and text. */
	static TextView view(Activity activity, int id, String text) {
		for (TextView view : views(activity.getWindow().getDecorView(), id, new ArrayList<TextView>())) {
			// contentEquals compares the characters of the shown CharSequence, so styled text with
			// the same characters matches as well.
			if (text.contentEquals(view.getText())) {
				return view;
			}
		}
		// The failure names the activity, which tells which screen lacked the text.
		throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName());
	}

	private static List<TextView> views(View view, int id, List<TextView> found) {
		// isShown is false when the view or any of its ancestors is not visible, so hidden rows
		// drop out. Passing View.NO_ID matches the text views that have no id.
		if (view instanceof TextView && view.getId() == id && view.isShown()) {
			found.add((TextView) view);
		}
		// Recurses into every child of a ViewGroup, whatever the group's own id is.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			views(((ViewGroup) view).getChildAt(i), id, found);
		}
		return found;
	}

	/** Opens a link from outside the app, as another app or the browser does. */
	static Activity link(String url) throws Exception {
		// Setting the class sends the intent straight to the link screen instead of resolving it.
		start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(RuntimeEnvironment.getApplication(), LinkFactoryActivity.class));
		return next(Activity.class);
	}

	@Test
	public void closedShopShowsItsNoticeInsteadOfTheTabs() throws Exception {
		// Restored in finally, so a failed assertion does not leave the later tests with a closed
		// shop.
		server.setOpening(false);
		try {
			start(RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
			AppOutActivity out = next(AppOutActivity.class);
			text(out, "Corner Shop");
			text(out, "Everyday goods from a few small shops");
			// A closed shop starts no further screen after its notice.
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		} finally {
			server.setOpening(true);
		}
	}

	@Test
	@Config(qualifiers = "w360dp-h3000dp")
	public void homeShowsBannersRecommendedAndBestSellers() throws Exception {
		MainActivity main = launch();
		for (int icon : new int[] { R.id.card_default_item_jifen_icon, R.id.card_default_item_hongbao_icon,
				R.id.card_default_item_address_icon, R.id.card_default_item_news_icon }) {
			assertNotNull("second row tile's picture", ((ImageView) main.findViewById(icon)).getDrawable());
		}
		// Twelve names in sales order. The recommended strip shows the first nine and the best
		// sellers the first ten; one tap on the load-more row brings in the remaining two.
		List<String> bySales = List.of("Green tea 250g", "Nova H1 headphones", "Linen shirt", "Nova P1 phone", "Phone case", "Canvas shoes",
				"Wireless earbuds", "Power bank", "USB cable", "Canvas tote", "Wool scarf", "Cotton socks");
		assertEquals(bySales.subList(0, 9), texts(main, R.id.product_recommend_home_item_title));
		text(main, "Best sellers");
		assertEquals(bySales.subList(0, 10), texts(main, R.id.goods_item_name));
		click(text(main, "点击加载更多"));
		assertEquals(bySales, texts(main, R.id.goods_item_name));
		// After the last page the load-more row is gone.
		assertNull("no more pages", text(main.getWindow().getDecorView(), "点击加载更多"));

		ViewGroup banners = main.findViewById(R.id.banner_pager);
		// Two banners: the first opens a product's detail, the second a product list.
		assertEquals(2, banners.getChildCount());
		click(banners.getChildAt(0));
		text(next(GoodsDetailActivity.class), "Linen shirt");
		click(banners.getChildAt(1));
		text(next(GoodsListActivity.class), "Nova P1 phone");
		tap(view(main, R.id.goods_item_name, "Nova H1 headphones"));
		text(next(GoodsDetailActivity.class), "Nova H1 headphones");
	}

	@Test
	public void noticesOpenInTheWebView() throws Exception {
		launch();
		Activity notices = link("deeplink://goto/notice/all");
		assertTrue(notices instanceof NoticeListActivity);
		tap(text(notices, "Spring sale starts"));
		text(next(BridgeWebViewActivity.class), "Spring sale starts");
		tap(text(notices, "Holiday delivery times"));
		text(next(BridgeWebViewActivity.class), "Holiday delivery times");
	}

	@Test
	public void categoryTreeFromTheTabAndTheHomeTile() throws Exception {
		MainActivity main = launch();
		tab(main, "Categories");
		// The left column lists the top categories. The right column starts with the selected
		// category, followed by its children, so tapping another top category replaces the whole
		// column.
		assertEquals(List.of("Clothing", "Digital", "Food"), texts(main, R.id.goods_main_name));
		assertEquals(List.of("Clothing", "Shirts", "Shoes"), texts(main, R.id.goods_submore_name));
		tap(text(main, "Digital"));
		assertEquals(List.of("Digital", "Phones", "Headphones"), texts(main, R.id.goods_submore_name));

		tab(main, "Home");
		// The home tile opens the same tree as a screen of its own, with a back button that
		// finishes it.
		tap(view(main, R.id.card_default_item_category_title, "Categories"));
		GoodsCaregoryActivity tree = next(GoodsCaregoryActivity.class);
		tap(text(tree, "Food"));
		assertEquals(List.of("Food", "Tea"), texts(tree, R.id.goods_submore_name));
		click(tree.findViewById(R.id.user_top_view_back));
		assertTrue(tree.isFinishing());
	}

	@Test
	public void categoryProductsInRowsAndGrid() throws Exception {
		MainActivity main = launch();
		tab(main, "Categories");
		tap(text(main, "Shirts"));
		GoodsListActivity shirts = next(GoodsListActivity.class);
		assertEquals(List.of("Linen shirt", "Canvas tote"), texts(shirts, R.id.goods_item_name));
		text(shirts, "50% positive");

		tap(text(main, "Digital"));
		tap(text(main, "Phones"));
		GoodsListActivity phones = next(GoodsListActivity.class);
		text(phones, "Phones");
		List<String> bySales = List.of("Nova P1 phone", "Phone case", "Power bank", "USB cable");
		assertEquals(bySales, texts(phones, R.id.goods_item_name));
		// The grid deals the same order into two columns in turn: items 1 and 3 go on the left,
		// items 2 and 4 on the right.
		click(text(phones, "Grid"));
		assertEquals(List.of("Nova P1 phone", "Power bank"), texts(phones, R.id.goods_item_name_left));
		assertEquals(List.of("Phone case", "USB cable"), texts(phones, R.id.goods_item_name_right));
		tap(text(phones, "Phone case"));
		text(next(GoodsDetailActivity.class), "Phone case");
		// Switching back to the list restores the single column in the same order.
		click(text(phones, "List"));
		assertEquals(bySales, texts(phones, R.id.goods_item_name));
	}

	@Test
	public void productListPagesUntilNoMore() throws Exception {
		ProductListModel m = new ProductListModel(RuntimeEnvironment.getApplication());
		EcapiProductListApi api;
		int pages = 0;
		// Keeps asking for the next page while more is 1, and checks that page counts up from 1.
		// At the end every product is loaded, and the page count is the total divided by ten
		// rounded up, e.g. 12 products give (12 + 9) / 10 = 2 pages.
		do {
			api = call(r -> m.getSortProductsNext(r, ENUM_SORT_KEY.SALE.value(), ENUM_SORT_VALUE.DESC.value(), null, null, null, null));
			assertEquals(++pages, api.response.paged.page);
		} while (api.response.paged.more == 1);
		assertEquals(api.response.paged.total, m.products.size());
		assertEquals((m.products.size() + 9) / 10, pages);
	}

	@Test
	public void searchFindsTheKeywordAndKeepsTheHistory() throws Exception {
		MainActivity main = launch();
		click(main.findViewById(R.id.home_search_layout));
		SearchActivity search = next(SearchActivity.class);
		click(search.findViewById(R.id.search_submit));
		// Submitting an empty keyword starts no result screen.
		assertNull("an empty keyword searches nothing", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		search.<EditText>findViewById(R.id.search_input).setText("phone");
		click(search.findViewById(R.id.search_submit));
		SearchResultActivity found = next(SearchResultActivity.class);
		assertEquals(List.of("Nova H1 headphones", "Nova P1 phone", "Phone case"), texts(found, R.id.goods_item_name));

		tap(text(search, "tea"));
		assertEquals(List.of("Green tea 250g"), texts(next(SearchResultActivity.class), R.id.goods_item_name));
		search.<EditText>findViewById(R.id.search_input).setText("no such thing");
		click(search.findViewById(R.id.search_submit));
		text(next(SearchResultActivity.class), "Nothing found");

		search.finish();
		click(main.findViewById(R.id.home_search_layout));
		search = next(SearchActivity.class);
		// The history is listed newest first and holds both the typed searches and the tapped
		// keyword.
		assertEquals(List.of("no such thing", "tea", "phone"), texts(search.findViewById(R.id.search_history), View.NO_ID));
		tap(text(search, "phone"));
		assertEquals(List.of("Nova H1 headphones", "Nova P1 phone", "Phone case"), texts(next(SearchResultActivity.class), R.id.goods_item_name));
		click(text(search, "Clear recent searches"));
		// After clearing, the history shows no text at all.
		assertEquals(List.of(), texts(search.findViewById(R.id.search_history), View.NO_ID));
	}

	@Test
	public void allShopsAndShopSearch() throws Exception {
		MainActivity main = launch();
		Activity all = link("deeplink://goto/shop/all");
		text(all, "All shops");
		assertEquals(List.of("Nova Digital", "Linen Corner"), texts(all, R.id.shops_item_name));
		// the list reuses the five-star shop's row for the four-star one
		View row = (View) view(all, R.id.shops_item_name, "Linen Corner").getParent().getParent();
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		// Binds the shop one position above into this row, as a recycling list would. The fourth
		// star must be set, and the fifth must no longer be a bitmap, so the row keeps no star
		// from the shop it showed before.
		View reused = list.getAdapter().getView(list.getPositionForView(row) - 1, row, list);
		assertTrue(((ImageView) reused.findViewById(R.id.shops_item_fav4)).getDrawable() instanceof BitmapDrawable);
		assertFalse(((ImageView) reused.findViewById(R.id.shops_item_fav5)).getDrawable() instanceof BitmapDrawable);

		click(main.findViewById(R.id.home_search_layout));
		SearchActivity search = next(SearchActivity.class);
		// Tapping the scope switch changes it from products to shops, and the label then shows the
		// new scope.
		click(text(search, "Products"));
		text(search, "Shops");
		search.<EditText>findViewById(R.id.search_input).setText("linen");
		click(search.findViewById(R.id.search_submit));
		SearchResultActivity found = next(SearchResultActivity.class);
		assertEquals(List.of("Linen Corner"), texts(found, R.id.shops_item_name));
		tap(text(found, "Linen Corner"));
		// The shop's home shows its product count.
		text(next(ShopHomeActivity.class), "All products (6)");
	}

	@Test
	public void brandsListTheirProducts() throws Exception {
		launch();
		BrandListActivity brands = (BrandListActivity) link("deeplink://goto/brand/all");
		assertEquals(List.of("Linen & Co", "Nova", "Green Hill"), texts(brands, R.id.brand_list_item_name));
		tap(text(brands, "Nova"));
		assertEquals(List.of("Nova H1 headphones", "Nova P1 phone", "Phone case", "Wireless earbuds", "Power bank", "USB cable"),
				texts(next(GoodsListActivity.class), R.id.goods_item_name));
		tap(text(brands, "Green Hill"));
		assertEquals(List.of("Green tea 250g"), texts(next(GoodsListActivity.class), R.id.goods_item_name));
	}
}
