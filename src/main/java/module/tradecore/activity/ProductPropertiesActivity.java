/*
 * Builds one clickable view for each attribute of every property and keeps three parallel lists
 * (view, its property, the attribute) so that a tap can be mapped back by index. Selections live
 * in the shared PropertiesDataCenter, keyed by property id joined to attribute id. choose updates
 * that store, and setAttr repaints every attribute, reprices, recounts stock and posts the state.
 * Minus and plus rewrite the amount field, which carries its own watcher. Confirm checks sign-in,
 * required choices and stock. It then either opens OrderConfirmActivity as a buy-now order or adds
 * the product to the cart, and the cart reply closes the screen.
 */
package module.tradecore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quanonix.franic.R;

import foundation.eventbus.EventBus;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import module.ImageLoaderUtils;
import module.brarilia.model.PropertiesDataCenter;
import module.user.activity.UserLoginActivity;

import brarilia.SESSION;
import brarilia.model.CartAddModel;
import brarilia.protocol.CART_GOODS;
import brarilia.protocol.PRODUCT;
import brarilia.protocol.PRODUCT_ATTRIBUTE;
import brarilia.protocol.PRODUCT_PROPERTY;
import brarilia.protocol.PRODUCT_SELECT_ATTACHMENT;
import brarilia.protocol.PRODUCT_SELECT_PROPERTIES;
import brarilia.protocol.PRODUCT_STOCK;

import uikit.component.BaseActivity;
import uikit.component.MyProgressDialog;
import uikit.component.ToastUtil;

/**
 * Chooses a product's properties and quantity, then adds it to the cart or buys it at once. The
 * price counts the chosen attributes; the stock is that of the chosen combination. Each change is
 * posted (10064, the choice and the quantity) for the product page; 10029 closes the screen.
 */
public class ProductPropertiesActivity extends BaseActivity implements View.OnClickListener, HttpApiResponse {
	public static final String PRODUCT = "product";
	public static final String IS_BUY = "is_buy";

	EditText mFooterEdit;
	PRODUCT mProduct;
	/**
	 * Stock of the current choice, refreshed by setAttr. Confirm rejects any amount above it.
	 */
	int mProductTotalCount;

	private boolean mIsBuy;
	private TextView mPrice;
	private TextView mStock;
	private PropertiesDataCenter mDataCenter;
	/**
	 * Parallel lists: index i holds an attribute's view, its property and the attribute itself.
	 * All three grow together in onCreate.
	 */
	private ArrayList<TextView> mAttrViews = new ArrayList<TextView>();
	private ArrayList<PRODUCT_PROPERTY> mAttrProperties = new ArrayList<PRODUCT_PROPERTY>();
	private ArrayList<PRODUCT_ATTRIBUTE> mAttrs = new ArrayList<PRODUCT_ATTRIBUTE>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_properties);
		// Registered for 10029, which closes the screen, and unregistered in onDestroy.
		EventBus.getDefault().register(this);
		mProduct = (PRODUCT) getIntent().getSerializableExtra(PRODUCT);
		mIsBuy = getIntent().getBooleanExtra(IS_BUY, false);
		mDataCenter = PropertiesDataCenter.getInstance();

		// Only the first photo's thumbnail is shown. A product without photos keeps the layout's
		// image.
		if (!mProduct.photos.isEmpty()) {
			ImageLoaderUtils.getInstance().setImage((SimpleDraweeView) findViewById(R.id.properties_image), mProduct.photos.get(0).thumb);
		}
		((TextView) findViewById(R.id.properties_name)).setText(mProduct.name);
		mPrice = (TextView) findViewById(R.id.properties_price);
		mPrice.setTextColor(ThemeCenter.getInstance().getPrimaryColor());
		mStock = (TextView) findViewById(R.id.properties_stock);

		ViewGroup box = (ViewGroup) findViewById(R.id.properties_container);
		LayoutInflater inflater = LayoutInflater.from(this);
		for (PRODUCT_PROPERTY property : mProduct.properties) {
			View item = inflater.inflate(R.layout.product_property_item, box, false);
			((TextView) item.findViewById(R.id.product_property_name)).setText(property.name);
			ViewGroup row = (ViewGroup) item.findViewById(R.id.product_property_attrs);
			for (PRODUCT_ATTRIBUTE attr : property.attrs) {
				TextView view = (TextView) inflater.inflate(R.layout.product_attr_item, row, false);
				view.setText(attr.attr_name);
				view.setOnClickListener(this);
				row.addView(view);
				mAttrViews.add(view);
				mAttrProperties.add(property);
				mAttrs.add(attr);
			}
			box.addView(item);
		}

		mFooterEdit = (EditText) findViewById(R.id.properties_amount);
		// Starts at 1, the lowest amount that confirm accepts.
		mFooterEdit.setText("1");
		mFooterEdit.addTextChangedListener(new ProductPropertiesTextWatcher(this));
		TextView confirm = (TextView) findViewById(R.id.properties_confirm);
		confirm.setText(mIsBuy ? R.string.buy_now : R.string.add_to_cart);
		confirm.setBackgroundColor(ThemeCenter.getInstance().getPrimaryColor());
		confirm.setOnClickListener(this);
		findViewById(R.id.properties_close).setOnClickListener(this);
		findViewById(R.id.properties_minus).setOnClickListener(this);
		findViewById(R.id.properties_plus).setOnClickListener(this);
		// Paints the initial state and posts it once, before any tap. Selections the shared data
		// center already holds show as chosen.
		setAttr();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEvent(Object event) {
		if (((Message) event).what == 10029) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// Attribute views are recognised by identity in mAttrViews. Any other view falls through
		// to the id switch.
		int index = mAttrViews.indexOf(v);
		if (index >= 0) {
			choose(mAttrProperties.get(index), mAttrs.get(index));
			setAttr();
			return;
		}
		switch (v.getId()) {
		case R.id.properties_close:
			finish();
			break;
		case R.id.properties_minus:
			// Minus has no lower bound here, so from 0 it writes -1. Plus has no upper bound.
			// Confirm enforces both limits.
			mFooterEdit.setText("" + (amount() - 1));
			break;
		case R.id.properties_plus:
			mFooterEdit.setText("" + (amount() + 1));
			break;
		case R.id.properties_confirm:
			confirm();
			break;
		}
	}

	/**
	 * Turns the attribute on or off; turning one on in a single-choice property turns its other
	 * attributes off.
	 */
	private void choose(PRODUCT_PROPERTY property, PRODUCT_ATTRIBUTE attr) {
		// The key is the two ids concatenated with no separator; for example, property 1 with
		// attribute 23 gives "123".
		String key = property.id + attr.id;
		PRODUCT_SELECT_ATTACHMENT attachment = new PRODUCT_SELECT_ATTACHMENT();
		attachment.propertiesId = property.id;
		attachment.attribute = attr;
		PRODUCT_SELECT_PROPERTIES ids = new PRODUCT_SELECT_PROPERTIES();
		ids.propertiesId = property.id;
		ids.attrsId = attr.id;
		// Only single-choice picks are added to the ids list. Multi-choice picks go only into the
		// selection map and the attachments.
		if (mDataCenter.getMapSelection(key)) {
			mDataCenter.putSelectionMap(key, false);
			mDataCenter.removeAttachmentList(attachment);
			mDataCenter.removeIds(ids);
		} else {
			if (!property.is_multiselect) {
				mDataCenter.singleSelectionCheck(property, 0);
				mDataCenter.addIds(ids);
			}
			mDataCenter.putSelectionMap(key, true);
			mDataCenter.addAttachmentList(attachment);
		}
	}

	/**
	 * Shows the choice, its price and stock, and posts them for the product page.
	 */
	void setAttr() {
		for (int i = 0; i < mAttrViews.size(); i++) {
			// Every attribute's colours are recomputed from the map, so attributes turned off by
			// singleSelectionCheck are repainted too.
			boolean selected = mDataCenter.getMapSelection(mAttrProperties.get(i).id + mAttrs.get(i).id);
			mAttrViews.get(i).setBackgroundColor(selected ? ThemeCenter.getInstance().getPrimaryColor()
					: ThemeCenter.getInstance().getDisabledLightColor());
			mAttrViews.get(i).setTextColor(selected ? ThemeCenter.getInstance().getPrimaryBtnTextColor()
					: ThemeCenter.getInstance().getTextColor());
		}
		List<PRODUCT_SELECT_ATTACHMENT> chosen = mDataCenter.getAttachmentList(mProduct);
		mProductTotalCount = stock();
		mPrice.setText(getString(R.string.RMB_one) + price(chosen));
		mStock.setText(getString(R.string.properties_stock) + mProductTotalCount);

		Message msg = new Message();
		msg.what = 10064;
		msg.obj = chosen;
		// The amount as typed; an empty field posts 0.
		msg.arg1 = amount();
		EventBus.getDefault().post(msg);
	}

	private String price(List<PRODUCT_SELECT_ATTACHMENT> chosen) {
		// Base price plus each chosen attribute's price, with empty prices counted as 0. For
		// example, 99.00 with attributes at 5 and 10.5 gives "114.50". Locale.US keeps a dot as
		// the decimal mark.
		double price = number(mProduct.current_price);
		for (PRODUCT_SELECT_ATTACHMENT attachment : chosen) {
			price += number(attachment.attribute.attr_price);
		}
		return String.format(Locale.US, "%.2f", price);
	}

	private static double number(String text) {
		return TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text);
	}

	/**
	 * The stock of the chosen single-choice attributes (their ids joined by "|", in property
	 * order); the product's stock while a choice is missing or the product has no stock table.
	 */
	private int stock() {
		// For example, single-choice properties with chosen attributes 12 and 30 give the key
		// "12|30", which is compared with each stock row's goods_attr.
		StringBuilder key = new StringBuilder();
		for (PRODUCT_PROPERTY property : mProduct.properties) {
			if (!property.is_multiselect) {
				String id = chosenAttr(property);
				if (id == null) {
					return mProduct.good_stock;
				}
				key.append(key.length() > 0 ? "|" : "").append(id);
			}
		}
		for (PRODUCT_STOCK stock : mProduct.stock) {
			if (key.toString().equals(stock.goods_attr)) {
				return stock.stock_number;
			}
		}
		// With a stock table but no matching row, the combination counts as out of stock (0).
		return mProduct.stock.isEmpty() ? mProduct.good_stock : 0;
	}

	private String chosenAttr(PRODUCT_PROPERTY property) {
		// Returns the first selected attribute in list order, or null when none is selected.
		for (PRODUCT_ATTRIBUTE attr : property.attrs) {
			if (mDataCenter.getMapSelection(property.id + attr.id)) {
				return attr.id;
			}
		}
		return null;
	}

	private int amount() {
		String text = mFooterEdit.getText().toString();
		// Empty text counts as 0. Text that is not a number would throw NumberFormatException.
		return text.length() == 0 ? 0 : Integer.parseInt(text);
	}

	private void confirm() {
		// When not signed in, this opens login and leaves this screen open without adding
		// anything.
		if (!SESSION.getInstance().getIsLogin()) {
			startActivity(new Intent(this, UserLoginActivity.class));
			return;
		}
		for (PRODUCT_PROPERTY property : mProduct.properties) {
			// A single-choice property that has attributes must have one chosen. The toast names
			// the first such property still missing a choice.
			if (!property.is_multiselect && !property.attrs.isEmpty() && chosenAttr(property) == null) {
				ToastUtil.toastShow(this, getString(R.string.properties_choose) + property.name);
				return;
			}
		}
		int amount = amount();
		// The quantity must be between 1 and the choice's stock, so with stock 0 nothing passes.
		if (amount < 1 || amount > mProductTotalCount) {
			ToastUtil.toastShow(this, R.string.product_stock_error);
			return;
		}
		List<PRODUCT_SELECT_ATTACHMENT> chosen = mDataCenter.getAttachmentList(mProduct);
		ArrayList<String> ids = new ArrayList<String>();
		StringBuilder names = new StringBuilder();
		// Attribute ids are sent to the server. The names, comma-joined, become the property text
		// of the order line.
		for (PRODUCT_SELECT_ATTACHMENT attachment : chosen) {
			ids.add(attachment.attribute.id);
			names.append(names.length() > 0 ? "," : "").append(attachment.attribute.attr_name);
		}
		// Buy-now hands one CART_GOODS to OrderConfirmActivity with FAST_BUY set. This screen
		// stays open until 10029 arrives or it is closed.
		if (mIsBuy) {
			CART_GOODS goods = new CART_GOODS();
			goods.product = mProduct;
			goods.property = names.toString();
			goods.attrs = TextUtils.join(",", ids);
			goods.amount = amount;
			// Unit price including attributes, as text. OrderConfirmActivity multiplies it by the
			// amount for its local goods total.
			goods.price = price(chosen);
			ArrayList<CART_GOODS> list = new ArrayList<CART_GOODS>();
			list.add(goods);
			Intent intent = new Intent(this, OrderConfirmActivity.class);
			intent.putExtra(OrderConfirmActivity.SHOP_ID, mProduct.shop);
			intent.putExtra(OrderConfirmActivity.GOODS, list);
			intent.putExtra(OrderConfirmActivity.FAST_BUY, true);
			startActivity(intent);
		} else {
			// The cart reply arrives in OnHttpResponse.
			new CartAddModel(this).add(this, mProduct.id, ids, amount, new MyProgressDialog(this).mDialog);
		}
	}

	/**
	 * Added to the cart: says so, has the cart badge recounted (10042) and closes.
	 */
	@Override
	public void OnHttpResponse(HttpApi api) {
		ToastUtil.toastShow(this, R.string.properties_added);
		Message msg = new Message();
		msg.what = 10042;
		EventBus.getDefault().post(msg);
		finish();
	}
}
