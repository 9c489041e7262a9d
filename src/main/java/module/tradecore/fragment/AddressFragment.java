/*
 * Reads the current consignee and two flags from the hosting activity's intent, then fetches the
 * address list on every onResume and rebuilds the rows from scratch in OnHttpResponse. The
 * fragment is on the event bus from onCreateView until onDestroyView and reloads the list for two
 * bus messages. The top-right link and a deep-link start both open AddAddressActivity through the
 * same onClick branch.
 */
package module.tradecore.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.eventbus.EventBus;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.brarilia.view.AddressView;
import module.tradecore.activity.AddAddressActivity;
import module.tradecore.activity.AddressActivity;

import brarilia.model.ConsigneeListModel;
import brarilia.protocol.CONSIGNEE;

/**
 * The user's addresses; each row (AddressView) edits, deletes or makes itself the default. The
 * list reloads when it comes back into view and after a delete (10015) or a new default (10068).
 * Opened by the "new address" link it goes straight on to a new address.
 */
public class AddressFragment extends Fragment implements View.OnClickListener, HttpApiResponse {
	/**
	 * Set by the host before the view is created; false hides the back arrow.
	 */
	private boolean mHasBack = true;
	private boolean mIsDeepLink;
	private boolean mIsUse;
	private CONSIGNEE mConsignee;
	private LinearLayout mList;
	private View mEmpty;
	private ConsigneeListModel mConsigneeListModel;

	public void hasBack(boolean hasBack) {
		mHasBack = hasBack;
	}

	public void isDeepLink(boolean isDeepLink) {
		mIsDeepLink = isDeepLink;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_address, container, false);
		Intent intent = getActivity().getIntent();
		mConsignee = (CONSIGNEE) intent.getSerializableExtra(AddressActivity.CONSIGNEE);
		mIsUse = intent.getBooleanExtra(AddressActivity.IS_USE, false);
		// The intent extra wins, but the value set through isDeepLink is kept as the default when
		// the extra is absent.
		mIsDeepLink = intent.getBooleanExtra(AddressActivity.IS_DEEPLINK, mIsDeepLink);
		View back = view.findViewById(R.id.user_top_view_back);
		back.setVisibility(mHasBack ? View.VISIBLE : View.GONE);
		back.setOnClickListener(this);
		((TextView) view.findViewById(R.id.user_top_view_title)).setText(R.string.address_title);
		TextView add = (TextView) view.findViewById(R.id.user_top_view_right);
		add.setText(R.string.add);
		add.setTextColor(ThemeCenter.getInstance().getPrimaryColor());
		add.setOnClickListener(this);
		mList = (LinearLayout) view.findViewById(R.id.address_list);
		mEmpty = view.findViewById(R.id.address_empty);
		((ImageView) view.findViewById(R.id.address_empty_img)).setImageBitmap(ThemeCenter.getInstance().getAddressEmptyIcon());
		mConsigneeListModel = new ConsigneeListModel(getActivity());
		EventBus.getDefault().register(this);
		// Only on a fresh creation: after a restore, when saved state is present, the add screen
		// is not opened again.
		if (mIsDeepLink && savedInstanceState == null) {
			onClick(add);
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Fetches again on every return to this screen, for example after coming back from
		// AddAddressActivity.
		mConsigneeListModel.getConsigneeLists(this, null, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.user_top_view_back) {
			getActivity().finish();
		} else {
			startActivity(new Intent(getActivity(), AddAddressActivity.class));
			getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		// The response can arrive after the fragment is detached; without an activity the inflater
		// below could not be built.
		if (getActivity() == null) {
			return;
		}
		// Old rows are cleared first, so repeated loads do not stack duplicate rows.
		mList.removeAllViews();
		for (CONSIGNEE consignee : mConsigneeListModel.consignees) {
			AddressView row = (AddressView) LayoutInflater.from(getActivity()).inflate(R.layout.address_item, mList, false);
			mList.addView(row);
			// Every row gets the same mIsUse flag and the consignee from the intent, so each row
			// can compare itself with that consignee.
			row.bindData(consignee, mIsUse);
			row.setSelectItem(mConsignee);
		}
		mEmpty.setVisibility(mConsigneeListModel.consignees.isEmpty() ? View.VISIBLE : View.GONE);
	}

	public void onEvent(Object event) {
		// Assumes every event posted on the bus is a Message.
		int what = ((Message) event).what;
		if (what == 10015 || what == 10068) {
			mConsigneeListModel.getConsigneeLists(this, null, false);
		}
	}
}
