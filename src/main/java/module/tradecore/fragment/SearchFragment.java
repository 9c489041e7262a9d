/*
 * Runs keyword searches and keeps a local search history in the SEARCH_RECORD table. Hot words are
 * fetched from the network once per view. The history is re-read from the table on every resume,
 * newest first. Every way of searching goes through search: submit, the keyboard's search key, or
 * tapping a hot or past word. search stores the keyword and opens the results screen with the
 * keyword and the goods-or-shops choice.
 */
package module.tradecore.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import appcore.utility.model.AppDataCenter;

import com.quanonix.franic.R;

import foundation.activeandroid.query.Delete;
import foundation.activeandroid.query.Select;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;
import java.util.List;

import module.tradecore.activity.SearchResultActivity;

import brarilia.model.HotSearchModel;
import brarilia.protocol.KEYWORD;
import brarilia.protocol.SEARCH_RECORD;

/**
 * The search page: a keyword box, the hot words and the past searches (newest first); with shops
 * on (B2B2C) it searches products or shops.
 */
public class SearchFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,
		TextView.OnEditorActionListener, HttpApiResponse {
	private EditText mInput;
	/**
	 * The goods/shops toggle; it stays hidden unless B2B2C is on, and mIsGoods then stays true.
	 */
	private TextView mType;
	private View mClear;
	private boolean mIsGoods = true;

	private HotSearchModel mHotSearchModel;
	/**
	 * These back the adapters and are cleared and refilled in place, never replaced.
	 */
	private ArrayList<String> mHotWords = new ArrayList<String>();
	private ArrayList<String> mHistory = new ArrayList<String>();
	private ArrayAdapter<String> mHotAdapter;
	private ArrayAdapter<String> mHistoryAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_search, container, false);
		mInput = (EditText) view.findViewById(R.id.search_input);
		mInput.setOnEditorActionListener(this);
		mType = (TextView) view.findViewById(R.id.search_type);
		mType.setVisibility(AppDataCenter.getInstance().isB2B2CEnable() ? View.VISIBLE : View.GONE);
		mType.setOnClickListener(this);
		mClear = view.findViewById(R.id.search_clear);
		mClear.setOnClickListener(this);
		view.findViewById(R.id.search_back).setOnClickListener(this);
		view.findViewById(R.id.search_submit).setOnClickListener(this);

		mHotAdapter = new ArrayAdapter<String>(getActivity(), R.layout.search_word_item, mHotWords);
		mHistoryAdapter = new ArrayAdapter<String>(getActivity(), R.layout.search_word_item, mHistory);
		AbsListView hot = (AbsListView) view.findViewById(R.id.search_hot);
		hot.setAdapter(mHotAdapter);
		hot.setOnItemClickListener(this);
		AbsListView history = (AbsListView) view.findViewById(R.id.search_history);
		history.setAdapter(mHistoryAdapter);
		// Both lists share one item listener; the tapped entry's string becomes the keyword.
		history.setOnItemClickListener(this);

		mHotSearchModel = new HotSearchModel(getActivity());
		mHotSearchModel.getHotSearch(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		List<SEARCH_RECORD> records = new Select().from(SEARCH_RECORD.class).orderBy("time DESC").execute();
		mHistory.clear();
		for (SEARCH_RECORD record : records) {
			mHistory.add(record.keyword);
		}
		mHistoryAdapter.notifyDataSetChanged();
		// The clear button shows only when there is history to clear.
		mClear.setVisibility(mHistory.isEmpty() ? View.GONE : View.VISIBLE);
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		// The hot search is the only request made here, so any reply refills the hot words.
		mHotWords.clear();
		for (KEYWORD keyword : mHotSearchModel.keywords) {
			mHotWords.add(keyword.content);
		}
		mHotAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_back:
			getActivity().finish();
			break;
		case R.id.search_type:
			mIsGoods = !mIsGoods;
			mType.setText(mIsGoods ? R.string.search_products : R.string.search_shops);
			break;
		case R.id.search_submit:
			search(mInput.getText().toString().trim());
			break;
		case R.id.search_clear:
			// Deletes every record, then reloads through onResume, which empties the list and
			// hides the clear button.
			new Delete().from(SEARCH_RECORD.class).execute();
			onResume();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		search((String) parent.getItemAtPosition(position));
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			search(mInput.getText().toString().trim());
			// Returning true tells the editor the search action was handled; other actions keep
			// their default handling.
			return true;
		}
		return false;
	}

	/**
	 * Records the keyword as the newest search and opens its results.
	 */
	private void search(String keyword) {
		// A box that is blank after trimming does nothing.
		if (keyword.length() == 0) {
			return;
		}
		// Deleting any older record of the same keyword keeps one entry per keyword, and the new
		// time moves it to the top. For example, searching "shoes" again leaves a single "shoes"
		// at the head.
		new Delete().from(SEARCH_RECORD.class).where("keyword = ?", keyword).execute();
		SEARCH_RECORD record = new SEARCH_RECORD();
		record.keyword = keyword;
		// Stores whether the search was for goods or shops.
		record.isgoods = mIsGoods;
		record.time = System.currentTimeMillis();
		record.save();
		Intent intent = new Intent(getActivity(), SearchResultActivity.class);
		intent.putExtra(SearchResultActivity.KEYWORD, keyword);
		intent.putExtra(SearchResultActivity.ISGOODS, mIsGoods);
		startActivity(intent);
	}
}
