package module;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import module.brarilia.view.AddressView;
import module.home.activity.MainActivity;
import module.tradecore.activity.AddAddressActivity;
import module.tradecore.activity.AddressActivity;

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
}
