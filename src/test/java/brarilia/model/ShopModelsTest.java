package brarilia.model;

import static org.junit.Assert.*;

import android.content.Context;

import app.AppTestCase;

import appcore.utility.NetworkErrorHandler;
import appcore.utility.NetworkErrorListener;

import brarilia.SESSION;
import brarilia.protocol.CART_GOODS;
import brarilia.protocol.CONSIGNEE;
import brarilia.protocol.ENUM_ORDER_STATUS;
import brarilia.protocol.ENUM_SORT_KEY;
import brarilia.protocol.ENUM_SORT_VALUE;
import brarilia.protocol.EcapiAuthSigninApi;
import brarilia.protocol.EcapiCartAddApi;
import brarilia.protocol.EcapiConsigneeAddApi;
import brarilia.protocol.EcapiProductListApi;


import foundation.network.vender.androidquery.callback.AjaxStatus;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;
import foundation.network.wrapper.NetworkCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The API models as the screens call them, against the ECAPI stand-in. */
public class ShopModelsTest extends AppTestCase {
	private static final String PASSWORD = "secret1";
	private static int users;

	private final List<String> errors = new ArrayList<String>();
	private Context ctx;

	@Before
	public void setUp() {
		ctx = RuntimeEnvironment.getApplication();
		NetworkErrorHandler.networkErrorListener = new NetworkErrorListener() {
			public boolean handleHttpError(NetworkCallback cb, String url, JSONObject json, AjaxStatus status) {
				return true;
			}

			public boolean handleAppError(Context c, String url, int code, String desc) {
				errors.add(code + " " + url);
				return true;
			}
		};
	}

	@After
	public void tearDown() {
		NetworkErrorHandler.networkErrorListener = null;
	}

	/** Sends through the model and idles the main looper until the listener or the error handler is reached. */
	@SuppressWarnings("unchecked")
	private <T extends HttpApi> T call(Consumer<HttpApiResponse> send) throws Exception {
		HttpApi[] got = new HttpApi[1];
		int n = errors.size();
		send.accept(api -> got[0] = api);
		for (long end = System.currentTimeMillis() + 10000; got[0] == null && errors.size() == n; Thread.sleep(5)) {
			assertTrue("no reply", System.currentTimeMillis() < end);
			ShadowLooper.idleMainLooper();
		}
		return (T) got[0];
	}

	private String signUp() throws Exception {
		String name = "user" + ++users;
		assertNotNull(call(r -> new UserSignupEmailModel(ctx).signByEmail(r, name, PASSWORD, name + "@mail.test")));
		return name;
	}

	private EcapiAuthSigninApi signIn(String name, String password) throws Exception {
		return call(r -> new UserSigninModel(ctx).signin(r, name, password, null));
	}

	private CART_GOODS addToCart(String product, int amount, String... property) throws Exception {
		EcapiCartAddApi api = call(r -> new CartAddModel(ctx).add(r, product, new ArrayList<String>(List.of(property)), amount, null));
		return api.response.goods;
	}

	private CONSIGNEE addConsignee(String name) throws Exception {
		EcapiConsigneeAddApi api = call(r -> new ConsigneeAddModel(ctx).addConsignee(r, name, "13800000000", "110105", "1 Main Street", "100020", null));
		return api.response.consignee;
	}

	private ArrayList<CONSIGNEE> consignees() throws Exception {
		ConsigneeListModel m = new ConsigneeListModel(ctx);
		assertNotNull(call(r -> m.getConsigneeLists(r, null, false)));
		return m.consignees;
	}

	@Test
	public void signUpThenSignInSetsToken() throws Exception {
		String name = signUp();
		String signupToken = SESSION.getInstance().getToken();
		assertFalse(signupToken.isEmpty());
		SESSION.getInstance().clear();

		EcapiAuthSigninApi api = signIn(name, PASSWORD);
		assertEquals(api.response.token, SESSION.getInstance().getToken());
		assertFalse(SESSION.getInstance().getToken().isEmpty());
		assertNotEquals(signupToken, SESSION.getInstance().getToken());
		assertTrue(SESSION.getInstance().getIsLogin());
		assertEquals(name, api.response.user.username);
	}

	@Test
	public void wrongPasswordReachesErrorHandlerWithoutToken() throws Exception {
		String name = signUp();
		SESSION.getInstance().clear();

		assertNull(signIn(name, "wrong"));
		assertEquals(List.of("400 " + EcapiAuthSigninApi.apiURI), errors);
		assertEquals("", SESSION.getInstance().getToken());
		assertFalse(SESSION.getInstance().getIsLogin());
	}

	@Test
	public void cartAddUpdateAndGet() throws Exception {
		signUp();
		CART_GOODS added = addToCart("2", 1, "201");
		assertEquals(1, added.amount);

		assertNotNull(call(r -> new CartModifyModel(ctx).modify(r, added.id, 3, null)));
		CartInfoModel cart = new CartInfoModel(ctx);
		assertNotNull(call(r -> cart.info(r)));
		assertEquals(1, cart.cart.size());
		CART_GOODS got = cart.cart.get(0).goods.get(0);
		assertEquals(added.id, got.id);
		assertEquals("2", got.product.id);
		assertEquals(3, got.amount);
	}

	@Test
	public void checkoutCreatesOrderShownInOrderList() throws Exception {
		signUp();
		CONSIGNEE to = addConsignee("Ann");
		CART_GOODS goods = addToCart("3", 2);
		CheckoutCartModel checkout = new CheckoutCartModel(ctx);
		assertNotNull(call(r -> checkout.checkout(r, goods.product.shop, "android", to.id, "1", null, null, "", null, null, null, "",
				new ArrayList<String>(List.of(goods.id)), null)));
		assertEquals(ENUM_ORDER_STATUS.CREATED.value(), checkout.order.status);

		OrderListModel list = new OrderListModel(ctx);
		assertNotNull(call(r -> list.getOrders(r, ENUM_ORDER_STATUS.ALL.value())));
		assertEquals(1, list.orders.size());
		assertEquals(checkout.order.id, list.orders.get(0).id);
		assertEquals(2, list.orders.get(0).goods.get(0).total_amount);
	}

	@Test
	public void consigneeAddSetDefaultAndDelete() throws Exception {
		signUp();
		CONSIGNEE first = addConsignee("Ann"), second = addConsignee("Bob");
		assertTrue(first.is_default);
		assertFalse(second.is_default);

		assertNotNull(call(r -> new ConsigneeSetDefaultModel(ctx).setDefaultConsignee(r, second.id, null)));
		ArrayList<CONSIGNEE> all = consignees();
		assertEquals(2, all.size());
		assertFalse(all.get(0).is_default);
		assertTrue(all.get(1).is_default);

		assertNotNull(call(r -> new ConsigneeDeleteModel(ctx).removeConsignee(r, second.id, null)));
		all = consignees();
		assertEquals(1, all.size());
		assertEquals(first.id, all.get(0).id);
	}

	@Test
	public void productListPagesUntilNoMore() throws Exception {
		ProductListModel m = new ProductListModel(ctx);
		EcapiProductListApi api;
		int pages = 0;
		do {
			api = call(r -> m.getSortProductsNext(r, ENUM_SORT_KEY.SALE.value(), ENUM_SORT_VALUE.DESC.value(), null, null, null, null));
			assertEquals(++pages, api.response.paged.page);
		} while (api.response.paged.more == 1);
		assertEquals(api.response.paged.total, m.products.size());
		assertEquals((m.products.size() + 9) / 10, pages);
	}
}
