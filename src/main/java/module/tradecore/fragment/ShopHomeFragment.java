/*
 * Shows one shop's page and keeps its follow state and follower count in step with the server.
 * onCreateView works out the shop id and starts two requests: the shop's details and its products
 * sorted by sales. OnHttpResponse handles both replies, and later the follow or unfollow replies,
 * through one callback, telling them apart by API type. Product replies refill the grid. Every
 * other reply rewrites the header from mShop, which the shop reply sets and the follow replies
 * patch in place. Clicks that need shop data do nothing, or pass null, until the shop reply has
 * set mShop.
 */
package module.tradecore.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quanonix.franic.R;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.ImageLoaderUtils;
import module.brarilia.adapter.RecommendAdapter;
import module.tradecore.activity.GoodsListActivity;
import module.tradecore.activity.ShopCategoryActivity;
import module.tradecore.activity.ShopHomeActivity;
import module.tradecore.activity.ShopInfoActivity;
import module.user.activity.UserLoginActivity;

import brarilia.SESSION;
import brarilia.model.ProductListModel;
import brarilia.model.ShopFavModel;
import brarilia.model.ShopInfoModel;
import brarilia.protocol.ENUM_SORT_KEY;
import brarilia.protocol.ENUM_SORT_VALUE;
import brarilia.protocol.EcapiProductListApi;
import brarilia.protocol.EcapiShopGetApi;
import brarilia.protocol.EcapiShopWatchApi;
import brarilia.protocol.SHOP;

import uikit.component.MyProgressDialog;

/**
 * A shop's home: its banner, logo, name and followers, follow / unfollow, its products, info and
 * categories, a call, and its best sellers.
 */
public class ShopHomeFragment extends Fragment implements View.OnClickListener, HttpApiResponse {
	/**
	 * Controls the back button; set it before the view is created, because onCreateView reads it
	 * only once.
	 */
	private boolean mHasBack = true;
	/**
	 * An id set through setShopId wins. Left null, it comes from the host activity's intent.
	 */
	private String mShopId;
	/**
	 * Stays null until the shop reply arrives; afterwards follow replies change it in place.
	 */
	private SHOP mShop;

	private ShopInfoModel mShopInfoModel;
	private ShopFavModel mShopFavModel;
	private ProductListModel mProductListModel;

	private View mView;
	private GridView mGrid;

	public void hasBack(boolean hasBack) {
		mHasBack = hasBack;
	}

	public void setShopId(String shopId) {
		mShopId = shopId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_shop_home, container, false);
		// The intent is only the fallback for an id the host did not set.
		if (mShopId == null) {
			mShopId = getActivity().getIntent().getStringExtra(ShopHomeActivity.SHOP_ID);
		}
		View back = mView.findViewById(R.id.user_top_view_back);
		back.setVisibility(mHasBack ? View.VISIBLE : View.GONE);
		int[] buttons = { R.id.user_top_view_back, R.id.shop_home_follow, R.id.shop_home_all, R.id.shop_home_info,
				R.id.shop_home_category, R.id.shop_home_call };
		for (int id : buttons) {
			mView.findViewById(id).setOnClickListener(this);
		}
		mGrid = (GridView) mView.findViewById(R.id.shop_home_grid);

		mShopInfoModel = new ShopInfoModel(getActivity());
		mShopFavModel = new ShopFavModel(getActivity());
		mProductListModel = new ProductListModel(getActivity());
		mShopInfoModel.getShopInfo(this, mShopId);
		// Best sellers for this shop: sales key, descending order, with mShopId as the only other
		// argument set.
		mProductListModel.getSortProductsNext(this, ENUM_SORT_KEY.SALE.value(), ENUM_SORT_VALUE.DESC.value(), null, null, mShopId, null);
		return mView;
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		// A reply can land after the fragment has left its activity, where getActivity() and
		// getString would fail, so it is dropped.
		if (!isAdded()) {
			return;
		}
		if (api instanceof EcapiProductListApi) {
			mGrid.setAdapter(new RecommendAdapter(getActivity(), mProductListModel.products));
			return;
		}
		// Any reply that is neither a product list nor the shop reply counts as a follow change: a
		// watch reply means followed, anything else unfollowed. The count moves by one locally
		// instead of being fetched again, so 41 followers becomes 42 after a follow.
		if (api instanceof EcapiShopGetApi) {
			mShop = mShopInfoModel.shop;
		} else {
			boolean watch = api instanceof EcapiShopWatchApi;
			mShop.is_watching = watch ? 1 : 0;
			mShop.watcher_count += watch ? 1 : -1;
		}
		((TextView) mView.findViewById(R.id.user_top_view_title)).setText(mShop.name);
		((TextView) mView.findViewById(R.id.shop_home_name)).setText(mShop.name);
		((TextView) mView.findViewById(R.id.shop_home_watchers)).setText(getString(R.string.shop_followers) + mShop.watcher_count);
		((TextView) mView.findViewById(R.id.shop_home_follow)).setText(mShop.is_watching == 1 ? R.string.shop_unfollow : R.string.shop_follow);
		((TextView) mView.findViewById(R.id.shop_home_all)).setText(getString(R.string.search_all_products) + " (" + mShop.product_num + ")");
		// Banner and logo are optional; without them the views keep what the layout gives them.
		if (mShop.banner != null) {
			ImageLoaderUtils.getInstance().setImage((SimpleDraweeView) mView.findViewById(R.id.shop_home_banner), mShop.banner.large);
		}
		if (mShop.logo != null) {
			ImageLoaderUtils.getInstance().setImage((SimpleDraweeView) mView.findViewById(R.id.shop_home_logo), mShop.logo.thumb);
		}
	}

	@Override
	public void onClick(View v) {
		// A branch that leaves intent null starts nothing, which is how the follow requests and
		// the missing-phone case end.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.user_top_view_back:
			getActivity().finish();
			return;
		case R.id.shop_home_follow:
			// A guest is sent to login. A logged-in user can toggle only once the shop reply has
			// said which way is current.
			if (!SESSION.getInstance().getIsLogin()) {
				intent = new Intent(getActivity(), UserLoginActivity.class);
			} else if (mShop != null && mShop.is_watching == 1) {
				mShopFavModel.unShopFav(this, mShopId, new MyProgressDialog(getActivity()).mDialog);
			} else if (mShop != null) {
				mShopFavModel.addShopFav(this, mShopId, new MyProgressDialog(getActivity()).mDialog);
			}
			break;
		case R.id.shop_home_all:
			intent = new Intent(getActivity(), GoodsListActivity.class);
			intent.putExtra(GoodsListActivity.SHOP_ID, mShopId);
			// Tapped before the shop reply arrives, the list opens with a null title.
			intent.putExtra(GoodsListActivity.TITLE, mShop == null ? null : mShop.name);
			break;
		case R.id.shop_home_info:
			intent = new Intent(getActivity(), ShopInfoActivity.class);
			intent.putExtra(ShopInfoActivity.SHOP_ID, mShopId);
			break;
		case R.id.shop_home_category:
			intent = new Intent(getActivity(), ShopCategoryActivity.class);
			intent.putExtra(ShopCategoryActivity.SHOP_ID, mShopId);
			break;
		case R.id.shop_home_call:
			// ACTION_DIAL opens the dialer with the number filled in, without placing the call.
			if (mShop != null && mShop.tel != null) {
				intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mShop.tel));
			}
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}
}
