/*
 * Covers shopping and orders end to end against the test API server: accounts, cart contents and
 * orders are set up directly through the app's own models, then the app is launched and driven
 * through its screens. signUp must run first in each test, since it stores the address id that buy
 * passes to the fast-buy model; paid and shipped move an order along through server hooks. Screens
 * started for a result are opened with next and answered with back, and the server lives for the
 * whole class, so a static counter keeps account names distinct between tests.
 */
package module;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.AppTestCase;

import brarilia.SESSION;
import brarilia.model.ConsigneeAddModel;
import brarilia.model.CartAddModel;
import brarilia.model.CommentModel;
import brarilia.model.FastbuyProductPurchaseModel;
import brarilia.model.UserSignupEmailModel;
import brarilia.protocol.ENUM_REVIEW_GRADE;
import brarilia.protocol.EcapiConsigneeAddApi;
import brarilia.protocol.ORDER;
import brarilia.protocol.REVIEW;

import com.quanonix.franic.R;
import com.quanonix.franic.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.unionpay.uppay.PayActivity;

import imagepicker.activity.PhotoWallActivity;
import imagepicker.activity.SendImagePreviewActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import module.home.activity.MainActivity;
import module.tradecore.activity.AddressSelectActivity;
import module.tradecore.activity.AvaliableCashgiftActivity;
import module.tradecore.activity.AvaliableCouponActivity;
import module.tradecore.activity.EvaluateOrderActivity;
import module.tradecore.activity.EvaluateOrderSuccessActivity;
import module.tradecore.activity.GoodsDetailActivity;
import module.tradecore.activity.InvoiceActivity;
import module.tradecore.activity.LogisticsDetailActivity;
import module.tradecore.activity.OrderConfirmActivity;
import module.tradecore.activity.OrderDetailActivity;
import module.tradecore.activity.OrderPaySuccessActivity;
import module.tradecore.activity.OrderTradeSuccessActivity;
import module.tradecore.activity.OrdersActivity;
import module.tradecore.activity.PayListActivity;
import module.tradecore.activity.ShippingActivity;
import module.tradecore.alixpay.AlixPayActivity;
import module.user.activity.UserLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 12-19: the cart, checkout, paying, and following, receiving and reviewing an order. */
public class OrderJobTest extends AppTestCase {
	/**
	 * Static because JUnit makes a new instance per test, while names must stay unique on a server
	 * shared by the whole class.
	 */
	private static int users;
	/**
	 * Address id of the account made by the last signUp; buy sends it as the delivery address.
	 */
	private String mConsignee;

	/** A new account through the app's sign-up model, signed in, with one address. */
	private String signUp() throws Exception {
		String name = "buyer" + ++users;
		call(r -> new UserSignupEmailModel(app()).signByEmail(r, name, "secret1", name + "@mail.test"));
		// The answer's response carries the new address, whose id later orders use.
		mConsignee = ((EcapiConsigneeAddApi) call(r -> new ConsigneeAddModel(app()).addConsignee(r, "Ann", "13800000000", "110105",
				"1 Main Street", "100020", null))).response.consignee.id;
		return name;
	}

	private void addToCart(String product, int amount, String... attrs) throws Exception {
		// The varargs attribute ids become the list the cart model takes; no attributes gives an
		// empty list.
		call(r -> new CartAddModel(app()).add(r, product, new ArrayList<String>(Arrays.asList(attrs)), amount, null));
	}

	/** An unpaid order of one product, bought at once through the app's model, sent by express. */
	private ORDER buy(String product) throws Exception {
		FastbuyProductPurchaseModel m = new FastbuyProductPurchaseModel(app());
		call(r -> m.fastBuy(r, "", "android", mConsignee, "1", null, null, null, null, null, null, "0", product,
				new ArrayList<String>(), 1, null));
		// The model keeps the created order after its answer, so it is read once call has
		// returned.
		return m.order;
	}

	/** A paid order: the payment notice is the stand-in's test hook. */
	private void paid(String product) throws Exception {
		server.markPaid(buy(product).id);
	}

	/** A paid order that the shop has sent: the stand-in's shipping hook. */
	private void shipped(String product) throws Exception {
		ORDER order = buy(product);
		server.markPaid(order.id);
		server.ship(order.id);
	}

	private static android.app.Application app() {
		return RuntimeEnvironment.getApplication();
	}

	private static String str(int id) {
		return app().getString(id);
	}

	private static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	/** The view with this id in the row (or block) that shows the text. */
	private static View in(Activity a, String text, int id) {
		View v = text(a, text);
		// Climbs from the text view until an ancestor holds the id; if none does, the loop runs
		// off the top of the tree and fails rather than returning null.
		while (v.findViewById(id) == null)
			v = (View) v.getParent();
		return v.findViewById(id);
	}

	/** Says yes to the confirm dialog shown last. */
	private static void yes() throws Exception {
		// Uses the latest dialog, so it must follow straight after the action that opened the
		// confirm.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
	}

	/** Hands the result of a finished screen to the screen that started it. */
	private static void back(Activity caller, Activity callee) throws Exception {
		assertTrue(callee.isFinishing());
		// The callee's own intent is handed over as the request it answers, with the result code
		// and data it set before finishing.
		shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
		settle();
	}

	private static void type(Activity a, int id, String text) throws Exception {
		((EditText) a.findViewById(id)).setText(text);
		// Settles after the text is set so any work the change triggers has run before the next
		// step.
		settle();
	}

	@Test
	public void cartSelectsOneShopChangesAmountsDeletesAndClears() throws Exception {
		signUp();
		// Four shirts with attributes 102 and 104, plus one each of two other products.
		addToCart("1", 4, "102", "104");
		addToCart("3", 1);
		addToCart("6", 1);
		MainActivity main = launch();
		tab(main, "Cart");
		// Nothing is chosen yet, so checkout only shows a prompt.
		click(main.findViewById(R.id.shopping_card_checkout));
		assertEquals(str(R.string.choose_goods), toast());

		for (int id : new int[] {R.id.shop_cart_goods_plus, R.id.shop_cart_goods_minus, R.id.shop_cart_goods_delete})
			assertNotNull(((ImageView) in(main, "Linen shirt", id)).getDrawable());
		click(in(main, "Linen shirt", R.id.shop_cart_goods_check));
		click(in(main, "Green tea 250g", R.id.shop_cart_goods_check));
		// Shirt and tea chosen make 504; one more shirt makes 613, so a shirt costs 109, four
		// shirts are 436, and the tea is 68.
		text(main, "Total ¥504.00");
		click(in(main, "Linen shirt", R.id.shop_cart_goods_plus));
		text(main, "Total ¥613.00");
		// blue L: 5 in stock
		click(in(main, "Linen shirt", R.id.shop_cart_goods_plus));
		// At five shirts a further plus is refused with a stock toast.
		assertEquals(str(R.string.product_stock_error), toast());
		click(in(main, "Linen shirt", R.id.shop_cart_goods_minus));
		text(main, "Total ¥504.00");
		click(in(main, "Green tea 250g", R.id.shop_cart_goods_delete));
		yes();
		assertNull(text(root(main), "Green tea 250g"));
		// Deleting the tea after confirming leaves the four shirts: 4 × 109 = 436.
		text(main, "Total ¥436.00");
		// goods of one shop at a time: choosing the other shop's goods drops the first choice
		click(in(main, "Phone case", R.id.shop_cart_goods_check));
		text(main, "Total ¥39.00");
		// The top-right action clears the whole cart once confirmed, leaving the empty view.
		click(main.findViewById(R.id.user_top_view_right));
		yes();
		assertTrue(main.findViewById(R.id.shopping_card_empty).isShown());
	}

	@Test
	public void checkoutChoosesAddressShippingCouponGiftPointsInvoiceAndNote() throws Exception {
		signUp();
		// A second address, so choosing it later differs from the first, which the confirm screen
		// shows by default.
		call(r -> new ConsigneeAddModel(app()).addConsignee(r, "Bob", "13900000000", "440305", "8 Park Road", "518000", null));
		addToCart("1", 2, "102", "103");
		addToCart("3", 1);
		MainActivity main = launch();
		tab(main, "Cart");
		// Tapping the shop's name chooses that shop's goods, so checkout can proceed.
		tap(text(main, "Linen Corner"));
		click(main.findViewById(R.id.shopping_card_checkout));
		OrderConfirmActivity confirm = next(OrderConfirmActivity.class);
		text(confirm, "Ann  13800000000");
		click(confirm.findViewById(R.id.order_confirm_submit));
		// No shipping method is set yet, so submitting stops with a prompt.
		assertEquals(str(R.string.choose_shipping), toast());

		click(confirm.findViewById(R.id.order_confirm_address));
		AddressSelectActivity address = next(AddressSelectActivity.class);
		tap(text(address, "Bob  13900000000"));
		// Each option screen is opened, a row tapped, and its result handed back before the next
		// opens; the total below depends on all of these choices plus the points and note.
		back(confirm, address);
		click(confirm.findViewById(R.id.order_confirm_shipping));
		ShippingActivity shipping = next(ShippingActivity.class);
		tap(text(shipping, "Post"));
		back(confirm, shipping);
		click(confirm.findViewById(R.id.order_confirm_coupon));
		AvaliableCouponActivity coupon = next(AvaliableCouponActivity.class);
		tap(text(coupon, "10 off 100"));
		back(confirm, coupon);
		click(confirm.findViewById(R.id.order_confirm_cashgift));
		AvaliableCashgiftActivity gift = next(AvaliableCashgiftActivity.class);
		tap(text(gift, "5 yuan gift"));
		back(confirm, gift);
		click(confirm.findViewById(R.id.order_confirm_invoice));
		InvoiceActivity invoice = next(InvoiceActivity.class);
		text(invoice, "Company").performClick();
		tap(text(invoice, "Goods details"));
		type(invoice, R.id.invoice_title, "Acme Ltd");
		click(invoice.findViewById(R.id.user_top_view_right));
		back(confirm, invoice);
		type(confirm, R.id.order_confirm_score, "100");
		type(confirm, R.id.order_confirm_comment, "Ring twice");
		// 266 goods + 8 post - 10 coupon - 5 gift - 1 for 100 points
		text(confirm, "Total ¥258.00");

		click(confirm.findViewById(R.id.order_confirm_submit));
		PayListActivity pay = next(PayListActivity.class);
		text(pay, "¥258.00");
		// The cashier receives the whole order as a serializable extra, so the chosen address and
		// invoice title can be read from it.
		ORDER order = (ORDER) pay.getIntent().getSerializableExtra(PayListActivity.ORDER);
		assertEquals("Bob", order.consignee.name);
		assertEquals("Acme Ltd", order.invoice.title);
		// leaving the cashier unpaid keeps the order to pay
		click(pay.findViewById(R.id.user_top_view_back));
		OrdersActivity orders = next(OrdersActivity.class);
		text(orders, "Total ¥258.00");
		tap(text(orders, "Linen shirt"));
		OrderDetailActivity detail = next(OrderDetailActivity.class);
		// Each discount used shows its own row in the order detail.
		for (int promo : new int[] {R.string.order_coupon_reduction, R.string.order_shop_bonus, R.string.order_score_cash})
			text(detail, str(promo));
		assertTrue("discount", detail.findViewById(R.id.order_detail_discount_layout).isShown());
	}

	@Test
	public void payStandInsLeaveTheOrderUnpaidUntilThePaymentGoesThrough() throws Exception {
		signUp();
		// Product 5, unpaid, which the cashier below shows at 361.
		buy("5");
		MainActivity main = launch();
		tab(main, "Me");
		tap(text(main, "To pay"));
		OrdersActivity orders = next(OrdersActivity.class);
		click(shown(root(orders), R.id.orders_item_pay));
		PayListActivity pay = next(PayListActivity.class);
		text(pay, "¥361.00");

		tap(text(pay, "Alipay"));
		AlixPayActivity alipay = next(AlixPayActivity.class);
		// the stand-in answers from the screen's own thread
		for (int i = 0; i < 20 && !alipay.isFinishing(); i++)
			settle();
		// The screen finishes by itself with a cancel toast, and handing its result back must
		// leave the cashier open.
		assertEquals(str(R.string.canceled_pay), toast());
		back(pay, alipay);
		assertFalse(pay.isFinishing());
		tap(text(pay, "WeChat Pay"));
		// This option only shows a toast and starts no screen, so the next started activity below
		// belongs to the following option.
		assertEquals(str(R.string.not_weixin), toast());
		tap(text(pay, "UnionPay"));
		// The started screen is built, finishes with a cancelled answer, and that answer goes back
		// to the cashier.
		back(pay, start(shadowOf(app()).getNextStartedActivity()));
		assertEquals(str(R.string.canceled_pay), toast());
		assertFalse(pay.isFinishing());

		// paid: the shop's payment notice, then the Alipay app's answer, read before the stand-in's
		// (created only, so the stand-in's answer waits in the main looper)
		tap(text(pay, "Alipay"));
		alipay = Robolectric.buildActivity(AlixPayActivity.class, shadowOf(app()).getNextStartedActivity()).create().get();
		// The server records the payment first, so the order is already paid when the app handles
		// the answer below.
		server.markPaid(((ORDER) pay.getIntent().getSerializableExtra(PayListActivity.ORDER)).id);
		// onPayResult is private, so it is called through reflection with an answer string that,
		// as the following lines show, leads to the success screen.
		Method result = AlixPayActivity.class.getDeclaredMethod("onPayResult", String.class);
		result.setAccessible(true);
		result.invoke(alipay, "resultStatus={9000};memo={};result={}");
		settle();
		OrderPaySuccessActivity success = next(OrderPaySuccessActivity.class);
		back(pay, alipay);
		// Once paid, the cashier finishes instead of staying open.
		assertTrue(pay.isFinishing());
		click(success.findViewById(R.id.go_order_detail));
		// A paid order now waits for shipping.
		text(next(OrderDetailActivity.class), "To ship");
	}

	/** At the cashier of a new unpaid order. */
	private PayListActivity cashier(String product) throws Exception {
		buy(product);
		MainActivity main = launch();
		tab(main, "Me");
		tap(text(main, "To pay"));
		// Each next call takes the screen started most recently, so the list and then the cashier
		// are opened in this order.
		click(shown(root(next(OrdersActivity.class)), R.id.orders_item_pay));
		return next(PayListActivity.class);
	}

	@Test
	public void unionPayAndWeChatPayAnswersReachTheCashier() throws Exception {
		signUp();
		PayListActivity pay = cashier("5");
		tap(text(pay, "UnionPay"));
		// Primes the answer of the pay screen before it is started below.
		PayActivity.answerNext("success");
		back(pay, start(shadowOf(app()).getNextStartedActivity()));
		assertTrue(pay.isFinishing());
		next(OrderPaySuccessActivity.class);

		// WeChat calls the app's pay entry screen back with its answer
		pay = cashier("6");
		PayResp paid = new PayResp();
		Bundle answer = new Bundle();
		// A default response is packed into the extras the entry screen reads.
		paid.toBundle(answer);
		// The entry screen finishes at once and closes the cashier, which then opens the success
		// screen.
		assertTrue(start(new Intent(app(), WXPayEntryActivity.class).putExtras(answer)).isFinishing());
		assertTrue(pay.isFinishing());
		next(OrderPaySuccessActivity.class);
	}

	@Test
	public void ordersFollowTheirStatusTabsAfterSigningIn() throws Exception {
		String name = signUp();
		buy("6");
		// One unpaid order of product 6 and one paid of product 10; the local session is then
		// marked signed out while the server account stays.
		paid("10");
		SESSION.getInstance().setIsLogin(false);
		MainActivity main = launch();
		tab(main, "Me");
		tap(text(main, "To pay"));
		UserLoginActivity login = next(UserLoginActivity.class);
		type(login, R.id.user_login_username_email_phone, name);
		type(login, R.id.user_login_password, "secret1");
		click(login.findViewById(R.id.user_login_btn));
		// Signing in from this prompt finishes the login screen; the list opens only on tapping
		// again.
		assertTrue(login.isFinishing());

		tap(text(main, "To pay"));
		OrdersActivity orders = next(OrdersActivity.class);
		text(orders, "Phone case");
		assertNull(text(root(orders), "USB cable"));
		// Each status tab reloads the list: paid holds only the cable, all holds both.
		click(orders.findViewById(R.id.orders_tab_paid));
		text(orders, "USB cable");
		assertNull(text(root(orders), "Phone case"));
		click(orders.findViewById(R.id.orders_tab_all));
		text(orders, "USB cable");
		text(orders, "Phone case");
	}

	@Test
	public void orderDetailShowsEachOrderAndWhatItAllows() throws Exception {
		signUp();
		buy("7");
		paid("8");
		MainActivity main = launch();
		tab(main, "Me");
		// The profile's counters show one order waiting for payment and one waiting for shipping.
		assertEquals("1", ((TextView) in(main, "To pay", R.id.user_order_item_count)).getText().toString());
		assertEquals("1", ((TextView) in(main, "To ship", R.id.user_order_item_count)).getText().toString());
		tap(text(main, "Orders"));
		OrdersActivity orders = next(OrdersActivity.class);
		tap(text(orders, "Cotton socks"));
		OrderDetailActivity detail = next(OrderDetailActivity.class);
		text(detail, "To pay");
		text(detail, "Ann  13800000000");
		assertTrue(detail.findViewById(R.id.order_detail_pay).isShown());
		assertFalse(detail.findViewById(R.id.order_detail_confirm).isShown());
		// The list screen is still open beneath the first detail screen, so its rows can be tapped
		// again.
		tap(text(orders, "Wool scarf"));
		detail = next(OrderDetailActivity.class);
		text(detail, "To ship");
		assertFalse(detail.findViewById(R.id.order_detail_pay).isShown());
		assertFalse(detail.findViewById(R.id.order_detail_confirm).isShown());
	}

	@Test
	public void shippedOrderIsListedTrackedAndReceived() throws Exception {
		signUp();
		ORDER order = buy("9");
		server.markPaid(order.id);
		MainActivity main = launch();
		tab(main, "Me");
		tap(text(main, "To ship"));
		OrdersActivity orders = next(OrdersActivity.class);
		// Paid but not yet sent, so neither the tracking nor the receipt button is shown.
		assertNull("not shipped yet", shown(root(orders), R.id.orders_item_logistics));
		assertNull("not shipped yet", shown(root(orders), R.id.orders_item_confirm));
		server.ship(order.id);
		// Switching tabs refetches, so the list sees the shipment made on the server just above.
		click(orders.findViewById(R.id.orders_tab_delivering));
		text(orders, "Shipped");
		click(shown(root(orders), R.id.orders_item_logistics));
		LogisticsDetailActivity logistics = next(LogisticsDetailActivity.class);
		text(logistics, "Shipped");
		text(logistics, "Paid, waiting for shipping");
		text(logistics, "Order placed");
		// The orders screen is still open under the tracking screen, so its receipt button can be
		// pressed next.
		click(shown(root(orders), R.id.orders_item_confirm));
		click(next(OrderTradeSuccessActivity.class).findViewById(R.id.go_order_detail));
		OrderDetailActivity detail = next(OrderDetailActivity.class);
		text(detail, "Received");
		click(detail.findViewById(R.id.order_detail_logistics));
		// After receipt the tracking shows delivery.
		text(next(LogisticsDetailActivity.class), "Delivered");
	}

	@Test
	public void confirmingReceiptMovesTheOrderToReceived() throws Exception {
		signUp();
		shipped("11");
		shipped("12");
		MainActivity main = launch();
		tab(main, "Me");
		tap(text(main, "To receive"));
		OrdersActivity orders = next(OrdersActivity.class);
		// in picks the receipt button of that product's own row, not the first one shown.
		click(in(orders, "Power bank", R.id.orders_item_confirm));
		OrderTradeSuccessActivity done = next(OrderTradeSuccessActivity.class);
		text(done, str(R.string.the_deal));
		assertNull(text(root(orders), "Power bank"));
		text(orders, "Wireless earbuds");
		// The received tab now lists it with the received status.
		click(orders.findViewById(R.id.orders_tab_deliveried));
		text(orders, "Power bank");
		text(orders, "Received");
	}

	/** The device's pictures as the media store lists them: the files of the pictures folder. */
	public static class Pictures extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor takes its columns from the caller's projection while each row adds two
			// values, a 1-based id and the file path in folder listing order, so a query must ask
			// for exactly two columns in that order or addRow throws.
			MatrixCursor cursor = new MatrixCursor(projection);
			// listFiles gives null when the folder is missing, so the test creates the folder
			// before any query.
			File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
			for (int i = 0; i < files.length; i++)
				cursor.addRow(new Object[] {i + 1L, files[i].getPath()});
			return cursor;
		}

		/**
		 * Only query returns data; the other operations report nothing.
		 */
		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Add photo, album, then the first n pictures of the wall, done. */
	private static void pickPhotos(EvaluateOrderActivity review, int n) throws Exception {
		click(review.findViewById(R.id.evaluate_item_add));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.avatar_album));
		PhotoWallActivity wall = next(PhotoWallActivity.class);
		AdapterView<?> grid = (AdapterView<?>) wall.findViewById(R.id.photo_wall_grid);
		// Only cells already laid out exist as children of the grid, so n must not exceed the
		// cells shown.
		for (int i = 0; i < n; i++)
			tap(grid.getChildAt(i));
		click(wall.findViewById(R.id.user_top_view_right));
		// Done finishes the wall, and back hands its selection to the review screen.
		back(review, wall);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void reviewGradesWritesAndAttachesAtMostFourPhotos() throws Exception {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		BufferedImage green = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		// An 8 by 8 picture of one colour, written five times, so any photo sampled later must
		// show that colour.
		for (int i = 0; i < 64; i++)
			green.setRGB(i % 8, i / 8, 0x2E8B57);
		for (int i = 0; i < 5; i++)
			ImageIO.write(green, "png", new File(dir, "photo" + i + ".png"));
		// Registered under the media authority so the picker's media queries reach the files just
		// written.
		Robolectric.setupContentProvider(Pictures.class, "media");
		signUp();
		shipped("3");
		MainActivity main = launch();
		tab(main, "Me");
		tap(text(main, "To receive"));
		click(shown(root(next(OrdersActivity.class)), R.id.orders_item_confirm));
		click(next(OrderTradeSuccessActivity.class).findViewById(R.id.go_evaluate));
		EvaluateOrderActivity review = next(EvaluateOrderActivity.class);
		click(in(review, "Green tea 250g", R.id.evaluate_item_medium));
		type(review, R.id.evaluate_item_content, "Fresh");
		pickPhotos(review, 2);
		// Two and then three more would make five, one over the limit: the toast appears, the
		// fourth slot shows and the add button hides.
		pickPhotos(review, 3);
		assertEquals("最多可添加4张图片", toast());
		assertTrue(review.findViewById(R.id.evaluate_item_image4).isShown());
		assertFalse(review.findViewById(R.id.evaluate_item_add).isShown());
		click(review.findViewById(R.id.evaluate_item_image1));
		SendImagePreviewActivity preview = next(SendImagePreviewActivity.class);
		// The preview's right action removes the first photo, leaving three, so slot four hides
		// and adding is offered again.
		click(preview.findViewById(R.id.user_top_view_right));
		click(preview.findViewById(R.id.user_top_view_back));
		back(review, preview);
		assertFalse(review.findViewById(R.id.evaluate_item_image4).isShown());
		assertTrue(review.findViewById(R.id.evaluate_item_add).isShown());
		View anonymous = shown(root(review), R.id.is_anonymous_layout);
		// Tapped three times: the state after the second tap is checked, and the third leaves it
		// on, so the review is sent as anonymous.
		click(anonymous);
		click(anonymous);
		assertTrue("a second tap undoes it", review.findViewById(R.id.is_anonymous_icon_not).isShown());
		click(anonymous);

		click(review.findViewById(R.id.user_top_view_right));
		assertEquals(str(R.string.evaluate_success), toast());
		next(EvaluateOrderSuccessActivity.class);
		// Reads the product's reviews through the app's model to check what the server stored.
		CommentModel comments = new CommentModel(app());
		call(r -> comments.commentList(r, "3", 0));
		REVIEW mine = comments.reviews.get(0);
		assertEquals("Fresh", mine.content);
		assertEquals(ENUM_REVIEW_GRADE.MEDIUM.value(), mine.grade);
		assertEquals(1, mine.is_anonymous);
		// Three photos remain after the removal, so photo3 is set and photo4 is empty.
		assertFalse("a third photo", mine.photo3.isEmpty());
		assertEquals("no fourth photo", "", mine.photo4);
		tap(text(main, "Orders"));
		text(next(OrdersActivity.class), "Completed");

		// the product's reviews show the photos the user chose
		tab(main, "Home");
		tap(text(main, "Green tea 250g"));
		GoodsDetailActivity product = next(GoodsDetailActivity.class);
		click(text(product, "Reviews"));
		ImageView photo = (ImageView) in(product, "Fresh", R.id.comment_image1);
		// The image loads in the background, so settling repeats until a drawable appears, at most
		// 20 times.
		for (int i = 0; i < 20 && photo.getDrawable() == null; i++)
			settle();
		// The PNG was written without alpha, so the loaded pixel comes back fully opaque in the
		// same colour.
		assertEquals(0xFF2E8B57, ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(4, 4));
	}
}
