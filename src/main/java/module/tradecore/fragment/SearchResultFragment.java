/*
 * Lists search results as either products or shops; the kind is chosen once, when the view is
 * created. Each kind has its own model and adapter, and the adapter is created and set on the list
 * on the first reply. Every request uses the SALE sort key in DESC order and passes the keyword.
 * Pull-to-refresh and load-more both run through the list's listener callbacks.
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

import module.brarilia.adapter.GoodsListAdapter;
import module.brarilia.adapter.ShopsAdapter;
import module.tradecore.activity.SearchResultActivity;

import brarilia.model.ProductListModel;
import brarilia.model.ShopSearchListModel;
import brarilia.protocol.ENUM_SORT_KEY;
import brarilia.protocol.ENUM_SORT_VALUE;
import brarilia.protocol.EcapiProductListApi;
import brarilia.protocol.PRODUCT;

import uikit.component.view.IXListViewListener;
import uikit.component.view.XListView;

/**
 * The products or the shops found for a keyword, paged; an empty keyword lists them all.
 */
public class SearchResultFragment extends Fragment implements View.OnClickListener, IXListViewListener, HttpApiResponse {
	private static final int PAGE = 10;
	private boolean mHasBack = true;
	/**
	 * A Boolean, so null can mean not set; the intent then decides.
	 */
	private Boolean mIsGoods;
	private String mKeyword;

	private XListView mListView;
	private View mEmpty;
	private ProductListModel mProductModel;
	private ShopSearchListModel mShopModel;
	private GoodsListAdapter mGoodsAdapter;
	private ShopsAdapter mShopsAdapter;

	public void hasBack(boolean hasBack) {
		mHasBack = hasBack;
	}

	public void setIsGoods(boolean isGoods) {
		mIsGoods = isGoods;
	}

	public void setKeyword(String keyword) {
		mKeyword = keyword;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_search_result, container, false);
		Intent intent = getActivity().getIntent();
		// Setter values win; the intent extras fill only what is unset, and the kind defaults to
		// goods.
		if (mIsGoods == null) {
			mIsGoods = intent.getBooleanExtra(SearchResultActivity.ISGOODS, true);
		}
		if (mKeyword == null) {
			mKeyword = intent.getStringExtra(SearchResultActivity.KEYWORD);
		}
		// A missing keyword becomes empty, and the title then reads all products or all shops.
		if (mKeyword == null) {
			mKeyword = "";
		}
		TextView title = (TextView) view.findViewById(R.id.user_top_view_title);
		if (mKeyword.length() > 0) {
			title.setText(mKeyword);
		} else {
			title.setText(mIsGoods ? R.string.search_all_products : R.string.search_all_shops);
		}
		View back = view.findViewById(R.id.user_top_view_back);
		back.setVisibility(mHasBack ? View.VISIBLE : View.GONE);
		back.setOnClickListener(this);

		mProductModel = new ProductListModel(getActivity());
		mShopModel = new ShopSearchListModel(getActivity());
		mListView = (XListView) view.findViewById(R.id.search_result_list);
		mEmpty = view.findViewById(R.id.search_result_empty);
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(this, 0);
		// The adapters are dropped when the view is rebuilt, so the first reply creates them on
		// the new list.
		mGoodsAdapter = null;
		mShopsAdapter = null;
		mListView.setAdapter(null);
		// Starts the first load through the list's refresh.
		mListView.startHeaderRefresh();
		return view;
	}

	@Override
	public void onClick(View v) {
		getActivity().finish();
	}

	@Override
	public void onRefresh(int tag) {
		if (mIsGoods) {
			// Products refresh by emptying the model's list, then going through the same next-page
			// call that load-more uses.
			mProductModel.products = new ArrayList<PRODUCT>();
			onLoadMore(tag);
		} else {
			mShopModel.getSearchShops(this, ENUM_SORT_KEY.SALE.value(), ENUM_SORT_VALUE.DESC.value(), null, null, mKeyword);
		}
	}

	@Override
	public void onLoadMore(int tag) {
		if (mIsGoods) {
			mProductModel.getSortProductsNext(this, ENUM_SORT_KEY.SALE.value(), ENUM_SORT_VALUE.DESC.value(), null, null, null, mKeyword);
		} else {
			mShopModel.getSearchShopsMore(this, ENUM_SORT_KEY.SALE.value(), ENUM_SORT_VALUE.DESC.value(), null, null, mKeyword);
		}
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		// A reply that arrives after the fragment has left its activity is ignored, since the code
		// below needs getActivity.
		if (!isAdded()) {
			return;
		}
		mListView.stopRefresh();
		mListView.stopLoadMore();
		// Set only once a reply has arrived, so the placeholder does not show while the first load
		// runs.
		mListView.setEmptyView(mEmpty);
		if (api instanceof EcapiProductListApi) {
			// Products use the server's paged.more flag.
			mListView.setPullLoadEnable(((EcapiProductListApi) api).response.paged.more == 1);
			if (mGoodsAdapter == null) {
				mGoodsAdapter = new GoodsListAdapter(getActivity(), mProductModel.products);
				mListView.setAdapter(mGoodsAdapter);
			}
			// Set again because onRefresh replaces the model's products list with a new one.
			mGoodsAdapter.list = mProductModel.products;
			mGoodsAdapter.notifyDataSetChanged();
		} else {
			// The shop list tells no "more": a full last page lets the next one be asked for.
			mListView.setPullLoadEnable(mShopModel.shops.size() > 0 && mShopModel.shops.size() % PAGE == 0);
			// With 20 shops load-more stays on; with 25 or 0 it goes off. The adapter is created
			// once, on the model's shops list.
			if (mShopsAdapter == null) {
				mShopsAdapter = new ShopsAdapter(getActivity(), mShopModel.shops);
				mListView.setAdapter(mShopsAdapter);
			}
			mShopsAdapter.notifyDataSetChanged();
		}
	}
}
