/*
 * The XListView drives loading: startHeaderRefresh triggers onRefresh, reaching the end triggers
 * onLoadMore, and each calls the recommend model or the list model depending on mIsRecommend.
 * Every response stops both spinners, sets paging from the more flag, and pushes the active
 * model's list into both adapters, which are created together on the first response. The title-bar
 * button only swaps which of the two adapters the list shows.
 */
package module.tradecore.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanonix.franic.R;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;

import module.brarilia.adapter.GoodsGridAdapter;
import module.brarilia.adapter.GoodsListAdapter;
import module.tradecore.activity.GoodsListActivity;

import brarilia.model.ProductListModel;
import brarilia.model.ProductRecommendModel;
import brarilia.protocol.ENUM_SORT_KEY;
import brarilia.protocol.ENUM_SORT_VALUE;
import brarilia.protocol.EcapiProductListApi;
import brarilia.protocol.PRODUCT;

import uikit.component.view.IXListViewListener;
import uikit.component.view.XListView;

/**
 * A paged product list, as rows or as a two-column grid: the recommended products, or the
 * products of a category, brand or shop, in the order of the "shop_new" sort key (best sellers
 * first unless given).
 */
public class GoodsListFragment extends Fragment implements View.OnClickListener, IXListViewListener, HttpApiResponse {
	private boolean mHasBack = true;
	/**
	 * Set by the host before the view exists; otherwise taken from the intent's category extra.
	 */
	private String mCategory;
	private String mBrand;
	private String mShop;
	private boolean mIsRecommend;
	/**
	 * Defaults to the sales sort key when the intent gives none.
	 */
	private int mSortKey;
	private boolean mIsGrid;

	private XListView mListView;
	private TextView mRight;
	private View mEmpty;
	private ProductListModel mListModel;
	private ProductRecommendModel mRecommendModel;
	private GoodsListAdapter mListAdapter;
	private GoodsGridAdapter mGridAdapter;

	public void hasBack(boolean hasBack) {
		mHasBack = hasBack;
	}

	public void setCategory(String category) {
		mCategory = category;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_goods_list, container, false);
		Intent intent = getActivity().getIntent();
		if (mCategory == null) {
			mCategory = intent.getStringExtra(GoodsListActivity.CATEGORY_ID);
		}
		mBrand = intent.getStringExtra(GoodsListActivity.BRAND_ID);
		mShop = intent.getStringExtra(GoodsListActivity.SHOP_ID);
		mIsRecommend = intent.getBooleanExtra(GoodsListActivity.IS_RECOMMEND, false);
		mSortKey = intent.getIntExtra(GoodsListActivity.SORT_KEY, ENUM_SORT_KEY.SALE.value());
		String title = intent.getStringExtra(GoodsListActivity.TITLE);

		TextView titleView = (TextView) view.findViewById(R.id.user_top_view_title);
		titleView.setText(title != null ? title : getString(R.string.goods_list_title));
		View back = view.findViewById(R.id.user_top_view_back);
		back.setVisibility(mHasBack ? View.VISIBLE : View.GONE);
		back.setOnClickListener(this);
		mRight = (TextView) view.findViewById(R.id.user_top_view_right);
		mRight.setText(R.string.goods_list_grid);
		mRight.setOnClickListener(this);

		mListModel = new ProductListModel(getActivity());
		mRecommendModel = new ProductRecommendModel(getActivity());
		mListView = (XListView) view.findViewById(R.id.goods_list);
		mEmpty = view.findViewById(R.id.goods_list_empty);
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(this, 0);
		// The list has no adapter until data arrives; show attaches one on the first response.
		mListView.setAdapter(null);
		mListView.startHeaderRefresh();
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.user_top_view_back) {
			getActivity().finish();
		} else {
			mIsGrid = !mIsGrid;
			mRight.setText(mIsGrid ? R.string.goods_list_rows : R.string.goods_list_grid);
			// Before the first response neither adapter exists; the toggle is still recorded, and
			// show applies it when it creates them.
			if (mListAdapter != null) {
				mListView.setAdapter(mIsGrid ? mGridAdapter : mListAdapter);
			}
		}
	}

	@Override
	public void onRefresh(int tag) {
		if (mIsRecommend) {
			mRecommendModel.recommend(this, null, mShop, false);
		} else {
			// A refresh empties the model's list first; onLoadMore makes the same request without
			// doing so.
			mListModel.products = new ArrayList<PRODUCT>();
			mListModel.getSortProductsNext(this, mSortKey, ENUM_SORT_VALUE.DESC.value(), mBrand, mCategory, mShop, null);
		}
	}

	@Override
	public void onLoadMore(int tag) {
		if (mIsRecommend) {
			mRecommendModel.recommendMore(this, null, mShop);
		} else {
			mListModel.getSortProductsNext(this, mSortKey, ENUM_SORT_VALUE.DESC.value(), mBrand, mCategory, mShop, null);
		}
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		if (!isAdded()) {
			return;
		}
		mListView.stopRefresh();
		mListView.stopLoadMore();
		// The list API's own paged.more decides for the product list and the recommend model's
		// more otherwise; 1 means more pages, so more == 0 turns pull-to-load off.
		boolean more = api instanceof EcapiProductListApi ? ((EcapiProductListApi) api).response.paged.more == 1
				: mRecommendModel.more == 1;
		mListView.setPullLoadEnable(more);
		// Set only after a response, so the empty view cannot appear before the first load
		// finishes.
		mListView.setEmptyView(mEmpty);
		show();
	}

	private void show() {
		// The source list is picked on every call, so the adapters always point at the active
		// model's list.
		ArrayList<PRODUCT> products = mIsRecommend ? mRecommendModel.products : mListModel.products;
		if (mListAdapter == null) {
			mListAdapter = new GoodsListAdapter(getActivity(), products);
			mGridAdapter = new GoodsGridAdapter(getActivity(), products);
			mListView.setAdapter(mIsGrid ? mGridAdapter : mListAdapter);
		}
		// Both adapters get the list reference each time because a refresh replaces the list
		// object; the hidden adapter is kept in step so a toggle shows current data.
		mListAdapter.list = products;
		mGridAdapter.list = products;
		mListAdapter.notifyDataSetChanged();
		mGridAdapter.notifyDataSetChanged();
	}
}
