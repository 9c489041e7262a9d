/*
 * Tabs pick a gift type, 0 to 2 in tab order, and each pick restarts the list's pull-to-refresh.
 * The listener callbacks onRefresh and onLoadMore fetch the first or the next page of mType from
 * one shared model. Every reply stops both spinners, sets load-more from the model's more flag and
 * shows the empty marker when the list is empty. The adapter is built on the first reply and only
 * notified after that.
 */
package module.user.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.Arrays;
import java.util.List;

import module.user.adapter.CashGiftsAdapter;

import brarilia.model.CashGiftListModel;

import uikit.component.view.IXListViewListener;
import uikit.component.view.XListView;

/**
 * The user's cash gifts, in three tabs: available, used and expired (the "type" extra, 0-2).
 */
public class CashgiftFragment extends Fragment implements View.OnClickListener, IXListViewListener, HttpApiResponse {
	private boolean mHasBack = true;
	private int mType;
	private List<TextView> mTabs;
	private XListView mListView;
	private View mEmptyView;
	private CashGiftListModel mCashGiftListModel;
	private CashGiftsAdapter mAdapter;

	public void hasBack(boolean hasBack) {
		mHasBack = hasBack;
	}

	public void setType(int type) {
		mType = type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cashgift, container, false);
		// The intent's "type" extra wins; without it, the value from setType (0 by default) is
		// kept.
		mType = getActivity().getIntent().getIntExtra("type", mType);
		mCashGiftListModel = new CashGiftListModel(getActivity());
		View back = view.findViewById(R.id.user_top_view_back);
		back.setVisibility(mHasBack ? View.VISIBLE : View.GONE);
		back.setOnClickListener(this);
		((TextView) view.findViewById(R.id.user_top_view_title)).setText(R.string.my_cashgift);
		mTabs = Arrays.asList((TextView) view.findViewById(R.id.cashgift_tab_available),
				(TextView) view.findViewById(R.id.cashgift_tab_used), (TextView) view.findViewById(R.id.cashgift_tab_expired));
		for (TextView tab : mTabs) {
			tab.setOnClickListener(this);
		}
		// The empty marker lives in a list header, so it shows inside the list; it stays hidden
		// until a reply finds no gifts.
		View header = View.inflate(getActivity(), R.layout.no_cashgift_layout, null);
		mEmptyView = header.findViewById(R.id.no_cashgift);
		mEmptyView.setVisibility(View.GONE);
		((ImageView) header.findViewById(R.id.no_cashgift_img)).setImageBitmap(ThemeCenter.getInstance().getBonusEmptyIcon());
		mListView = (XListView) view.findViewById(R.id.cashgift_list);
		mListView.addHeaderView(header);
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(this, 0);
		mListView.setAdapter(null);
		selectTab(mType);
		return view;
	}

	private void selectTab(int type) {
		mType = type;
		// Only the chosen tab gets the primary colour. Restarting the header refresh hands the
		// fetch to onRefresh, which reads the mType set just above.
		for (int i = 0; i < mTabs.size(); i++) {
			mTabs.get(i).setTextColor(i == type ? ThemeCenter.getInstance().getPrimaryColor() : ThemeCenter.getInstance().getTextColor());
		}
		mListView.startHeaderRefresh();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.user_top_view_back) {
			getActivity().finish();
		} else {
			// The index of the tapped view in mTabs is its type: the used tab gives 1.
			selectTab(mTabs.indexOf(v));
		}
	}

	@Override
	public void onRefresh(int id) {
		mCashGiftListModel.getCashGifts(this, mType);
	}

	@Override
	public void onLoadMore(int id) {
		mCashGiftListModel.getCashGiftsMore(this, mType);
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		// Load-more stays enabled only while the model reports more == 1.
		mListView.setPullLoadEnable(mCashGiftListModel.more == 1);
		mEmptyView.setVisibility(mCashGiftListModel.cashgifts.isEmpty() ? View.VISIBLE : View.GONE);
		// The adapter wraps the model's cashgifts list once, and later replies just redraw
		// whatever that list now holds.
		if (mAdapter == null) {
			mAdapter = new CashGiftsAdapter(getActivity(), mCashGiftListModel.cashgifts);
			mListView.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged();
		}
	}
}
