/*
 * Checks the profile entries of a new user against the test shop: delivery addresses, favourite
 * products and shops, points, cash gifts and coupons. Each test starts from newUser in
 * UserJobCase. spendWelcomeGifts places one order through the app's models, so the points, cash
 * gift and coupon lists each gain a used entry, and tabs checks those list screens one tab at a
 * time. NATIVE graphics mode gives bitmaps real pixels, which isDefault compares to find the
 * default address.
 */
package module;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import appcore.utility.model.ThemeCenter;

import brarilia.model.CashgiftAvailableListModel;
import brarilia.model.ConsigneeAddModel;
import brarilia.model.CouponAvailableListModel;
import brarilia.model.FastbuyProductPurchaseModel;
import brarilia.model.ProductFavModel;
import brarilia.model.ShopFavModel;
import brarilia.protocol.EcapiConsigneeAddApi;

import com.quanonix.franic.R;

import ecapi.EcapiServer;

import java.util.ArrayList;
import java.util.List;

import module.brarilia.view.AddressView;
import module.home.activity.MainActivity;
import module.tradecore.activity.AddAddressActivity;
import module.tradecore.activity.AddressActivity;
import module.tradecore.activity.ScoreActivity;
import module.user.activity.CashgiftActivity;
import module.user.activity.CollectedActivity;
import module.user.activity.CouponActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 27, 29, 33, 34 and 35: the profile's addresses, favourites, points, cash gifts and coupons. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileEntryJobTest extends UserJobCase {

	/** Fills the address form open last, picking the region the wheels show first, and saves it. */
	static void fillAddress(String name) throws Exception {
		// The region dialog's positive button accepts the values the wheels show first, which the
		// form then spells out as China Beijing Beijing Dongcheng.
		AddAddressActivity add = next(AddAddressActivity.class);
		type(add, R.id.add_address_name, name);
		type(add, R.id.add_address_mobile, "13800000000");
		type(add, R.id.add_address_detail, "1 Main Street");
		type(add, R.id.add_address_zip, "100020");
		press(add, R.id.add_address_region);
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		text(add, "China Beijing Beijing Dongcheng");
		// The right top button saves, and a complete form must then finish.
		press(add, R.id.user_top_view_right);
		assertTrue(add.isFinishing());
	}

	static boolean isDefault(AddressActivity list, String name) {
		// The row's default mark is identified by comparing its bitmap pixel by pixel with the
		// theme's choice icon.
		ImageView mark = (ImageView) shown(row(list, name, AddressView.class), R.id.address_item_set_default);
		return ((BitmapDrawable) mark.getDrawable()).getBitmap().sameAs(ThemeCenter.getInstance().getChoiceIcon());
	}

	@Test
	public void manageAddresses() throws Exception {
		MainActivity main = newUser();
		click(tap(main, "Addresses"));
		ActivityController<AddressActivity> addresses = open(AddressActivity.class);
		AddressActivity list = addresses.get();
		view(list, R.id.address_empty);
		press(list, R.id.user_top_view_right);
		AddAddressActivity add = next(AddAddressActivity.class);
		press(add, R.id.user_top_view_right);
		assertEquals("Fill in the name, phone, region and address", toast());
		// the server can't be reached for the regions: the form stays
		EcapiServer gone = new EcapiServer();
		gone.start();
		System.setProperty("ecapi.url", gone.url());
		gone.stop();
		press(add, R.id.add_address_region);
		System.setProperty("ecapi.url", server.url());
		// With the regions not loaded, the form stays open.
		assertFalse(add.isFinishing());

		press(list, R.id.user_top_view_right);
		fillAddress("Ann");
		// back returns to the address list, whose right button opens the form for the second
		// address.
		press(back(addresses), R.id.user_top_view_right);
		fillAddress("Bob");
		back(addresses);
		// The first address saved becomes the default, and the second does not.
		assertTrue(isDefault(list, "Ann"));
		assertFalse(isDefault(list, "Bob"));

		// Setting Bob as default moves the mark from Ann to him.
		click(shown(row(list, "Bob", AddressView.class), R.id.address_item_default_layout));
		assertTrue(isDefault(list, "Bob"));
		assertFalse(isDefault(list, "Ann"));

		click(shown(row(list, "Ann", AddressView.class), R.id.address_item_edit_layout));
		add = next(AddAddressActivity.class);
		type(add, R.id.add_address_name, "Ann Lee");
		press(add, R.id.user_top_view_right);
		back(addresses);
		text(list, "Ann Lee");
		click(shown(row(list, "Ann Lee", AddressView.class), R.id.address_item_edit_layout));
		add = next(AddAddressActivity.class);
		// Reopening the edited address still shows the zip typed when it was made, so renaming did
		// not drop the other fields.
		assertEquals("100020", ((EditText) view(add, R.id.add_address_zip)).getText().toString());
		add.finish();

		click(shown(row(list, "Bob", AddressView.class), R.id.address_item_delete_layout));
		// Deleting asks for confirmation first; after yes the row is gone and Ann Lee remains the
		// default.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
		assertEquals("Deleted", toast());
		assertNull(text(list.getWindow().getDecorView(), "Bob"));
		assertTrue(isDefault(list, "Ann Lee"));

		// the user leaves the form while the regions load
		press(list, R.id.user_top_view_right);
		ActivityController<AddAddressActivity> leaving = open(AddAddressActivity.class);
		// The region load is started, then the form is destroyed before it answers, and settle
		// lets the answer arrive after the screen is gone.
		assertTrue(view(leaving.get(), R.id.add_address_region).performClick());
		leaving.pause().stop().destroy();
		settle();
	}

	@Test
	public void favouriteProductsAndShops() throws Exception {
		MainActivity main = newUser();
		click(tap(main, "Favorites"));
		CollectedActivity favourites = next(CollectedActivity.class);
		view(favourites, R.id.collected_empty);
		favourites.finish();

		// Product favourites 2 and 4 and shop favourite 2 are set through the app's models, and
		// the list shows them as Canvas shoes, Nova P1 phone and Nova Digital.
		call(r -> new ProductFavModel(main).fav(r, "2", null));
		call(r -> new ProductFavModel(main).fav(r, "4", null));
		call(r -> new ShopFavModel(main).addShopFav(r, "2", null));
		click(tap(main, "Favorites"));
		favourites = next(CollectedActivity.class);
		text(favourites, "Canvas shoes");
		text(favourites, "Nova P1 phone");
		assertNull(shown(favourites.getWindow().getDecorView(), R.id.collected_empty));

		// The shop tab hides the product rows; deleting its only shop, after confirmation, leaves
		// the empty view.
		press(favourites, R.id.collected_tab_shop);
		assertNull(text(favourites.getWindow().getDecorView(), "Canvas shoes"));
		click(shown(row(favourites, "Nova Digital", ListView.class), R.id.colllect_shops_item_delete));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
		assertEquals("Deleted", toast());
		assertNull(text(favourites.getWindow().getDecorView(), "Nova Digital"));
		view(favourites, R.id.collected_empty);
	}

	/** Buys Canvas shoes (159.00) now, through the app's models, with the welcome coupon, cash gift and 50 of the 100 welcome points. */
	static void spendWelcomeGifts(Context c) throws Exception {
		// The address is added first because the purchase takes its id from the response.
		EcapiConsigneeAddApi to = call(r -> new ConsigneeAddModel(c).addConsignee(r, "Ann", "13800000000", "110101", "1 Main Street", "100010", null));
		CouponAvailableListModel coupons = new CouponAvailableListModel(c);
		// Both lists are loaded for an order of 159.00 before the purchase, which takes the first
		// coupon and the first cash gift from them, so each list must hold at least one entry.
		call(r -> coupons.getCouponAvaliableList(r, 1, "159.00", null));
		CashgiftAvailableListModel gifts = new CashgiftAvailableListModel(c);
		call(r -> gifts.getCashGiftAvaliableList(r, 1, "159.00"));
		call(r -> new FastbuyProductPurchaseModel(c).fastBuy(r, "1", "android", to.response.consignee.id, "1", null, null, "", gifts.cashgifts.get(0),
				coupons.coupons.get(0), null, "50", "2", new ArrayList<String>(List.of("201")), 1, null));
	}

	/** Checks each tab of a list screen: the texts its first row shows, or none and its empty view. */
	static void tabs(Activity screen, int[] tabs, int empty, String[][] rows) throws Exception {
		// Tabs and rows run in step: rows[i] holds the texts expected on tab i, so both arrays
		// need the same length.
		for (int i = 0; i < tabs.length; i++) {
			press(screen, tabs[i]);
			View page = screen.getWindow().getDecorView();
			// Where the tabs are pages of a view pager, the page for tab i is the child whose left
			// edge sits at i times the pager width; with a width of 1080, for example, the third
			// tab's page starts at 2160. Only that page is searched, because the other pages are
			// laid out beside it.
			if (page.findViewById(R.id.coupon_pager) != null) {
				ViewGroup pager = (ViewGroup) page.findViewById(R.id.coupon_pager);
				for (int c = 0; c < pager.getChildCount(); c++) {
					page = pager.getChildAt(c).getLeft() == i * pager.getWidth() ? pager.getChildAt(c) : page;
				}
			}
			for (String t : rows[i]) {
				assertNotNull(tabs[i] + " " + t, text(page, t));
			}
			// The empty view must be shown exactly when no text is expected for the tab.
			assertEquals(rows[i].length == 0, shown(page, empty) != null);
		}
	}

	@Test
	public void pointsAndTheirHistory() throws Exception {
		MainActivity main = newUser();
		spendWelcomeGifts(main);
		click(tap(main, "Points"));
		ScoreActivity score = next(ScoreActivity.class);
		// The 100 welcome points minus the 50 spent leave 50.
		text(score, "50");
		text(score, "100 points pay 1 yuan; each yuan of a received order earns 1 point.");
		int[] tabs = {R.id.score_tab_all, R.id.score_tab_income, R.id.score_tab_expenditure};
		tabs(score, tabs, R.id.score_empty, new String[][] {{"-50", "+100"}, {"+100"}, {"-50"}});
		// After the last tab, Expenditure, the +100 income entry is not shown anywhere on the
		// screen.
		assertNull(text(score.getWindow().getDecorView(), "+100"));
	}

	@Test
	public void cashGiftsAvailableUsedExpired() throws Exception {
		MainActivity main = newUser();
		int[] tabs = {R.id.cashgift_tab_available, R.id.cashgift_tab_used, R.id.cashgift_tab_expired};
		click(tap(main, "Cash gifts"));
		// Before the order, the welcome cash gift is available with no spending minimum; after the
		// order it appears under Used.
		tabs(next(CashgiftActivity.class), tabs, R.id.no_cashgift, new String[][] {{"5 yuan gift", "Spend 0 or more"}, {}, {}});
		spendWelcomeGifts(main);
		click(tap(main, "Cash gifts"));
		tabs(next(CashgiftActivity.class), tabs, R.id.no_cashgift, new String[][] {{}, {"5 yuan gift"}, {}});
	}

	@Test
	public void couponsAvailableUsedExpired() throws Exception {
		MainActivity main = newUser();
		int[] tabs = {R.id.coupon_tab_available, R.id.coupon_tab_used, R.id.coupon_tab_expired};
		click(tap(main, "My coupons"));
		// The welcome coupon moves from Available to Used in the same way, and its row is marked
		// Used.
		tabs(next(CouponActivity.class), tabs, R.id.no_coupon, new String[][] {{"10 off 100", "Spend 100 or more", "Any shop"}, {}, {}});
		spendWelcomeGifts(main);
		click(tap(main, "My coupons"));
		tabs(next(CouponActivity.class), tabs, R.id.no_coupon, new String[][] {{}, {"10 off 100", "Used"}, {}});
	}
}
