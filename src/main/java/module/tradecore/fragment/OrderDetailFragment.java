/*
 * Loads one order's details and turns its status number into both a label and the set of action
 * buttons shown. The models are created in onCreateView and the detail request is sent from
 * onResume, so the view and the order id are ready before the first load. OnHttpResponse tells the
 * detail reply from the confirm-receipt reply by the exact class of the api. Pay, logistics and
 * review open other screens. Confirm sends a request whose reply opens the trade success screen.
 */
package module.tradecore.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import appcore.utility.model.AppDataCenter;
import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.eventbus.EventBus;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;

import module.brarilia.adapter.OrdersDetialInfoAdapter;
import module.tradecore.CustomMessageConstant;
import module.tradecore.activity.EvaluateOrderActivity;
import module.tradecore.activity.LogisticsDetailActivity;
import module.tradecore.activity.OrderDetailActivity;
import module.tradecore.activity.OrderTradeSuccessActivity;
import module.tradecore.activity.OrdersActivity;
import module.tradecore.activity.PayListActivity;

import brarilia.model.OrderConfirmModel;
import brarilia.model.OrderInfoModel;
import brarilia.protocol.EcapiOrderConfirmApi;
import brarilia.protocol.EcapiOrderGetApi;
import brarilia.protocol.ORDER;

import uikit.component.MyProgressDialog;

/**
 * One order: status, number, consignee, the shop's goods and prices, invoice and payment, and the
 * actions its status allows. The order comes from setOrderId or the ORDER_ID extra; it reloads on
 * every resume, so it shows the state after paying, receiving or reviewing.
 */
public class OrderDetailFragment extends Fragment implements View.OnClickListener, HttpApiResponse {
	/**
	 * Read only in onCreateView, so hasBack must be called before the view is created; false hides
	 * the back arrow.
	 */
	private boolean mHasBack = true;
	private String mOrderId;
	private TextView mStatus;
	private TextView mSn;
	private TextView mConsignee;
	private TextView mAddress;
	private TextView mInvoice;
	private TextView mPayment;
	private ListView mListView;
	private View mPay;
	private View mConfirm;
	private View mLogistics;
	private View mReview;
	/**
	 * Created on the first detail reply and reused on later reloads.
	 */
	private OrdersDetialInfoAdapter mAdapter;
	private OrderInfoModel mOrderInfoModel;
	private OrderConfirmModel mOrderConfirmModel;
	private MyProgressDialog mProDialog;

	public void hasBack(boolean hasBack) {
		mHasBack = hasBack;
	}

	public void setOrderId(String orderId) {
		mOrderId = orderId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_order_detail, container, false);
		ImageView back = (ImageView) view.findViewById(R.id.user_top_view_back);
		((TextView) view.findViewById(R.id.user_top_view_title)).setText(R.string.order_detail);
		back.setVisibility(mHasBack ? View.VISIBLE : View.GONE);
		back.setOnClickListener(this);
		mStatus = (TextView) view.findViewById(R.id.order_detail_status);
		mSn = (TextView) view.findViewById(R.id.order_detail_sn);
		mConsignee = (TextView) view.findViewById(R.id.order_detail_consignee);
		mAddress = (TextView) view.findViewById(R.id.order_detail_address);
		mInvoice = (TextView) view.findViewById(R.id.order_detail_invoice);
		mPayment = (TextView) view.findViewById(R.id.order_detail_payment);
		mListView = (ListView) view.findViewById(R.id.order_detail_list);
		mPay = view.findViewById(R.id.order_detail_pay);
		mConfirm = view.findViewById(R.id.order_detail_confirm);
		mLogistics = view.findViewById(R.id.order_detail_logistics);
		mReview = view.findViewById(R.id.order_detail_review);
		mPay.setOnClickListener(this);
		mConfirm.setOnClickListener(this);
		mLogistics.setOnClickListener(this);
		mReview.setOnClickListener(this);
		mStatus.setTextColor(ThemeCenter.getInstance().getProminentColor());
		// An id from setOrderId wins; the ORDER_ID extra is only the fallback.
		if (mOrderId == null)
			mOrderId = getActivity().getIntent().getStringExtra(OrderDetailActivity.ORDER_ID);
		mProDialog = new MyProgressDialog(getActivity());
		mOrderInfoModel = new OrderInfoModel(getActivity());
		mOrderConfirmModel = new OrderConfirmModel(getActivity());
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including the first, so coming back from paying, tracking or
		// reviewing shows the order as the server now has it.
		mOrderInfoModel.getOrderDetail(this, mOrderId, mProDialog.mDialog);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.user_top_view_back:
				// Like the host's back key: the orders list returns to the tab this came from.
				Message msg = new Message();
				msg.what = CustomMessageConstant.REFRESH_ORDER_ACTIVITY;
				// The tab the list was on comes from the TAB_TYPE extra; without it the list goes
				// back to all orders.
				msg.arg1 = getActivity().getIntent().getIntExtra(OrderDetailActivity.TAB_TYPE, OrdersActivity.ORDER_TYPE_ALL);
				EventBus.getDefault().post(msg);
				getActivity().finish();
				break;
			case R.id.order_detail_pay:
				intent = new Intent(getActivity(), PayListActivity.class);
				// Passes the order object from the last detail reply, not only its id.
				intent.putExtra(PayListActivity.ORDER, mOrderInfoModel.order);
				intent.putExtra(PayListActivity.SOURCE_TYPE, PayListActivity.ORDER_DETAIL);
				startActivity(intent);
				break;
			case R.id.order_detail_confirm:
				// The reply comes back in OnHttpResponse as an EcapiOrderConfirmApi.
				mOrderConfirmModel.getOrderConfirm(this, mOrderId, mProDialog.mDialog);
				break;
			case R.id.order_detail_logistics:
				intent = new Intent(getActivity(), LogisticsDetailActivity.class);
				intent.putExtra(LogisticsDetailActivity.ORDER_ID, mOrderId);
				startActivity(intent);
				break;
			case R.id.order_detail_review:
				intent = new Intent(getActivity(), EvaluateOrderActivity.class);
				intent.putExtra(EvaluateOrderActivity.ORDERID, mOrderId);
				startActivity(intent);
				break;
		}
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		// The comparison is by exact class, so a subclass of either api would match neither
		// branch.
		if (api.getClass() == EcapiOrderGetApi.class) {
			ORDER order = mOrderInfoModel.order;
			// The status number indexes the order_status array; for example, status 2 shows the
			// array's third entry.
			mStatus.setText(getResources().getStringArray(R.array.order_status)[order.status]);
			mSn.setText(getString(R.string.order_sn) + order.sn);
			mConsignee.setText(order.consignee.name + "  " + order.consignee.mobile);
			mAddress.setText(order.consignee.regions + " " + order.consignee.address);
			// The invoice line is hidden when the title is empty, though its text is still set.
			mInvoice.setVisibility(TextUtils.isEmpty(order.invoice.title) ? View.GONE : View.VISIBLE);
			mInvoice.setText(getString(R.string.invoice) + ": " + order.invoice.title + " " + order.invoice.content);
			mPayment.setText(order.payment.name);
			// The adapter takes a list, so the single order is wrapped in a one-element list.
			ArrayList<ORDER> orders = new ArrayList<ORDER>();
			orders.add(order);
			if (mAdapter == null) {
				mAdapter = new OrdersDetialInfoAdapter(getActivity(), orders);
				mListView.setAdapter(mAdapter);
			} else {
				// Later loads swap the list on the existing adapter instead of setting a new one.
				mAdapter.list = orders;
				mAdapter.notifyDataSetChanged();
			}
			// Each button is tied to one status: pay to ORDER_TYPE_PAYED, confirm to
			// ORDER_TYPE_SHIPPED, review to ORDER_TYPE_EVALUATE. Any other status hides all three.
			mPay.setVisibility(order.status == OrdersActivity.ORDER_TYPE_PAYED ? View.VISIBLE : View.GONE);
			mConfirm.setVisibility(order.status == OrdersActivity.ORDER_TYPE_SHIPPED
					? View.VISIBLE : View.GONE);
			// Logistics needs shipping turned on in the app data and a status of shipped or
			// evaluate. For example, a shipped order with shipping off shows no tracking button.
			mLogistics.setVisibility(AppDataCenter.getInstance().isShippingEnable() && (order.status == OrdersActivity.ORDER_TYPE_SHIPPED
					|| order.status == OrdersActivity.ORDER_TYPE_EVALUATE) ? View.VISIBLE : View.GONE);
			mReview.setVisibility(order.status == OrdersActivity.ORDER_TYPE_EVALUATE ? View.VISIBLE : View.GONE);
		} else if (api.getClass() == EcapiOrderConfirmApi.class) {
			// The success screen gets its order from the confirm model, not the detail model.
			Intent intent = new Intent(getActivity(), OrderTradeSuccessActivity.class);
			intent.putExtra(OrderTradeSuccessActivity.ORDER, mOrderConfirmModel.order);
			startActivity(intent);
		}
	}
}
