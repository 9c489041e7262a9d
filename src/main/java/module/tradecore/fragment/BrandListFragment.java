/*
 * Creates the brand model lazily in load, requests the first page when the view is created and
 * further pages from the more button, and rebinds the grid from the model's list on each response.
 * The protected title, load, brands and more hooks are the only places that touch the model or the
 * title, so a subclass that overrides them can list from another source.
 */
package module.tradecore.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.quanonix.franic.R;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;

import module.brarilia.adapter.BrandListAdapter;

import brarilia.model.BrandListModel;
import brarilia.protocol.BRAND;

/**
 * All the brands in a grid, a page at a time; a brand tap lists its products.
 */
public class BrandListFragment extends Fragment implements View.OnClickListener, HttpApiResponse {
	private boolean mHasBack = true;
	private BrandListModel mBrandListModel;
	private BrandListAdapter mAdapter;
	private GridView mGrid;
	private View mMore;
	private View mEmpty;

	public void hasBack(boolean hasBack) {
		mHasBack = hasBack;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_brand_list, container, false);
		((TextView) view.findViewById(R.id.user_top_view_title)).setText(title());
		View back = view.findViewById(R.id.user_top_view_back);
		back.setVisibility(mHasBack ? View.VISIBLE : View.GONE);
		back.setOnClickListener(this);
		mMore = view.findViewById(R.id.brand_list_more);
		mMore.setOnClickListener(this);
		mGrid = (GridView) view.findViewById(R.id.brand_list_grid);
		mEmpty = view.findViewById(R.id.brand_list_empty);
		load(false);
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.brand_list_more) {
			load(true);
		} else {
			getActivity().finish();
		}
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		if (!isAdded()) {
			return;
		}
		// The empty view is attached only here, so it cannot show before the first response.
		mGrid.setEmptyView(mEmpty);
		// The adapter is built once; later responses only swap its list reference and notify it.
		if (mAdapter == null) {
			mAdapter = new BrandListAdapter(getActivity(), brands());
			mGrid.setAdapter(mAdapter);
		}
		mAdapter.mBrands = brands();
		mAdapter.notifyDataSetChanged();
		// The more button shows only when the server flags more pages with 1.
		mMore.setVisibility(more() ? View.VISIBLE : View.GONE);
	}

	protected int title() {
		return R.string.brand_list_title;
	}

	protected void load(boolean more) {
		// Created on the first load call, which onCreateView makes, so brands and more must not
		// run before it.
		if (mBrandListModel == null) {
			mBrandListModel = new BrandListModel(getActivity());
		}
		if (more) {
			mBrandListModel.getBrandListMore(this);
		} else {
			mBrandListModel.getBrandList(this, false);
		}
	}

	protected ArrayList<BRAND> brands() {
		return mBrandListModel.brands;
	}

	protected boolean more() {
		return mBrandListModel.more == 1;
	}
}
