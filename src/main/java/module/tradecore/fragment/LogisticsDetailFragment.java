/*
 * Shows the shipment tracking lines for one order in a list, or a placeholder image when there are
 * none. onCreateView builds the view, resolves the order id and sends the request. The model then
 * calls OnHttpResponse, which reads that model's shippingStatus list to fill the list or show the
 * placeholder. The back arrow is the only view given this click listener.
 */
package module.tradecore.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.brarilia.adapter.LogisticsAdapter;
import module.tradecore.activity.LogisticsDetailActivity;

import brarilia.model.ShippingStatusModel;

import uikit.component.MyProgressDialog;

/**
 * The tracking lines of one order's shipment, newest first as the server sends them. The order
 * comes from setOrderId or the ORDER_ID extra.
 */
public class LogisticsDetailFragment extends Fragment implements View.OnClickListener, HttpApiResponse {
	/**
	 * Read only in onCreateView, so hasBack must be called before the view is created; false hides
	 * the back arrow.
	 */
	private boolean mHasBack = true;
	private String mOrderId;
	private ListView mListView;
	private View mEmpty;
	private ShippingStatusModel mShippingStatusModel;

	public void hasBack(boolean hasBack) {
		mHasBack = hasBack;
	}

	public void setOrderId(String orderId) {
		mOrderId = orderId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_logistics_detail, container, false);
		ImageView back = (ImageView) view.findViewById(R.id.user_top_view_back);
		((TextView) view.findViewById(R.id.user_top_view_title)).setText(R.string.logistics);
		back.setVisibility(mHasBack ? View.VISIBLE : View.GONE);
		back.setOnClickListener(this);
		mListView = (ListView) view.findViewById(R.id.logistics_list);
		mEmpty = view.findViewById(R.id.logistics_empty);
		((ImageView) view.findViewById(R.id.logistics_empty_img)).setImageBitmap(ThemeCenter.getInstance().getExpressEmptyIcon());
		// An id given through setOrderId wins; the intent extra is read only when none was set.
		if (mOrderId == null)
			mOrderId = getActivity().getIntent().getStringExtra(LogisticsDetailActivity.ORDER_ID);
		mShippingStatusModel = new ShippingStatusModel(getActivity());
		// The progress dialog is handed to the model for the request; the reply arrives in
		// OnHttpResponse.
		mShippingStatusModel.getShippingStatus(this, mOrderId, new MyProgressDialog(getActivity()).mDialog);
		return view;
	}

	@Override
	public void onClick(View v) {
		getActivity().finish();
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		// An empty list shows the placeholder instead of rows.
		mEmpty.setVisibility(mShippingStatusModel.shippingStatus.size() == 0 ? View.VISIBLE : View.GONE);
		// A new adapter is set on every reply, so a repeated load replaces the rows rather than
		// adding to them.
		mListView.setAdapter(new LogisticsAdapter(getActivity(), mShippingStatusModel.shippingStatus));
	}
}
