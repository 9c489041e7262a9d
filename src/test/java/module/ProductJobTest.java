/*
 * Walks a shopper through product pages against the test shop: photos, price and reviews, related
 * products and accessories, choosing properties for the cart, buying at once up to the cashier,
 * favourites and following, and a shop's home. Products are reached from the home page's
 * recommended items by name. Tests that need a signed-in user call signUp first, which goes
 * through the app's own models, so the app's session holds the login. A screen started for a
 * result gets it through result, because the test has to hand that result back itself. The view
 * and texts lookups are shared from CatalogJobTest.
 */
package module;

import static module.CatalogJobTest.view;
import static module.CatalogJobTest.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import app.AppTestCase;

import brarilia.SESSION;
import brarilia.model.ConsigneeAddModel;
import brarilia.model.UserSignupEmailModel;

import com.quanonix.franic.R;

import foundation.network.wrapper.HttpApiResponse;

import java.util.List;

import module.brarilia.view.GoodsDetailWebView;
import module.home.activity.MainActivity;
import module.tradecore.activity.GoodsDetailActivity;
import module.tradecore.activity.GoodsListActivity;
import module.tradecore.activity.ImagesDetailActivity;
import module.tradecore.activity.OrderConfirmActivity;
import module.tradecore.activity.PayListActivity;
import module.tradecore.activity.ProductPropertiesActivity;
import module.tradecore.activity.RecommendGoodsActivity;
import module.tradecore.activity.ShippingActivity;
import module.tradecore.activity.ShopCategoryActivity;
import module.tradecore.activity.ShopHomeActivity;
import module.tradecore.activity.ShopInfoActivity;
import module.tradecore.activity.ShoppingCardActivity;
import module.user.activity.UserLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Jobs 8-11, 28 and 30: a product's page, its related products and accessories, adding it with
 * chosen properties to the cart, buying it at once, favourites and a shop's home.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class ProductJobTest extends AppTestCase {
	/**
	 * Numbers the sign-ups across this class's tests, giving buyer1, buyer2 and so on.
	 */
	private static int sUsers;

	/** A new user signed up through the app's sign-up model, with one delivery address. */
	private static void signUp() throws Exception {
		String name = "buyer" + ++sUsers;
		// A response handler that does nothing; the outcome is checked through the session
		// instead.
		HttpApiResponse none = api -> {
		};
		new UserSignupEmailModel(RuntimeEnvironment.getApplication()).signByEmail(none, name, "secret1", name + "@mail.test");
		// settle lets the sign-up finish before the address is added, so the address is made under
		// the new user.
		settle();
		new ConsigneeAddModel(RuntimeEnvironment.getApplication()).addConsignee(none, "Ann", "13800000000", "110105", "2 Park Road", "100020", null);
		settle();
		assertTrue(SESSION.getInstance().getIsLogin());
	}

	/** From the home page's recommended products to this product's page. */
	private static GoodsDetailActivity product(MainActivity main, String name) throws Exception {
		// The item is found by its title view and text, and the page that opens must show the same
		// name in its header, so a wrong tap fails here.
		tap(view(main, R.id.product_recommend_home_item_title, name));
		GoodsDetailActivity page = next(GoodsDetailActivity.class);
		view(page, R.id.product_detail_header_name, name);
		return page;
	}

	/** Hands the result of a screen opened for one back to the screen that opened it. */
	private static void result(Activity caller, Activity called) throws Exception {
		// The called screen must already have finished with its result set. receiveResult then
		// passes its result code and intent to the caller, and settle runs whatever the caller
		// does with them.
		assertTrue(called.isFinishing());
		shadowOf(caller).receiveResult(called.getIntent(), shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
		settle();
	}

	@Test
	public void productPageShowsPhotosPriceAndReviews() throws Exception {
		MainActivity main = launch();
		GoodsDetailActivity shirt = product(main, "Linen shirt");
		text(shirt, "¥99.00");
		text(shirt, "Sold 120");
		// The shirt's header pager holds two photos.
		assertEquals(2, shirt.<ViewPager>findViewById(R.id.product_detail_header_pager).getAdapter().getCount());
		click(text(shirt, "Details"));
		// The Details tab loads the product's intro page from the server into the embedded web
		// view.
		assertEquals(server.url() + "/intro/1", shadowOf(shirt.<GoodsDetailWebView>findViewById(R.id.goods_detail_web).mWebView).getLastLoadedUrl());
		click(text(shirt, "Reviews"));
		assertEquals(List.of("Good, but creases easily.", "Fits well, nice fabric."), texts(shirt, R.id.comment_des));
		// The grade texts are matched exactly as shown, including the leading space before Good.
		assertEquals(List.of("Average", " Good"), texts(shirt, R.id.comment_grade));
		click(shown(shirt.getWindow().getDecorView(), R.id.comment_image1));
		assertEquals(1, next(ImagesDetailActivity.class).<ViewPager>findViewById(R.id.image_pager).getAdapter().getCount());
		// Filtering by the Bad grade leaves an empty review list for the shirt.
		click(text(shirt, "Bad"));
		assertEquals(List.of(), texts(shirt, R.id.comment_des));

		// The same home page is reused to open a second product, whose page shows a Sale label
		// next to its price.
		GoodsDetailActivity phone = product(main, "Nova P1 phone");
		text(phone, "¥1799.00");
		text(phone, "Sale");
	}

	@Test
	public void relatedProductsAndAccessories() throws Exception {
		MainActivity main = launch();
		GoodsDetailActivity shirt = product(main, "Linen shirt");
		click(text(shirt, "Related products"));
		RecommendGoodsActivity related = next(RecommendGoodsActivity.class);
		// The related list holds four items, checked in the order the screen shows them.
		assertEquals(List.of("Canvas shoes", "Canvas tote", "Wool scarf", "Cotton socks"), texts(related, R.id.goods_item_name));

		GoodsDetailActivity phone = product(main, "Nova P1 phone");
		click(text(phone, "Goes well with"));
		RecommendGoodsActivity accessories = next(RecommendGoodsActivity.class);
		assertEquals(List.of("Nova H1 headphones", "Wireless earbuds"), texts(accessories, R.id.goods_item_name));
		// Tapping an accessory opens that accessory's own product page.
		tap(text(accessories, "Wireless earbuds"));
		text(next(GoodsDetailActivity.class), "Wireless earbuds");
	}

	@Test
	public void addToCartWithChosenProperties() throws Exception {
		MainActivity main = launch();
		signUp();
		GoodsDetailActivity shirt = product(main, "Linen shirt");
		click(text(shirt, "Add to cart"));
		ProductPropertiesActivity properties = next(ProductPropertiesActivity.class);
		// Confirming before a colour is chosen is refused with a toast that names the missing
		// property.
		click(properties.findViewById(R.id.properties_confirm));
		assertEquals("Please choose Colour", toast());
		click(text(properties, "Blue"));
		click(text(properties, "L"));
		// Blue in size L costs ¥109.00 with 5 in stock.
		text(properties, "¥109.00");
		text(properties, "In stock: 5");
		// Typing 9, above the stock of 5, is refused with a toast; one press of minus then shows
		// 4, one below the stock.
		properties.<EditText>findViewById(R.id.properties_amount).setText("9");
		assertEquals("Not enough stock", toast());
		click(properties.findViewById(R.id.properties_minus));
		text(properties, "4");
		click(properties.findViewById(R.id.properties_confirm));
		assertEquals("Added to the cart", toast());
		// After a successful add the properties screen finishes, and the product page shows the
		// choice as colour, size and x4.
		assertTrue(properties.isFinishing());
		text(shirt, "Selected: Blue L x4");

		GoodsDetailActivity tea = product(main, "Green tea 250g");
		click(text(tea, "Add to cart"));
		// Confirming at once, with no property chosen, still adds the tea, and the cart then shows
		// an amount of 1.
		click(next(ProductPropertiesActivity.class).findViewById(R.id.properties_confirm));
		assertEquals("Added to the cart", toast());
		click(text(tea, "Cart"));
		ShoppingCardActivity cart = next(ShoppingCardActivity.class);
		// The cart lists the items in the order they were added, with the shirt's properties
		// joined as name:value pairs and amounts of 4 and 1.
		assertEquals(List.of("Linen shirt", "Green tea 250g"), texts(cart, R.id.shop_cart_goods_name));
		assertEquals("Colour:Blue,Size:L", texts(cart, R.id.shop_cart_goods_property).get(0));
		assertEquals(List.of("4", "1"), texts(cart, R.id.shop_cart_goods_amount));
		// the user leaves the cart before it has loaded
		click(text(tea, "Cart"));
		// The cart is built from the intent just started and taken through its whole life before
		// settle, so its load completes after it is destroyed; the test passes if nothing fails
		// then.
		Robolectric.buildActivity(ShoppingCardActivity.class, started()).create().start().resume().pause().stop().destroy();
		settle();
	}

	@Test
	public void buyNowReachesTheCashier() throws Exception {
		MainActivity main = launch();
		signUp();
		GoodsDetailActivity shoes = product(main, "Canvas shoes");
		click(text(shoes, "Buy now"));
		ProductPropertiesActivity properties = next(ProductPropertiesActivity.class);
		// When opened from Buy now, the confirm button reads Buy now.
		view(properties, R.id.properties_confirm, "Buy now");
		click(text(properties, "42"));
		// Size 42 and one press of plus give 2 pairs, shown as x2, with a total of 2 x 159.00 =
		// ¥318.00.
		click(properties.findViewById(R.id.properties_plus));
		click(properties.findViewById(R.id.properties_confirm));
		OrderConfirmActivity confirm = next(OrderConfirmActivity.class);
		text(confirm, "Ann  13800000000");
		text(confirm, "x2");
		text(confirm, "Total ¥318.00");
		// Submitting before a shipping method is chosen is refused.
		click(confirm.findViewById(R.id.order_confirm_submit));
		assertEquals("Choose a shipping method", toast());

		click(confirm.findViewById(R.id.order_confirm_shipping));
		ShippingActivity shipping = next(ShippingActivity.class);
		tap(text(shipping, "Post"));
		// Choosing Post finishes the shipping screen, and its result is handed back by hand; the
		// total then rises by 7.00 to ¥325.00.
		result(confirm, shipping);
		text(confirm, "Total ¥325.00");
		click(confirm.findViewById(R.id.order_confirm_submit));
		// The cashier shows the order total and lists UnionPay among the ways to pay.
		PayListActivity pay = next(PayListActivity.class);
		text(pay, "¥325.00");
		text(pay, "UnionPay");
	}

	@Test
	public void favouriteAProductAndFollowItsShop() throws Exception {
		MainActivity main = launch();
		GoodsDetailActivity tea = product(main, "Green tea 250g");
		// With no user signed in, Favourite leads to the sign-in screen.
		click(text(tea, "Favourite"));
		next(UserLoginActivity.class);

		signUp();
		click(text(tea, "Favourite"));
		text(tea, "Favourited");
		// Opening the product again from home still shows Favourited, so the state is kept beyond
		// the first page.
		text(product(main, "Green tea 250g"), "Favourited");
		// A second click removes the favourite.
		click(text(tea, "Favourited"));
		text(tea, "Favourite");

		click(text(tea, "Visit the shop"));
		ShopHomeActivity shop = next(ShopHomeActivity.class);
		// Following the shop raises its followers from 0 to 1, and unfollowing brings them back to
		// 0.
		text(shop, "Followers: 0");
		click(text(shop, "Follow"));
		text(shop, "Unfollow");
		text(shop, "Followers: 1");
		click(text(shop, "Unfollow"));
		text(shop, "Followers: 0");
	}

	@Test
	public void visitAShop() throws Exception {
		MainActivity main = launch();
		click(text(product(main, "Nova P1 phone"), "Visit the shop"));
		ShopHomeActivity nova = next(ShopHomeActivity.class);
		view(nova, R.id.shop_home_name, "Nova Digital");
		assertEquals(List.of("Nova H1 headphones", "Nova P1 phone", "Phone case", "Wireless earbuds", "Power bank", "USB cable"),
				texts(nova, R.id.home_recommend_des));
		click(text(nova, "Call"));
		// Call starts an activity whose data is the shop's tel: number.
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("tel:0755-5555-0202", call.getDataString());

		click(text(product(main, "Linen shirt"), "Visit the shop"));
		ShopHomeActivity linen = next(ShopHomeActivity.class);
		// This test signs no user in, so Follow leads to the sign-in screen.
		click(text(linen, "Follow"));
		next(UserLoginActivity.class);
		click(text(linen, "Shop information"));
		ShopInfoActivity info = next(ShopInfoActivity.class);
		text(info, "mei");
		text(info, "1 Market Street");
		// Categories opens the shop's two categories, and All products (6) opens a list titled
		// with the shop's name that holds those six products.
		click(view(linen, R.id.shop_home_category, "Categories"));
		assertEquals(List.of("Clothing", "Food"), texts(next(ShopCategoryActivity.class), R.id.goods_main_name));
		click(text(linen, "All products (6)"));
		GoodsListActivity all = next(GoodsListActivity.class);
		text(all, "Linen Corner");
		assertEquals(6, texts(all, R.id.goods_item_name).size());
	}
}
