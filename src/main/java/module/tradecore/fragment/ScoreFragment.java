/*
 * Shows the user's point total and rule from one model, and a paged point history from another.
 * The total is requested once, in onCreateView. The history loads through the list's header
 * refresh, which selectTab starts each time the tab changes. OnHttpResponse separates the two
 * replies: the score reply fills the header and returns, and any other reply is handled as
 * history.
 */
package module.tradecore.fragment;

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

import module.brarilia.adapter.ScoreAdapter;
import module.tradecore.activity.ScoreActivity;

import brarilia.model.ScoreHistoryListModel;
import brarilia.model.ScoreModel;
import brarilia.protocol.EcapiScoreGetApi;

import uikit.component.view.IXListViewListener;
import uikit.component.view.XListView;

/**
 * The user's points and their rule, over the history in three tabs: all, earned and spent (the
 * "type" extra, 0-2).
 */
public class ScoreFragment extends Fragment implements View.OnClickListener, IXListViewListener, HttpApiResponse {
	/**
	 * Used only to guess whether more history exists.
	 */
	private static final int PAGE = 15;
	private boolean mHasBack = true;
	private int mType;
	private List<TextView> mTabs;
	private TextView mScore;
	private TextView mRule;
	private ImageView mEmpty;
	private XListView mListView;
	private ScoreModel mScoreModel;
	private ScoreHistoryListModel mScoreHistoryListModel;
	private ScoreAdapter mAdapter;

	public void hasBack(boolean hasBack) {
		mHasBack = hasBack;
	}

	public void setType(int type) {
		mType = type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_score, container, false);
		// The extra wins over setType; the setType value is only the default when the extra is
		// missing, and 0 if neither was given.
		mType = getActivity().getIntent().getIntExtra(ScoreActivity.TYPE, mType);
		View back = view.findViewById(R.id.user_top_view_back);
		back.setVisibility(mHasBack ? View.VISIBLE : View.GONE);
		back.setOnClickListener(this);
		((TextView) view.findViewById(R.id.user_top_view_title)).setText(R.string.home_points);
		mScore = (TextView) view.findViewById(R.id.score_total);
		mRule = (TextView) view.findViewById(R.id.score_rule);
		mScore.setTextColor(ThemeCenter.getInstance().getPrimaryColor());
		mEmpty = (ImageView) view.findViewById(R.id.score_empty);
		mEmpty.setImageBitmap(ThemeCenter.getInstance().getScoreEmptyIcon());
		// The list order must match the type numbers, because selectTab compares each index with
		// the type and onClick turns a tapped tab back into its index.
		mTabs = Arrays.asList((TextView) view.findViewById(R.id.score_tab_all),
				(TextView) view.findViewById(R.id.score_tab_income), (TextView) view.findViewById(R.id.score_tab_expenditure));
		for (TextView tab : mTabs) {
			tab.setOnClickListener(this);
		}
		mListView = (XListView) view.findViewById(R.id.score_list);
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(this, 0);
		mScoreModel = new ScoreModel(getActivity());
		mScoreHistoryListModel = new ScoreHistoryListModel(getActivity());
		// The adapter holds the model's history list, so notifyDataSetChanged shows new entries.
		mAdapter = new ScoreAdapter(getActivity(), mScoreHistoryListModel.history);
		mListView.setAdapter(mAdapter);
		mScoreModel.getScore(this);
		selectTab(mType);
		return view;
	}

	private void selectTab(int type) {
		mType = type;
		for (int i = 0; i < mTabs.size(); i++) {
			mTabs.get(i).setTextColor(i == type ? ThemeCenter.getInstance().getPrimaryColor() : ThemeCenter.getInstance().getTextColor());
		}
		// Loads by starting the list's header refresh rather than calling the model directly.
		mListView.startHeaderRefresh();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.user_top_view_back) {
			getActivity().finish();
		} else {
			// Any click other than the back arrow is one of the tabs.
			selectTab(mTabs.indexOf(v));
		}
	}

	@Override
	public void onRefresh(int id) {
		mScoreHistoryListModel.getScoreList(this, mType);
	}

	@Override
	public void onLoadMore(int id) {
		mScoreHistoryListModel.getMoreScoreList(this, mType);
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		if (api.getClass() == EcapiScoreGetApi.class) {
			mScore.setText(String.valueOf(mScoreModel.score));
			mRule.setText(mScoreModel.rule);
			return;
		}
		mListView.stopRefresh();
		mListView.stopLoadMore();
		// This counts the whole history, not the last reply: 30 entries turn load-more on, while
		// 31 or 0 leave it off.
		int count = mScoreHistoryListModel.history.size();
		// The history gives no "more" flag: a full last page may have another after it.
		mListView.setPullLoadEnable(count > 0 && count % PAGE == 0);
		mEmpty.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
		mAdapter.notifyDataSetChanged();
	}
}
