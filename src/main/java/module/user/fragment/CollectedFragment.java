/*
 * Switches between favourite products and followed shops, each backed by its own model. selectTab
 * builds a new adapter over the chosen model's list and starts a refresh, whose callbacks fetch
 * from that model. Replies for the tab not shown are dropped, so a late reply cannot stop the
 * spinner or set the empty image for the wrong list. The fragment registers with the event bus
 * when its view is created and unregisters when the view is destroyed, so it receives events only
 * while it has a view.
 */
package module.user.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import appcore.utility.model.AppDataCenter;
import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.eventbus.EventBus;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.brarilia.adapter.CollectShopsAdapter;
import module.brarilia.adapter.GoodsListAdapter;

import brarilia.model.ProductFavoritedModel;
import brarilia.model.ShopFavoritedModel;
import brarilia.protocol.EcapiProductLikedListApi;

import uikit.component.view.IXListViewListener;
import uikit.component.view.XListView;

/**
 * The user's favourite products and, when the site has shops, followed shops (the
 * "favorite_type" extra: 1 shops, 2 products). Reloads each time it comes back into view.
 */
public class CollectedFragment extends Fragment implements View.OnClickListener, IXListViewListener, HttpApiResponse {
	private static final int SHOPS = 1;
	private static final int PRODUCTS = 2;
	private boolean mHasBack = true;
	/**
	 * Products is the default; on a site without shops the tabs are hidden and products are forced
	 * whatever the extra said.
	 */
	private int mType = PRODUCTS;
	private TextView mProductTab;
	private TextView mShopTab;
	private ImageView mEmpty;
	private XListView mListView;
	private BaseAdapter mAdapter;
	private ProductFavoritedModel mProductFavoritedModel;
	private ShopFavoritedModel mShopFavoritedModel;

	public void hasBack(boolean hasBack) {
		mHasBack = hasBack;
	}

	public void setType(int type) {
		mType = type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_collected, container, false);
		// "favorite_type" overrides setType, with mType as the fallback.
		mType = getActivity().getIntent().getIntExtra("favorite_type", mType);
		View back = view.findViewById(R.id.user_top_view_back);
		back.setVisibility(mHasBack ? View.VISIBLE : View.GONE);
		back.setOnClickListener(this);
		((TextView) view.findViewById(R.id.user_top_view_title)).setText(R.string.home_favorites);
		mProductTab = (TextView) view.findViewById(R.id.collected_tab_product);
		mShopTab = (TextView) view.findViewById(R.id.collected_tab_shop);
		mProductTab.setOnClickListener(this);
		mShopTab.setOnClickListener(this);
		if (!AppDataCenter.getInstance().isB2B2CEnable()) {
			view.findViewById(R.id.collected_tabs).setVisibility(View.GONE);
			mType = PRODUCTS;
		}
		mEmpty = (ImageView) view.findViewById(R.id.collected_empty);
		mListView = (XListView) view.findViewById(R.id.collected_list);
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(this, 0);
		mProductFavoritedModel = new ProductFavoritedModel(getActivity());
		mShopFavoritedModel = new ShopFavoritedModel(getActivity());
		// Paired with the unregister in onDestroyView, so each created view registers once.
		EventBus.getDefault().register(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilds the adapter and refreshes on every resume, so changes made on other screens
		// show up.
		selectTab(mType);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	private void selectTab(int type) {
		mType = type;
		mProductTab.setTextColor(type == PRODUCTS ? ThemeCenter.getInstance().getPrimaryColor() : ThemeCenter.getInstance().getTextColor());
		mShopTab.setTextColor(type == SHOPS ? ThemeCenter.getInstance().getPrimaryColor() : ThemeCenter.getInstance().getTextColor());
		mEmpty.setImageBitmap(type == SHOPS ? ThemeCenter.getInstance().getShopEmptyIcon() : ThemeCenter.getInstance().getFavoriteEmptyIcon());
		// Hidden until the new tab's first reply decides whether the list is empty.
		mEmpty.setVisibility(View.GONE);
		// The new adapter wraps the model's own list, so notifyDataSetChanged in the reply redraws
		// the fetched data.
		if (type == SHOPS) {
			mAdapter = new CollectShopsAdapter(getActivity(), mShopFavoritedModel.shops);
		} else {
			mAdapter = new GoodsListAdapter(getActivity(), mProductFavoritedModel.products);
		}
		mListView.setAdapter(mAdapter);
		mListView.startHeaderRefresh();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.user_top_view_back) {
			getActivity().finish();
		} else {
			// Any tab other than the shop tab selects products.
			selectTab(v.getId() == R.id.collected_tab_shop ? SHOPS : PRODUCTS);
		}
	}

	@Override
	public void onRefresh(int id) {
		if (mType == SHOPS) {
			mShopFavoritedModel.getShopFav(this);
		} else {
			mProductFavoritedModel.getGoodsFav(this);
		}
	}

	@Override
	public void onLoadMore(int id) {
		if (mType == SHOPS) {
			mShopFavoritedModel.getShopFavMore(this);
		} else {
			mProductFavoritedModel.getGoodsFavMore(this);
		}
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		// Only the products-liked API counts as products; every other reply is taken as shops. A
		// shops reply that arrives after a switch to products, for example, returns here.
		boolean products = api.getClass() == EcapiProductLikedListApi.class;
		if (products != (mType == PRODUCTS)) {
			return;
		}
		mListView.stopRefresh();
		mListView.stopLoadMore();
		// Reads more and the emptiness check from the same model as the tab that was kept.
		mListView.setPullLoadEnable((products ? mProductFavoritedModel.more : mShopFavoritedModel.more) == 1);
		mEmpty.setVisibility((products ? mProductFavoritedModel.products : mShopFavoritedModel.shops).isEmpty() ? View.VISIBLE : View.GONE);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 10024: the last followed shop was unfollowed in the list, whose adapter leaves the redraw to
	 * the page.
	 */
	public void onEvent(Object event) {
		// Only shop lists react, since the event concerns followed shops; the event is cast to
		// Message without a check.
		if (((Message) event).what == 10024 && mType == SHOPS) {
			mEmpty.setVisibility(View.VISIBLE);
			mAdapter.notifyDataSetChanged();
		}
	}
}
