/*
 * Shows a paged list of messages in a pull-to-refresh list. onCreateView builds the model and the
 * adapter, then loads the first page. Pulling down reloads that page, and reaching the end asks
 * for the next one. Each server reply, handled in OnHttpResponse, stops both spinners, enables
 * load-more only while the model's more flag is 1, shows or hides the empty view and redraws.
 * Subclasses choose the back listener, title, list and loader through four protected hooks.
 * messages() must return the same list the model fills, because the adapter is built on that list.
 */
package module.message.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.message.adapter.MessageAdapter;
import module.message.model.MessageModel;

import uikit.component.view.IXListViewListener;
import uikit.component.view.XListView;

/**
 * The shop's system messages, paged; loading the first page marks them read. The order messages'
 * fragment changes only which list it shows.
 */
public class MessageListFragment extends Fragment implements IXListViewListener, HttpApiResponse {
	/**
	 * Read only in onCreateView, so hasBack must be called before the view is created to have any
	 * effect.
	 */
	private boolean mHasBack = true;
	private XListView mListView;
	private View mEmpty;
	private MessageAdapter mAdapter;
	protected MessageModel mMessageModel;

	/**
	 * False hides the back button, for a main tab.
	 */
	public void hasBack(boolean hasBack) {
		mHasBack = hasBack;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_message_list, null);
		View back = view.findViewById(R.id.user_top_view_back);
		back.setVisibility(mHasBack ? View.VISIBLE : View.GONE);
		back.setOnClickListener(backListener());
		((TextView) view.findViewById(R.id.user_top_view_title)).setText(title());
		mEmpty = view.findViewById(R.id.message_empty);
		Bitmap icon = ThemeCenter.getInstance().getMessageEmptyIcon();
		if (icon != null) {
			((ImageView) view.findViewById(R.id.message_empty_icon)).setImageBitmap(icon);
		}
		// The model must exist before messages() is called on the next line, since every
		// messages() hook reads one of its lists.
		mMessageModel = new MessageModel(getActivity());
		mAdapter = new MessageAdapter(getActivity(), messages());
		mListView = (XListView) view.findViewById(R.id.message_list);
		mListView.setPullRefreshEnable(true);
		// Tag 0 is handed back to onRefresh and onLoadMore, and both ignore it.
		mListView.setXListViewListener(this, 0);
		mListView.setAdapter(mAdapter);
		load(false);
		return view;
	}

	@Override
	public void onRefresh(int tag) {
		load(false);
	}

	@Override
	public void onLoadMore(int tag) {
		load(true);
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		// The spinners are stopped on every reply, whichever load started it.
		mListView.setPullLoadEnable(mMessageModel.more == 1);
		mEmpty.setVisibility(messages().isEmpty() ? View.VISIBLE : View.GONE);
		mAdapter.notifyDataSetChanged();
	}

	protected View.OnClickListener backListener() {
		return new MessageListBackListener(this);
	}

	protected int title() {
		return R.string.message_system;
	}

	protected ArrayList<?> messages() {
		return mMessageModel.systemMessages;
	}

	protected void load(boolean more) {
		mMessageModel.getSystemMessages(this, more);
	}
}
