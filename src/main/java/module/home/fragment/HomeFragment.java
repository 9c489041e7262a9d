/*
 * Builds the home view once and recounts unread messages on each resume: the system count always
 * and the order count only with a login, each answer added to mUnread and pushed to the view's
 * dot.
 */
package module.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanonix.franic.R;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.home.view.TabCardIndexView;
import module.message.model.MessageModel;

import brarilia.SESSION;
import brarilia.protocol.EcapiMessageCountApi;

/**
 * The home tab: the top bar (scan, search, messages) over the home cards and best sellers, with
 * a dot on the messages icon while there are unread messages.
 */
public class HomeFragment extends Fragment implements HttpApiResponse {
	private TabCardIndexView mView;
	private MessageModel mMessageModel;
	/**
	 * Sum of the count answers since the last resume: a system count of 2 and an order count of 3
	 * give 5.
	 */
	private int mUnread;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = (TabCardIndexView) inflater.inflate(R.layout.fragment_home, container, false);
		mView.bindData();
		mMessageModel = new MessageModel(getActivity());
		return mView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reset first because the counts are asked again and added up; without it each resume
		// would add on top of the old total.
		mUnread = 0;
		mView.initUnread(0);
		mMessageModel.getCount(this, MessageModel.SYSTEM);
		if (SESSION.getInstance().getIsLogin()) {
			mMessageModel.getCount(this, MessageModel.ORDER);
		}
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		// Exact class match, so only count answers are added.
		if (api.getClass() == EcapiMessageCountApi.class) {
			mUnread += ((EcapiMessageCountApi) api).response.count;
			mView.initUnread(mUnread);
		}
	}
}
