/*
 * Builds one level of the help tree: onCreateView reads the host activity's intent for the id and
 * title, sets up an empty title list and asks ArticleModel for that level's articles.
 * OnHttpResponse copies the model's article titles into the list the adapter shows, keeping their
 * order, so a tapped position indexes straight into mArticleModel.articles. Tapping a parent
 * starts another ArticleActivity with its own id and title, which this fragment reads again one
 * level down.
 */
package module.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import bootstrap.webContainer.jsbridge.activity.BridgeWebViewActivity;

import com.quanonix.franic.R;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;

import module.home.activity.ArticleActivity;

import brarilia.model.ArticleModel;
import brarilia.protocol.ARTICLE;

import uikit.component.MyProgressDialog;

/**
 * The help articles under the activity's "article_id" (the root when absent): an article with
 * children opens their list, any other opens its page.
 */
public class ArticleFragment extends Fragment implements HttpApiResponse, AdapterView.OnItemClickListener, View.OnClickListener {
	/**
	 * Read only in onCreateView, so hasBack must be called before the view is made.
	 */
	private boolean mHasBack = true;
	private ArticleModel mArticleModel;
	/**
	 * Backing list of mAdapter, changed in place so the adapter sees the new titles.
	 */
	private ArrayList<String> mTitles = new ArrayList<String>();
	private ArrayAdapter<String> mAdapter;

	/**
	 * False hides the back button, for a main tab.
	 */
	public void hasBack(boolean hasBack) {
		mHasBack = hasBack;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_article, null);
		// The level comes from the activity's intent, not from fragment arguments.
		Intent intent = getActivity().getIntent();
		View back = view.findViewById(R.id.user_top_view_back);
		back.setVisibility(mHasBack ? View.VISIBLE : View.GONE);
		back.setOnClickListener(this);
		// A missing title falls back to the help title string.
		String title = intent.getStringExtra(ArticleActivity.TITLE);
		((TextView) view.findViewById(R.id.user_top_view_title)).setText(title != null ? title : getString(R.string.article_help_title));
		mAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, mTitles);
		ListView listView = (ListView) view.findViewById(R.id.article_list);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);
		mArticleModel = new ArticleModel(getActivity());
		mArticleModel.article(this, intent.getStringExtra(ArticleActivity.ARTICLE_ID), new MyProgressDialog(getActivity()).mDialog);
		return view;
	}

	@Override
	public void onClick(View v) {
		getActivity().finish();
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		// Cleared first so a repeated answer replaces the titles instead of adding to them.
		mTitles.clear();
		for (ARTICLE article : mArticleModel.articles) {
			mTitles.add(article.title);
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Valid because mTitles was built from this list in the same order.
		ARTICLE article = mArticleModel.articles.get(position);
		Intent intent;
		// more == 1 marks an article with children; any other value opens its url in the web
		// container.
		if (article.more == 1) {
			intent = new Intent(getActivity(), ArticleActivity.class);
			intent.putExtra(ArticleActivity.ARTICLE_ID, article.id);
			intent.putExtra(ArticleActivity.TITLE, article.title);
		} else {
			intent = new Intent(getActivity(), BridgeWebViewActivity.class);
			intent.putExtra(BridgeWebViewActivity.WEBURL, article.url);
			intent.putExtra(BridgeWebViewActivity.WEBTITLE, article.title);
		}
		startActivity(intent);
		// Called right after startActivity so the new screen slides in from the right.
		getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
