/*
 * Shows the notices that NoticeListModel holds: the adapter is built on the model's own list, so
 * the model fills it and OnHttpResponse only ends the spinners, sets whether more can load and
 * redraws. Pull to refresh asks for page 1 again, load-more asks for the next page, and the first
 * page is asked for as the view is made.
 */
package module.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanonix.franic.R;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.home.adapter.NoticeAdapter;
import module.home.model.NoticeListModel;

import shared_service.leancloud.LeancloudUtil;

import uikit.component.view.IXListViewListener;
import uikit.component.view.XListView;

/**
 * The shop's notices, paged; a notice opens in the web container (NoticeAdapter).
 */
public class NoticeListFragment extends Fragment implements IXListViewListener, HttpApiResponse, View.OnClickListener {
	/**
	 * Read only in onCreateView, so hasBack must be called before the view is made.
	 */
	private boolean mHasBack = true;
	private XListView mListView;
	private NoticeAdapter mAdapter;
	private NoticeListModel mNoticeListModel;

	/**
	 * False hides the back button, for a main tab.
	 */
	public void hasBack(boolean hasBack) {
		mHasBack = hasBack;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_notice_list, null);
		View back = view.findViewById(R.id.user_top_view_back);
		back.setVisibility(mHasBack ? View.VISIBLE : View.GONE);
		back.setOnClickListener(this);
		((TextView) view.findViewById(R.id.user_top_view_title)).setText(R.string.notice_list_title);
		mNoticeListModel = new NoticeListModel(getActivity());
		// Shares the model's list, so each page the model adds shows after notifyDataSetChanged.
		mAdapter = new NoticeAdapter(getActivity(), mNoticeListModel.notices);
		mListView = (XListView) view.findViewById(R.id.notice_list);
		mListView.setPullRefreshEnable(true);
		// The tag 0 comes back in onRefresh and onLoadMore, which ignore it.
		mListView.setXListViewListener(this, 0);
		mListView.setAdapter(mAdapter);
		mNoticeListModel.getNoticeList(this, false);
		return view;
	}

	@Override
	public void onClick(View v) {
		getActivity().finish();
	}

	@Override
	public void onRefresh(int tag) {
		mNoticeListModel.getNoticeList(this, false);
	}

	@Override
	public void onLoadMore(int tag) {
		mNoticeListModel.getNoticeList(this, true);
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		// Both are stopped because an answer may end either a refresh or a load-more.
		mListView.stopRefresh();
		mListView.stopLoadMore();
		// Load-more is offered only while the last page said more == 1, so it turns off after the
		// final page.
		mListView.setPullLoadEnable(mNoticeListModel.more == 1);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page start and end are reported under the same path, paired by onResume and onPause.
		LeancloudUtil.onFragmentStart("/notice/list");
	}

	@Override
	public void onPause() {
		super.onPause();
		LeancloudUtil.onFragmentEnd("/notice/list");
	}
}
