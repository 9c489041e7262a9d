/*
 * Shows the cart as one block per shop and keeps it in step with the selection held in
 * CartDataCenter. Each resume, each clear and each CART_GOODS_REMOVE event asks CartInfoModel for
 * the cart. The reply rebuilds the blocks in showCart and hands the cart to CartDataCenter, whose
 * CART_GOODS_SELECT events make showSelection redraw the shop check marks and the total. The
 * fragment is on the EventBus from onCreate to onDestroy, so events can come while no view exists;
 * onEvent guards against that with fields that are only set in onCreateView.
 */
package module.tradecore.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.eventbus.EventBus;
import foundation.helper.Utils;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;

import module.brarilia.adapter.ShopCartGoodsAdapter;
import module.brarilia.model.CartDataCenter;
import module.tradecore.CustomMessageConstant;
import module.tradecore.activity.OrderConfirmActivity;

import brarilia.model.CartClearModel;
import brarilia.model.CartInfoModel;
import brarilia.protocol.CART_GOODS;
import brarilia.protocol.CART_GOODS_GROUP;
import brarilia.protocol.EcapiCartClearApi;
import brarilia.protocol.EcapiCartGetApi;

import uikit.component.MyDialog;
import uikit.component.MyProgressDialog;
import uikit.component.ToastUtil;

/**
 * The cart, one block per shop. The goods of one shop can be selected at a time (CartDataCenter);
 * the selection's total and the checkout button are at the bottom. Reloads on every resume.
 */
public class ShoppingCardFragment extends Fragment implements View.OnClickListener, HttpApiResponse {
	/**
	 * The host sets this through hasBack before onCreateView runs. False hides the back arrow.
	 */
	private boolean mHasBack = true;
	private TextView mClear;
	private LinearLayout mGroups;
	private View mEmpty;
	private View mBottom;
	private TextView mTotal;
	private CartInfoModel mCartInfoModel;
	private CartClearModel mCartClearModel;
	private MyProgressDialog mProDialog;
	/**
	 * mAdapters and mShopChecks run parallel to mCartInfoModel.cart: index i in each belongs to
	 * the i-th shop group, and showSelection relies on that.
	 */
	private ArrayList<ShopCartGoodsAdapter> mAdapters = new ArrayList<ShopCartGoodsAdapter>();
	private ArrayList<ImageView> mShopChecks = new ArrayList<ImageView>();

	public void hasBack(boolean hasBack) {
		mHasBack = hasBack;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers only when not yet registered, so the same object is never on the bus twice.
		if (!EventBus.getDefault().isregister(this))
			EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_shopping_card, container, false);
		ImageView back = (ImageView) view.findViewById(R.id.user_top_view_back);
		TextView title = (TextView) view.findViewById(R.id.user_top_view_title);
		mClear = (TextView) view.findViewById(R.id.user_top_view_right);
		mGroups = (LinearLayout) view.findViewById(R.id.shopping_card_groups);
		mEmpty = view.findViewById(R.id.shopping_card_empty);
		mBottom = view.findViewById(R.id.shopping_card_bottom);
		mTotal = (TextView) view.findViewById(R.id.shopping_card_total);
		TextView checkout = (TextView) view.findViewById(R.id.shopping_card_checkout);
		((ImageView) view.findViewById(R.id.shopping_card_empty_img)).setImageBitmap(ThemeCenter.getInstance().getCartEmptyIcon());
		back.setVisibility(mHasBack ? View.VISIBLE : View.GONE);
		title.setText(R.string.home_cart);
		mClear.setText(R.string.clear_cart);
		mTotal.setTextColor(ThemeCenter.getInstance().getProminentColor());
		checkout.setBackgroundColor(ThemeCenter.getInstance().getPrimaryColor());
		checkout.setTextColor(ThemeCenter.getInstance().getPrimaryBtnTextColor());
		back.setOnClickListener(this);
		mClear.setOnClickListener(this);
		checkout.setOnClickListener(this);
		mProDialog = new MyProgressDialog(getActivity());
		mCartInfoModel = new CartInfoModel(getActivity());
		mCartClearModel = new CartClearModel(getActivity());
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume asks for the cart again, and the reply lands in OnHttpResponse.
		mCartInfoModel.info(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.user_top_view_back:
				getActivity().finish();
				break;
			case R.id.user_top_view_right:
				final MyDialog dialog = new MyDialog(getActivity(), getString(R.string.clear_cart_confirm));
				dialog.positive.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// The clear's reply comes to OnHttpResponse, which drops the selection and
						// loads the cart again.
						mCartClearModel.clear(ShoppingCardFragment.this, mProDialog.mDialog);
					}
				});
				dialog.negative.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
				break;
			case R.id.shopping_card_checkout:
				// Checkout needs at least one selected item. The list is copied into an ArrayList
				// so it can go into the intent as a Serializable extra.
				if (CartDataCenter.getInstance().getSelectGoodsList().size() == 0) {
					ToastUtil.toastShow(getActivity(), R.string.choose_goods);
					break;
				}
				Intent intent = new Intent(getActivity(), OrderConfirmActivity.class);
				intent.putExtra(OrderConfirmActivity.SHOP_ID, CartDataCenter.getInstance().getShopId());
				intent.putExtra(OrderConfirmActivity.GOODS, new ArrayList<CART_GOODS>(CartDataCenter.getInstance().getSelectGoodsList()));
				startActivity(intent);
				break;
		}
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		if (api.getClass() == EcapiCartGetApi.class) {
			// A reply that comes once the user has left the cart only updates the selection.
			if (isAdded())
				showCart();
			// Posts CART_GOODS_SELECT for the rows just built when anything is selected.
			CartDataCenter.getInstance().refreshCart(mCartInfoModel.cart);
		} else if (api.getClass() == EcapiCartClearApi.class) {
			// Drops the selection of goods that no longer exist. The reload that follows shows the
			// empty state.
			CartDataCenter.getInstance().unChoiceShop();
			mCartInfoModel.info(this);
		}
	}

	private void showCart() {
		// All three are rebuilt together so their indexes stay aligned with the new cart.
		mGroups.removeAllViews();
		mAdapters.clear();
		mShopChecks.clear();
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		for (final CART_GOODS_GROUP group : mCartInfoModel.cart) {
			View groupView = inflater.inflate(R.layout.shopping_card_group, mGroups, false);
			((TextView) groupView.findViewById(R.id.shopping_card_group_name)).setText(group.shop.name);
			mShopChecks.add((ImageView) groupView.findViewById(R.id.shopping_card_group_check));
			groupView.findViewById(R.id.shopping_card_group_shop).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping a selected shop clears the selection. Tapping any other shop selects
					// its group in CartDataCenter.
					if (Boolean.TRUE.equals(CartDataCenter.getInstance().getSelectShopMap().get(group.shop.id)))
						CartDataCenter.getInstance().unChoiceShop();
					else
						CartDataCenter.getInstance().choiceShop(group);
				}
			});
			ShopCartGoodsAdapter adapter = new ShopCartGoodsAdapter(getActivity(), group.goods, group);
			((ListView) groupView.findViewById(R.id.shopping_card_group_list)).setAdapter(adapter);
			mAdapters.add(adapter);
			mGroups.addView(groupView);
		}
		// An empty cart shows the empty picture and hides the bottom bar and the clear button.
		boolean empty = mCartInfoModel.cart.size() == 0;
		mEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
		mBottom.setVisibility(empty ? View.GONE : View.VISIBLE);
		mClear.setVisibility(empty ? View.GONE : View.VISIBLE);
		showSelection();
	}

	/** Check marks and total for the selection in CartDataCenter. */
	private void showSelection() {
		for (int i = 0; i < mShopChecks.size(); i++) {
			// A shop that is missing from the map counts as unselected, because only Boolean.TRUE
			// passes.
			boolean selected = Boolean.TRUE.equals(CartDataCenter.getInstance().getSelectShopMap().get(mCartInfoModel.cart.get(i).shop.id));
			mShopChecks.get(i).setImageBitmap(selected ? ThemeCenter.getInstance().getChoiceIcon() : ThemeCenter.getInstance().getUnChoiceIcon());
			// Redraws each group's rows so their own check marks follow the selection.
			mAdapters.get(i).notifyDataSetChanged();
		}
		double total = 0;
		for (CART_GOODS goods : CartDataCenter.getInstance().getSelectGoodsList())
			total += Double.parseDouble(goods.price) * goods.amount;
		// The sum is turned into a string by concatenation before formatBalance formats it, e.g.
		// 25.0 becomes "25.0".
		mTotal.setText(getString(R.string.total) + getString(R.string.RMB_one) + Utils.formatBalance("" + total));
	}

	public void onEvent(Object event) {
		// Assumes every event on the bus is a Message.
		Message msg = (Message) event;
		// mTotal and mCartInfoModel are set in onCreateView, so these null checks skip events that
		// arrive before the view exists.
		if (msg.what == CustomMessageConstant.CART_GOODS_SELECT && mTotal != null) {
			showSelection();
		} else if (msg.what == CustomMessageConstant.CART_GOODS_REMOVE && mCartInfoModel != null) {
			mCartInfoModel.info(this);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isregister(this))
			EventBus.getDefault().unregister(this);
	}
}
