/*
 * onCreateView wires nine clickable views, shows the first page and asks ProductInfoModel for the
 * product; the response binds all three page views and the favourite label. Back, the tabs and the
 * cart act at once, while shop, favourite, add and buy wait until mProduct has arrived.
 * Favouriting goes through ProductFavModel, whose response only flips is_liked on the cached
 * product. The fragment is on the event bus from onCreateView until onDestroyView, which also
 * tears down the web view and clears the shared property choice.
 */
package module.tradecore.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appcore.utility.model.AppDataCenter;
import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.eventbus.EventBus;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.List;

import module.brarilia.model.PropertiesDataCenter;
import module.brarilia.view.GoodsCommentView;
import module.brarilia.view.GoodsDetailView;
import module.brarilia.view.GoodsDetailWebView;
import module.tradecore.BrariLia;
import module.tradecore.activity.GoodsDetailActivity;
import module.tradecore.activity.ProductPropertiesActivity;
import module.user.activity.UserLoginActivity;

import brarilia.SESSION;
import brarilia.model.ProductFavModel;
import brarilia.model.ProductInfoModel;
import brarilia.protocol.EcapiProductGetApi;
import brarilia.protocol.PRODUCT;
import brarilia.protocol.PRODUCT_SELECT_ATTACHMENT;

import uikit.component.MyProgressDialog;

/**
 * The product page: three tabs (the product, its description, its reviews) over a bar with the
 * favourite, the cart, the shop, "add to cart" and "buy now". It follows the product list's
 * paging (10061), the property choice (10064) and closes after a purchase (10025).
 */
public class GoodsDetailFragment extends Fragment implements View.OnClickListener, HttpApiResponse {
	private boolean mHasBack = true;
	/**
	 * Set by the host before the view is created; otherwise read from the activity intent.
	 */
	private String mProductId;
	private PRODUCT mProduct;

	private ProductInfoModel mProductInfoModel;
	private ProductFavModel mProductFavModel;
	private GoodsDetailView mDetailView;
	private GoodsDetailWebView mWebView;
	private GoodsCommentView mCommentView;
	/**
	 * Index-aligned with mTabs: page i belongs to tab i (0 product, 1 description, 2 reviews).
	 */
	private View[] mPages;
	private TextView[] mTabs;
	private TextView mFav;

	public void hasBack(boolean hasBack) {
		mHasBack = hasBack;
	}

	public void setProductId(String productId) {
		mProductId = productId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_goods_detail, container, false);
		if (mProductId == null) {
			mProductId = getActivity().getIntent().getStringExtra(GoodsDetailActivity.PRODUCT_ID);
		}
		mDetailView = (GoodsDetailView) view.findViewById(R.id.goods_detail_view);
		mWebView = (GoodsDetailWebView) view.findViewById(R.id.goods_detail_web);
		mCommentView = (GoodsCommentView) view.findViewById(R.id.goods_detail_comment);
		mPages = new View[] { mDetailView, mWebView, mCommentView };
		mTabs = new TextView[] { (TextView) view.findViewById(R.id.goods_detail_tab_product),
				(TextView) view.findViewById(R.id.goods_detail_tab_details), (TextView) view.findViewById(R.id.goods_detail_tab_reviews) };
		mFav = (TextView) view.findViewById(R.id.goods_detail_fav);
		view.findViewById(R.id.goods_detail_back).setVisibility(mHasBack ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.goods_detail_shop).setVisibility(AppDataCenter.getInstance().isB2B2CEnable() ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.goods_detail_buy).setBackgroundColor(ThemeCenter.getInstance().getPrimaryColor());
		int[] buttons = { R.id.goods_detail_back, R.id.goods_detail_tab_product, R.id.goods_detail_tab_details, R.id.goods_detail_tab_reviews,
				R.id.goods_detail_fav, R.id.goods_detail_cart, R.id.goods_detail_shop, R.id.goods_detail_add, R.id.goods_detail_buy };
		for (int id : buttons) {
			view.findViewById(id).setOnClickListener(this);
		}
		showPage(0);

		mDetailView.setPagerHeight(getResources().getDisplayMetrics().widthPixels);
		mProductInfoModel = new ProductInfoModel(getActivity());
		mProductFavModel = new ProductFavModel(getActivity());
		mProductInfoModel.info(this, mProductId, new MyProgressDialog(getActivity()).mDialog);
		EventBus.getDefault().register(this);
		return view;
	}

	@Override
	public void onDestroyView() {
		// Unregisters before tearing down the web view so no bus event arrives during teardown;
		// the shared PropertiesDataCenter is cleared as the page goes away.
		EventBus.getDefault().unregister(this);
		mWebView.webViewDestory();
		PropertiesDataCenter.getInstance().clear();
		super.onDestroyView();
	}

	@SuppressWarnings("unchecked")
	public void onEvent(Object event) {
		Message msg = (Message) event;
		// arg1 of 2 or more highlights the description tab and anything lower the product tab;
		// only the tab colours change, never the visible page.
		if (msg.what == 10061) {
			// the product list scrolled to its header (1) or to the description below it (2)
			showTab(msg.arg1 >= 2 ? 1 : 0);
		} else if (msg.what == 10064) {
			// msg.obj must be a list of PRODUCT_SELECT_ATTACHMENT; the cast is unchecked, so a
			// wrong type only fails later when the list is read.
			mDetailView.setProperties((List<PRODUCT_SELECT_ATTACHMENT>) msg.obj, msg.arg1);
		} else if (msg.what == 10025) {
			getActivity().finish();
		}
	}

	/**
	 * GoodsDetailActivity hands every key here: back closes the page.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			getActivity().finish();
			return true;
		}
		return false;
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		// Exact class match: the product fetch rebinds everything, and any other response is taken
		// to be a favourite toggle.
		if (api.getClass() == EcapiProductGetApi.class) {
			mProduct = mProductInfoModel.product;
			mDetailView.bindData(mProduct, AppDataCenter.getInstance().isB2B2CEnable());
			mWebView.bindData(mProduct);
			mCommentView.bindData(mProduct);
		} else {
			// Relies on mProduct already being loaded, which onClick ensures by ignoring the
			// favourite button until then.
			mProduct.is_liked = mProductFavModel.isFavorited ? 1 : 0;
		}
		// Runs for both kinds of response, so the label follows is_liked after the first load and
		// after each toggle.
		mFav.setText(mProduct.is_liked == 1 ? R.string.goods_detail_favorited : R.string.goods_detail_favorite);
	}

	@Override
	public void onClick(View v) {
		// These five need no product and return before the null check; whatever falls out of the
		// switch is shop, favourite, add or buy.
		switch (v.getId()) {
		case R.id.goods_detail_back:
			getActivity().finish();
			return;
		case R.id.goods_detail_tab_product:
			showPage(0);
			return;
		case R.id.goods_detail_tab_details:
			showPage(1);
			return;
		case R.id.goods_detail_tab_reviews:
			showPage(2);
			return;
		case R.id.goods_detail_cart:
			BrariLia.getInstance().toShopCartActivity(getActivity());
			return;
		}
		// The product request has not answered yet, so the product-dependent buttons do nothing.
		if (mProduct == null) {
			return;
		}
		if (v.getId() == R.id.goods_detail_shop) {
			BrariLia.getInstance().toShopHome(getActivity(), mProduct.shop);
		} else if (v.getId() == R.id.goods_detail_fav) {
			// Logged-out users are sent to login instead; the tap is not repeated afterwards.
			if (!SESSION.getInstance().getIsLogin()) {
				startActivity(new Intent(getActivity(), UserLoginActivity.class));
			} else if (mProduct.is_liked == 1) {
				mProductFavModel.unfav(this, mProduct.id, new MyProgressDialog(getActivity()).mDialog);
			} else {
				mProductFavModel.fav(this, mProduct.id, new MyProgressDialog(getActivity()).mDialog);
			}
		} else {
			// Add (IS_BUY false) and buy (IS_BUY true) both open the property chooser with the
			// whole product.
			Intent intent = new Intent(getActivity(), ProductPropertiesActivity.class);
			intent.putExtra(ProductPropertiesActivity.PRODUCT, mProduct);
			intent.putExtra(ProductPropertiesActivity.IS_BUY, v.getId() == R.id.goods_detail_buy);
			startActivity(intent);
		}
	}

	/**
	 * Toggles the visibility of the three pages and recolours the tabs to match; showTab on its
	 * own only recolours.
	 */
	private void showPage(int page) {
		for (int i = 0; i < mPages.length; i++) {
			mPages[i].setVisibility(i == page ? View.VISIBLE : View.GONE);
		}
		showTab(page);
	}

	private void showTab(int tab) {
		for (int i = 0; i < mTabs.length; i++) {
			mTabs[i].setTextColor(i == tab ? ThemeCenter.getInstance().getPrimaryColor() : ThemeCenter.getInstance().getTextColor());
		}
	}
}
