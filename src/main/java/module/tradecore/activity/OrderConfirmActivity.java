/*
 * Collects the choices for one order and keeps the server's price in step with them. onCreate
 * reads the extras and wires the rows. It starts loading the address list, and the invoice status
 * when invoices are enabled, then asks for a first price. Each later change, whether from a
 * picker's result, the address-list reply, an ADDRESS_CHANGE event or an edit of the points field,
 * goes through showChoices and then getPrice. OnHttpResponse tells replies apart by the class of
 * the api object. Submit requires an address and a shipping method, then calls the buy-now or the
 * cart checkout model. On success the cart's selection is cleared, CLEAN_ORDER_ACTIVITY is posted
 * and the cashier replaces this screen.
 */
package module.tradecore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import appcore.utility.model.AppDataCenter;
import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.eventbus.EventBus;
import foundation.helper.Utils;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;
import java.util.Arrays;

import module.brarilia.adapter.OrderConfirmGoodsAdapter;
import module.brarilia.adapter.PromosAdapter;
import module.brarilia.model.CartDataCenter;
import module.tradecore.CustomMessageConstant;

import brarilia.model.CheckoutCartModel;
import brarilia.model.ConsigneeListModel;
import brarilia.model.FastbuyProductPurchaseModel;
import brarilia.model.InvoiceStatusModel;
import brarilia.model.OrderPriceModel;
import brarilia.protocol.CART_GOODS;
import brarilia.protocol.CASHGIFT;
import brarilia.protocol.CONSIGNEE;
import brarilia.protocol.COUPON;
import brarilia.protocol.EcapiCartCheckoutApi;
import brarilia.protocol.EcapiConsigneeListApi;
import brarilia.protocol.EcapiInvoiceStatusGetApi;
import brarilia.protocol.EcapiOrderPriceApi;
import brarilia.protocol.EcapiProductPurchaseApi;
import brarilia.protocol.INVOICE_CONTENT;
import brarilia.protocol.INVOICE_TYPE;
import brarilia.protocol.ORDER;
import brarilia.protocol.ORDER_PRODUCT;
import brarilia.protocol.REGION;
import brarilia.protocol.SHIPPING_PRODUCT;
import brarilia.protocol.SHIPPING_VENDOR;

import uikit.component.BaseActivity;
import uikit.component.MyProgressDialog;
import uikit.component.ToastUtil;

/**
 * Order confirmation: the goods of one shop (the cart's selection, or one product bought at once)
 * with the address, shipping, coupon, cash gift, points, invoice and note chosen here, priced by
 * the server on every change. Submitting places the order and opens the cashier.
 * Extras: SHOP_ID, GOODS (ArrayList of CART_GOODS; a cart line's id, or for buy-now the product,
 * property text, comma-joined attr ids in attrs, amount and price) and FAST_BUY (true for buy-now).
 */
public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener, HttpApiResponse {
	public static final String SHOP_ID = "shop_id";
	public static final String GOODS = "goods";
	public static final String FAST_BUY = "fast_buy";

	/**
	 * Request codes tell onActivityResult which picker answered, so each must be distinct.
	 */
	private static final int REQUEST_ADDRESS = 1;
	private static final int REQUEST_SHIPPING = 2;
	private static final int REQUEST_COUPON = 3;
	private static final int REQUEST_CASHGIFT = 4;
	private static final int REQUEST_INVOICE = 5;

	private TextView mConsigneeText;
	private TextView mAddressText;
	private TextView mShippingText;
	private TextView mCouponText;
	private TextView mCashgiftText;
	private TextView mInvoiceText;
	private View mInvoiceLayout;
	private EditText mScore;
	private EditText mComment;
	private ListView mPromos;
	private TextView mProductPrice;
	private TextView mShippingPrice;
	private TextView mTotal;

	private String mShopId;
	private ArrayList<CART_GOODS> mGoods;
	private boolean mFastBuy;
	private CONSIGNEE mConsignee;
	private SHIPPING_VENDOR mShipping;
	private COUPON mCoupon;
	private CASHGIFT mCashgift;
	/**
	 * True when the order should carry an invoice. InvoiceActivity's INVOICE_NEED extra holds the
	 * opposite value, so it is negated both when sent and when read back.
	 */
	private boolean mInvoiceNeed;
	private INVOICE_TYPE mInvoiceType;
	private INVOICE_CONTENT mInvoiceContent;
	private String mInvoiceTitle;

	private ConsigneeListModel mConsigneeListModel;
	private OrderPriceModel mOrderPriceModel;
	private InvoiceStatusModel mInvoiceStatusModel;
	private CheckoutCartModel mCheckoutCartModel;
	private FastbuyProductPurchaseModel mFastbuyModel;
	private MyProgressDialog mProDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_confirm);
		mShopId = getIntent().getStringExtra(SHOP_ID);
		// If the extra is missing this is null, and the first getPrice call would throw while
		// iterating it.
		mGoods = (ArrayList<CART_GOODS>) getIntent().getSerializableExtra(GOODS);
		mFastBuy = getIntent().getBooleanExtra(FAST_BUY, false);

		ImageView back = (ImageView) findViewById(R.id.user_top_view_back);
		((TextView) findViewById(R.id.user_top_view_title)).setText(R.string.order_confirm);
		mConsigneeText = (TextView) findViewById(R.id.order_confirm_consignee);
		mAddressText = (TextView) findViewById(R.id.order_confirm_address_text);
		mShippingText = (TextView) findViewById(R.id.order_confirm_shipping_text);
		mCouponText = (TextView) findViewById(R.id.order_confirm_coupon_text);
		mCashgiftText = (TextView) findViewById(R.id.order_confirm_cashgift_text);
		mInvoiceText = (TextView) findViewById(R.id.order_confirm_invoice_text);
		mInvoiceLayout = findViewById(R.id.order_confirm_invoice);
		mScore = (EditText) findViewById(R.id.order_confirm_score);
		mComment = (EditText) findViewById(R.id.order_confirm_comment);
		mPromos = (ListView) findViewById(R.id.order_confirm_promos);
		mProductPrice = (TextView) findViewById(R.id.order_confirm_product_price);
		mShippingPrice = (TextView) findViewById(R.id.order_confirm_shipping_price);
		mTotal = (TextView) findViewById(R.id.order_confirm_total);
		TextView submit = (TextView) findViewById(R.id.order_confirm_submit);
		((ListView) findViewById(R.id.order_confirm_goods)).setAdapter(new OrderConfirmGoodsAdapter(this, mGoods));

		View coupon = findViewById(R.id.order_confirm_coupon);
		View cashgift = findViewById(R.id.order_confirm_cashgift);
		// The coupon, cash gift and points rows appear only when the app data center enables them.
		// A hidden points field still reads as empty text when pricing and submitting.
		coupon.setVisibility(AppDataCenter.getInstance().isCouponEnable() ? View.VISIBLE : View.GONE);
		cashgift.setVisibility(AppDataCenter.getInstance().isCashgiftEnable() ? View.VISIBLE : View.GONE);
		mScore.setVisibility(AppDataCenter.getInstance().isScoreEnable() ? View.VISIBLE : View.GONE);
		mTotal.setTextColor(ThemeCenter.getInstance().getProminentColor());
		submit.setBackgroundColor(ThemeCenter.getInstance().getPrimaryColor());
		submit.setTextColor(ThemeCenter.getInstance().getPrimaryBtnTextColor());

		back.setOnClickListener(this);
		findViewById(R.id.order_confirm_address).setOnClickListener(this);
		findViewById(R.id.order_confirm_shipping).setOnClickListener(this);
		coupon.setOnClickListener(this);
		cashgift.setOnClickListener(this);
		mInvoiceLayout.setOnClickListener(this);
		submit.setOnClickListener(this);
		// Every edit of the points field, each keystroke included, sends a new price request.
		mScore.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				getPrice();
			}
		});

		mProDialog = new MyProgressDialog(this);
		mOrderPriceModel = new OrderPriceModel(this);
		mCheckoutCartModel = new CheckoutCartModel(this);
		mFastbuyModel = new FastbuyProductPurchaseModel(this);
		mConsigneeListModel = new ConsigneeListModel(this);
		mConsigneeListModel.getConsigneeLists(this, mProDialog.mDialog, true);
		// Without invoice support the status request is never sent, this model stays null, and the
		// invoice row keeps the visibility set in the layout.
		if (AppDataCenter.getInstance().isInvoiceEnable()) {
			mInvoiceStatusModel = new InvoiceStatusModel(this);
			mInvoiceStatusModel.getInvoiceStatus(this);
		}
		// Registered so that onEvent receives ADDRESS_CHANGE. The check prevents registering
		// twice.
		if (!EventBus.getDefault().isregister(this))
			EventBus.getDefault().register(this);
		// The first price is requested before any address or shipping method is known. A second
		// request follows when the address list arrives.
		showChoices();
		getPrice();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.user_top_view_back:
				finish();
				break;
			case R.id.order_confirm_address:
				intent = new Intent(this, AddressSelectActivity.class);
				intent.putExtra(AddressSelectActivity.CONSIGNEE, mConsignee);
				startActivityForResult(intent, REQUEST_ADDRESS);
				break;
			case R.id.order_confirm_shipping:
				// The shipping picker receives each product id with its quantity as text, plus the
				// shop and the chosen address id, which is null when none is chosen.
				ArrayList<SHIPPING_PRODUCT> products = new ArrayList<SHIPPING_PRODUCT>();
				for (CART_GOODS goods : mGoods) {
					SHIPPING_PRODUCT product = new SHIPPING_PRODUCT();
					product.goods_id = goods.product.id;
					product.num = "" + goods.amount;
					products.add(product);
				}
				intent = new Intent(this, ShippingActivity.class);
				intent.putExtra(ShippingActivity.SHIPPING, mShipping);
				intent.putExtra(ShippingActivity.SHOP_ID, mShopId);
				intent.putExtra(ShippingActivity.PRODUCT_IDS, products);
				intent.putExtra(ShippingActivity.ADDRESS_ID, mConsignee == null ? null : mConsignee.id);
				startActivityForResult(intent, REQUEST_SHIPPING);
				break;
			case R.id.order_confirm_coupon:
				intent = new Intent(this, AvaliableCouponActivity.class);
				intent.putExtra(AvaliableCouponActivity.SHOP_ID, mShopId);
				// Coupons and cash gifts are offered against the local goods total from
				// goodsTotal, not the server's price.
				intent.putExtra(AvaliableCouponActivity.GOODS_TOTAL, goodsTotal());
				intent.putExtra(AvaliableCouponActivity._COUPON, mCoupon);
				startActivityForResult(intent, REQUEST_COUPON);
				break;
			case R.id.order_confirm_cashgift:
				intent = new Intent(this, AvaliableCashgiftActivity.class);
				intent.putExtra(AvaliableCashgiftActivity.SHOP_ID, mShopId);
				intent.putExtra(AvaliableCashgiftActivity.GOODS_TOTAL, goodsTotal());
				intent.putExtra(AvaliableCashgiftActivity._CASHGIFT, mCashgift);
				startActivityForResult(intent, REQUEST_CASHGIFT);
				break;
			case R.id.order_confirm_invoice:
				intent = new Intent(this, InvoiceActivity.class);
				// Sent negated; see mInvoiceNeed.
				intent.putExtra(InvoiceActivity.INVOICE_NEED, !mInvoiceNeed);
				intent.putExtra(InvoiceActivity.INVOICE_TPYE, mInvoiceType);
				intent.putExtra(InvoiceActivity.INVOICE_CONTENT, mInvoiceContent);
				intent.putExtra(InvoiceActivity.INVOICE_HEADER, mInvoiceTitle);
				startActivityForResult(intent, REQUEST_INVOICE);
				break;
			case R.id.order_confirm_submit:
				// The address is checked first, then shipping. Coupon, cash gift, points, invoice
				// and note are all optional.
				if (mConsignee == null) {
					ToastUtil.toastShow(this, R.string.choose_address);
				} else if (mShipping == null) {
					ToastUtil.toastShow(this, R.string.choose_shipping);
				} else if (mFastBuy) {
					// Buy-now reads only the first line. Its attrs string is split back into
					// attribute ids, and an empty attrs yields a list holding one empty string.
					CART_GOODS goods = mGoods.get(0);
					mFastbuyModel.fastBuy(this, mShopId, "android", mConsignee.id, mShipping.id, invoiceType(), invoiceContent(),
							invoiceTitle(), mCashgift, mCoupon, mComment.getText().toString(), mScore.getText().toString(),
							goods.product.id, new ArrayList<String>(Arrays.asList(goods.attrs.split(","))), goods.amount, mProDialog.mDialog);
				} else {
					// Cart checkout sends only the cart line ids, one per GOODS item.
					ArrayList<String> ids = new ArrayList<String>();
					for (CART_GOODS goods : mGoods)
						ids.add(goods.id);
					mCheckoutCartModel.checkout(this, mShopId, "android", mConsignee.id, mShipping.id, invoiceType(), invoiceContent(),
							invoiceTitle(), mCashgift, mCoupon, mComment.getText().toString(), mScore.getText().toString(), ids,
							mProDialog.mDialog);
				}
				break;
		}
	}

	/**
	 * The three invoice values are sent only while an invoice is wanted. Otherwise they go as
	 * null, even if values were chosen earlier.
	 */
	private INVOICE_TYPE invoiceType() {
		return mInvoiceNeed ? mInvoiceType : null;
	}

	private INVOICE_CONTENT invoiceContent() {
		return mInvoiceNeed ? mInvoiceContent : null;
	}

	private String invoiceTitle() {
		return mInvoiceNeed ? mInvoiceTitle : null;
	}

	/**
	 * Sums price times amount for each line, for example 12.50 × 2 + 3.00 × 1 = 28.00. A price
	 * that is not a number throws NumberFormatException.
	 */
	private double goodsTotal() {
		double total = 0;
		for (CART_GOODS goods : mGoods)
			total += Double.parseDouble(goods.price) * goods.amount;
		return total;
	}

	/** Asks the server for the price of the order as chosen now. */
	private void getPrice() {
		// Each line becomes an ORDER_PRODUCT with its product id, its attribute ids split from the
		// comma-joined attrs, and its amount as text.
		ArrayList<ORDER_PRODUCT> products = new ArrayList<ORDER_PRODUCT>();
		for (CART_GOODS goods : mGoods) {
			ORDER_PRODUCT product = new ORDER_PRODUCT();
			product.goods_id = goods.product.id;
			product.property = new ArrayList<String>(Arrays.asList(goods.attrs.split(",")));
			product.num = "" + goods.amount;
			products.add(product);
		}
		// An unchosen address, shipping method, coupon or cash gift goes as null, and the points
		// go as typed, possibly empty. The reply is handled in the EcapiOrderPriceApi branch.
		mOrderPriceModel.getOrderPrice(this, mShopId, mConsignee, mShipping, mCashgift, mCoupon, mScore.getText().toString(), products, null);
	}

	private void showChoices() {
		// With no address, the name row prompts the user to choose one and the address line is
		// blanked.
		if (mConsignee == null) {
			mConsigneeText.setText(R.string.choose_address);
			mAddressText.setText("");
		} else {
			mConsigneeText.setText(mConsignee.name + "  " + mConsignee.mobile);
			StringBuilder address = new StringBuilder();
			for (REGION region : mConsignee.regions)
				address.append(region.name).append(" ");
			// Each region name is followed by a space, so regions A and B with address X show as
			// "A B X".
			mAddressText.setText(address + mConsignee.address);
		}
		mShippingText.setText(mShipping == null ? "" : mShipping.name);
		mCouponText.setText(mCoupon == null ? getString(R.string.nothing) : mCoupon.name);
		mCashgiftText.setText(mCashgift == null ? getString(R.string.nothing) : mCashgift.name);
		// With an invoice, this shows the title followed by the content's name, or the title alone
		// when no content is chosen.
		mInvoiceText.setText(!mInvoiceNeed ? getString(R.string.no_invoice)
				: mInvoiceTitle + " " + (mInvoiceContent == null ? "" : mInvoiceContent.name));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker, or one that returns no data, leaves every choice unchanged and skips
		// repricing.
		if (resultCode != RESULT_OK || data == null)
			return;
		if (requestCode == REQUEST_ADDRESS) {
			mConsignee = (CONSIGNEE) data.getSerializableExtra(AddressSelectActivity.CONSIGNEE);
		} else if (requestCode == REQUEST_SHIPPING) {
			mShipping = (SHIPPING_VENDOR) data.getSerializableExtra(ShippingActivity.SHIPPING);
		} else if (requestCode == REQUEST_COUPON) {
			// RESULT_OK without a coupon means no coupon.
			mCoupon = (COUPON) data.getSerializableExtra(AvaliableCouponActivity._COUPON);
		} else if (requestCode == REQUEST_CASHGIFT) {
			// As with the coupon, an OK result without a cash gift clears the cash gift.
			mCashgift = (CASHGIFT) data.getSerializableExtra(AvaliableCashgiftActivity._CASHGIFT);
		} else if (requestCode == REQUEST_INVOICE) {
			// A missing INVOICE_NEED extra reads as true, which sets mInvoiceNeed to false.
			mInvoiceNeed = !data.getBooleanExtra(InvoiceActivity.INVOICE_NEED, true);
			mInvoiceType = (INVOICE_TYPE) data.getSerializableExtra(InvoiceActivity.INVOICE_TPYE);
			mInvoiceContent = (INVOICE_CONTENT) data.getSerializableExtra(InvoiceActivity.INVOICE_CONTENT);
			mInvoiceTitle = data.getStringExtra(InvoiceActivity.INVOICE_HEADER);
		}
		// Every accepted result redraws the choices and asks for a new price.
		showChoices();
		getPrice();
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		// Replies are matched by exact api class, and a reply of any other class is ignored.
		if (api.getClass() == EcapiConsigneeListApi.class) {
			// The default address, else the first one.
			for (CONSIGNEE consignee : mConsigneeListModel.consignees)
				if (mConsignee == null || consignee.is_default)
					mConsignee = consignee;
			// An address set earlier is kept only when the list has no default. With several
			// defaults, the last one in the list wins.
			showChoices();
			getPrice();
		} else if (api.getClass() == EcapiInvoiceStatusGetApi.class) {
			// The invoice row shows only when the server reports is_provided as 1.
			mInvoiceLayout.setVisibility(mInvoiceStatusModel.is_provided == 1 ? View.VISIBLE : View.GONE);
		} else if (api.getClass() == EcapiOrderPriceApi.class) {
			// Each price reply rewrites the three amounts with the currency sign and rebuilds the
			// promos list.
			mProductPrice.setText(getString(R.string.RMB_one) + Utils.formatBalance(mOrderPriceModel.order_price.product_price));
			mShippingPrice.setText(getString(R.string.RMB_one) + Utils.formatBalance(mOrderPriceModel.order_price.shipping_price));
			mTotal.setText(getString(R.string.total) + getString(R.string.RMB_one) + Utils.formatBalance(mOrderPriceModel.order_price.total_price));
			mPromos.setAdapter(new PromosAdapter(this, mOrderPriceModel.order_price.promos));
		} else if (api.getClass() == EcapiCartCheckoutApi.class || api.getClass() == EcapiProductPurchaseApi.class) {
			// The order is read from whichever model submitted it, chosen by mFastBuy.
			ORDER order = mFastBuy ? mFastbuyModel.order : mCheckoutCartModel.order;
			// Runs for buy-now orders as well as cart orders.
			CartDataCenter.getInstance().clearSelect();
			Message msg = new Message();
			// Broadcast on the event bus before the cashier opens.
			msg.what = CustomMessageConstant.CLEAN_ORDER_ACTIVITY;
			EventBus.getDefault().post(msg);
			Intent intent = new Intent(this, PayListActivity.class);
			intent.putExtra(PayListActivity.ORDER, order);
			// Tells the cashier that it was opened from order confirmation.
			intent.putExtra(PayListActivity.SOURCE_TYPE, OrdersActivity.ORDER_CONFIRM);
			startActivity(intent);
			// This screen finishes, so going back from the cashier does not return here.
			finish();
		}
	}

	/** AddressSelectActivity posts the address it keeps after each reload (null when none is left). */
	public void onEvent(Object event) {
		// Every posted event is cast to Message, so an event of another type would throw here.
		Message msg = (Message) event;
		if (msg.what == CustomMessageConstant.ADDRESS_CHANGE) {
			// A null address clears the choice, and submitting then asks for an address again.
			mConsignee = (CONSIGNEE) msg.obj;
			showChoices();
			getPrice();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters so the bus no longer calls a destroyed activity.
		if (EventBus.getDefault().isregister(this))
			EventBus.getDefault().unregister(this);
	}
}
