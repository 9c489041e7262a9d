package module;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import appcore.utility.model.ThemeCenter;

import android.widget.ListView;

import brarilia.model.ProductFavModel;
import brarilia.model.ShopFavModel;

import com.quanonix.franic.R;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.function.Consumer;

import module.brarilia.view.AddressView;
import module.home.activity.MainActivity;
import module.tradecore.activity.AddAddressActivity;
import module.tradecore.activity.AddressActivity;
import module.user.activity.CollectedActivity;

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
		AddAddressActivity add = next(AddAddressActivity.class);
		type(add, R.id.add_address_name, name);
		type(add, R.id.add_address_mobile, "13800000000");
		type(add, R.id.add_address_detail, "1 Main Street");
		press(add, R.id.add_address_region);
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		text(add, "China Beijing Beijing Dongcheng");
		press(add, R.id.user_top_view_right);
		assertTrue(add.isFinishing());
	}

	static boolean isDefault(AddressActivity list, String name) {
		ImageView mark = (ImageView) shown(row(list, name, AddressView.class), R.id.address_item_set_default);
		return ((BitmapDrawable) mark.getDrawable()).getBitmap().sameAs(ThemeCenter.getInstance().getChoiceIcon());
	}

	@Test
	public void manageAddresses() throws Exception {
		MainActivity main = newUser();
		click(tap(main, "Addresses"));
		ActivityController<AddressActivity> addresses = open(AddressActivity.class);
		AddressActivity list = addresses.get();
		assertTrue(view(list, R.id.address_empty).isShown());
		press(list, R.id.user_top_view_right);
		AddAddressActivity add = next(AddAddressActivity.class);
		press(add, R.id.user_top_view_right);
		assertEquals("Fill in the name, phone, region and address", toast());

		press(list, R.id.user_top_view_right);
		fillAddress("Ann");
		press(back(addresses), R.id.user_top_view_right);
		fillAddress("Bob");
		back(addresses);
		assertTrue(isDefault(list, "Ann"));
		assertFalse(isDefault(list, "Bob"));

		click(shown(row(list, "Bob", AddressView.class), R.id.address_item_default_layout));
		assertTrue(isDefault(list, "Bob"));
		assertFalse(isDefault(list, "Ann"));

		click(shown(row(list, "Ann", AddressView.class), R.id.address_item_edit_layout));
		add = next(AddAddressActivity.class);
		type(add, R.id.add_address_name, "Ann Lee");
		press(add, R.id.user_top_view_right);
		back(addresses);
		text(list, "Ann Lee");

		click(shown(row(list, "Bob", AddressView.class), R.id.address_item_delete_layout));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
		assertEquals("Deleted", toast());
		assertNull(text(list.getWindow().getDecorView(), "Bob"));
		assertTrue(isDefault(list, "Ann Lee"));
	}

	/** Sends a request through one of the app's models and waits for its answer. */
	static void call(Consumer<HttpApiResponse> send) throws Exception {
		HttpApi[] got = new HttpApi[1];
		send.accept(api -> got[0] = api);
		settle();
		assertNotNull(got[0]);
	}

	@Test
	public void favouriteProductsAndShops() throws Exception {
		MainActivity main = newUser();
		click(tap(main, "Favorites"));
		CollectedActivity favourites = next(CollectedActivity.class);
		assertTrue(view(favourites, R.id.collected_empty).isShown());
		favourites.finish();

		call(r -> new ProductFavModel(main).fav(r, "2", null));
		call(r -> new ProductFavModel(main).fav(r, "4", null));
		call(r -> new ShopFavModel(main).addShopFav(r, "2", null));
		click(tap(main, "Favorites"));
		favourites = next(CollectedActivity.class);
		text(favourites, "Canvas shoes");
		text(favourites, "Nova P1 phone");
		assertNull(shown(favourites.getWindow().getDecorView(), R.id.collected_empty));

		press(favourites, R.id.collected_tab_shop);
		assertNull(text(favourites.getWindow().getDecorView(), "Canvas shoes"));
		click(shown(row(favourites, "Nova Digital", ListView.class), R.id.colllect_shops_item_delete));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
		assertEquals("Deleted", toast());
		assertNull(text(favourites.getWindow().getDecorView(), "Nova Digital"));
		assertTrue(view(favourites, R.id.collected_empty).isShown());
	}
}
