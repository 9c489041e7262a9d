/*
 * The selection lives in CartDataCenter's select map, keyed by goods id; this view reads it to
 * draw the check box and asks the center to choose or unchoose. Amount changes go to the server
 * first. The shown amount and the center's totals change only when the update response arrives,
 * with mNewAmount carrying the requested value until then. Delete asks for confirmation and sends
 * the removal. On its response, the goods leaves the selection before the message is posted.
 * onFinishInflate must run before bindData, and bindData before any tap.
 */
package module.brarilia.view;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quanonix.franic.R;

import foundation.eventbus.EventBus;
import foundation.helper.Utils;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.ImageLoaderUtils;
import module.brarilia.model.CartDataCenter;
import module.tradecore.CustomMessageConstant;

import brarilia.model.CartModifyModel;
import brarilia.model.CartRemoveModel;
import brarilia.protocol.CART_GOODS;
import brarilia.protocol.CART_GOODS_GROUP;
import brarilia.protocol.EcapiCartDeleteApi;
import brarilia.protocol.EcapiCartUpdateApi;

import uikit.component.MyDialog;
import uikit.component.MyProgressDialog;
import uikit.component.ToastUtil;

/**
 * One cart row: a check box for the selection in CartDataCenter, the goods, a +/- amount that is
 * saved at once, and delete. A removal posts CART_GOODS_REMOVE so the cart reloads.
 */
public class ShopCartGoodsView extends LinearLayout implements View.OnClickListener, HttpApiResponse {
	private ImageView mCheck;
	private SimpleDraweeView mImage;
	private TextView mName;
	private TextView mProperty;
	private TextView mPrice;
	private ImageView mMinus;
	private TextView mAmount;
	private ImageView mPlus;
	private ImageView mDelete;
	private CART_GOODS mGoods;
	private CART_GOODS_GROUP mGroup;
	/**
	 * The amount asked for in the latest update request, applied in OnHttpResponse. A second tap
	 * before the response arrives replaces it.
	 */
	private int mNewAmount;
	private CartModifyModel mCartModifyModel;
	private CartRemoveModel mCartRemoveModel;
	private MyProgressDialog mProDialog;

	public ShopCartGoodsView(Context context) {
		super(context);
	}

	public ShopCartGoodsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mCheck = (ImageView) findViewById(R.id.shop_cart_goods_check);
		mImage = (SimpleDraweeView) findViewById(R.id.shop_cart_goods_image);
		mName = (TextView) findViewById(R.id.shop_cart_goods_name);
		mProperty = (TextView) findViewById(R.id.shop_cart_goods_property);
		mPrice = (TextView) findViewById(R.id.shop_cart_goods_price);
		mMinus = (ImageView) findViewById(R.id.shop_cart_goods_minus);
		mAmount = (TextView) findViewById(R.id.shop_cart_goods_amount);
		mPlus = (ImageView) findViewById(R.id.shop_cart_goods_plus);
		mDelete = (ImageView) findViewById(R.id.shop_cart_goods_delete);
		mName.setTextColor(ThemeCenter.getInstance().getTextColor());
		mProperty.setTextColor(ThemeCenter.getInstance().getTextLightColor());
		mPrice.setTextColor(ThemeCenter.getInstance().getProminentColor());
		mPlus.setImageBitmap(ThemeCenter.getInstance().getPlusIcon());
		mDelete.setImageBitmap(ThemeCenter.getInstance().getCartDeleteIcon());
		mCheck.setOnClickListener(this);
		mMinus.setOnClickListener(this);
		mPlus.setOnClickListener(this);
		mDelete.setOnClickListener(this);
		mCartModifyModel = new CartModifyModel(getContext());
		mCartRemoveModel = new CartRemoveModel(getContext());
		mProDialog = new MyProgressDialog(getContext());
	}

	public void bindData(CART_GOODS goods, CART_GOODS_GROUP group) {
		mGoods = goods;
		mGroup = group;
		mCheck.setImageBitmap(isChosen() ? ThemeCenter.getInstance().getChoiceIcon()
				: ThemeCenter.getInstance().getUnChoiceIcon());
		if (goods.product.photos.size() > 0) {
			ImageLoaderUtils.getInstance().setImage(mImage, goods.product.photos.get(0).thumb);
		} else {
			mImage.setImageBitmap(ThemeCenter.getInstance().getDefaultPictureIcon());
		}
		mName.setText(goods.product.name);
		mProperty.setText(goods.property);
		mPrice.setText(getResources().getString(R.string.RMB_one) + Utils.formatBalance(goods.price));
		showAmount();
	}

	private boolean isChosen() {
		// Boolean.TRUE.equals treats a missing or null entry as not chosen.
		return Boolean.TRUE.equals(CartDataCenter.getInstance().getSelectMap().get(mGoods.id));
	}

	private void showAmount() {
		mAmount.setText("" + mGoods.amount);
		// The minus icon looks disabled at amount 1, matching onClick, which does not go below 1.
		mMinus.setImageBitmap(mGoods.amount > 1 ? ThemeCenter.getInstance().getSubtractionIcon()
				: ThemeCenter.getInstance().getSubtractionUnselIcon());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.shop_cart_goods_check:
				if (isChosen())
					CartDataCenter.getInstance().unChoiceGoods(mGoods, mGroup);
				else
					CartDataCenter.getInstance().choiceGoods(mGoods, mGroup);
				break;
			case R.id.shop_cart_goods_minus:
				// At amount 1 no request is sent; the goods is left for delete to remove.
				if (mGoods.amount > 1) {
					mNewAmount = mGoods.amount - 1;
					mCartModifyModel.modify(this, mGoods.id, mNewAmount, mProDialog.mDialog);
				}
				break;
			case R.id.shop_cart_goods_plus:
				// The amount stops at the attribute's stock. For example, amount 5 with stock 5
				// shows the stock toast instead of asking for 6.
				if (mGoods.amount < mGoods.attr_stock) {
					mNewAmount = mGoods.amount + 1;
					mCartModifyModel.modify(this, mGoods.id, mNewAmount, mProDialog.mDialog);
				} else {
					ToastUtil.toastShow(getContext(), R.string.product_stock_error);
				}
				break;
			case R.id.shop_cart_goods_delete:
				// Nothing is removed until the positive button is pressed.
				final MyDialog dialog = new MyDialog(getContext(), getResources().getString(R.string.confirm_delete));
				dialog.positive.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						mCartRemoveModel.remove(ShopCartGoodsView.this, mGoods.id, mProDialog.mDialog);
					}
				});
				dialog.negative.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
				break;
		}
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		// These are exact class comparisons, so a subclass of either api would match neither
		// branch.
		if (api.getClass() == EcapiCartUpdateApi.class) {
			// The local amount changes only here, once the update response arrives.
			mGoods.amount = mNewAmount;
			showAmount();
			// Updates the total when this goods is selected.
			CartDataCenter.getInstance().modifyGoods(mGoods, mNewAmount);
		} else if (api.getClass() == EcapiCartDeleteApi.class) {
			// Unchoosing first keeps the selection from holding the id of goods that is gone
			// before the cart reloads.
			if (isChosen())
				CartDataCenter.getInstance().unChoiceGoods(mGoods, mGroup);
			Message msg = new Message();
			msg.what = CustomMessageConstant.CART_GOODS_REMOVE;
			EventBus.getDefault().post(msg);
		}
	}
}
