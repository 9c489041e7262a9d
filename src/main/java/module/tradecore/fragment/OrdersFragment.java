/*
 * Each tab pairs a view id in TABS with the order type at the same index in TYPES. selectTab
 * colours the chosen tab, tells the adapter and asks the list model for that type. The adapter was
 * given the model's orders list, so each reply only needs notifyDataSetChanged. Item buttons carry
 * their ORDER in the view tag and share this click listener with the tabs and the back arrow.
 * Registration with the event bus runs from onCreate to onDestroy, so tab changes posted by other
 * screens reach this instance while it lives.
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
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.eventbus.EventBus;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.tradecore.CustomMessageConstant;
import module.tradecore.activity.EvaluateOrderActivity;
import module.tradecore.activity.LogisticsDetailActivity;
import module.tradecore.activity.OrderTradeSuccessActivity;
import module.tradecore.activity.OrdersActivity;
import module.tradecore.activity.PayListActivity;
import module.tradecore.adapter.OrdersAdapter;

import brarilia.model.OrderConfirmModel;
import brarilia.model.OrderListModel;
import brarilia.protocol.EcapiOrderConfirmApi;
import brarilia.protocol.EcapiOrderListApi;
import brarilia.protocol.ORDER;

import uikit.component.MyProgressDialog;
import uikit.component.view.IXListViewListener;
import uikit.component.view.XListView;

/**
 * The user's orders by status tab (all, to pay, to ship, shipped, received), paged, with each
 * order's actions: pay, confirm receipt, track, review. The tab comes from setType or the
 * ORDER_TYPE extra; REFRESH_ORDER_ACTIVITY selects its arg1 tab and reloads.
 */
public class OrdersFragment extends Fragment implements View.OnClickListener, HttpApiResponse, IXListViewListener {
	/**
	 * Parallel arrays: TABS[i] shows orders of type TYPES[i], so both must keep the same length
	 * and order.
	 */
	private static final int[] TABS = {R.id.orders_tab_all, R.id.orders_tab_created, R.id.orders_tab_paid,
			R.id.orders_tab_delivering, R.id.orders_tab_deliveried};
	private static final int[] TYPES = {OrdersActivity.ORDER_TYPE_ALL, OrdersActivity.ORDER_TYPE_PAYED,
			OrdersActivity.ORDER_TYPE_SEND, OrdersActivity.ORDER_TYPE_SHIPPED, OrdersActivity.ORDER_TYPE_EVALUATE};

	private boolean mHasBack = true;
	/**
	 * -1 means not set; onCreateView then fills it from the intent. mType works the same way.
	 */
	private int mSourceType = -1;
	private int mType = -1;
	private View mView;
	private XListView mListView;
	private View mEmpty;
	private OrdersAdapter mAdapter;
	private OrderListModel mOrderListModel;
	private OrderConfirmModel mOrderConfirmModel;
	private MyProgressDialog mProDialog;

	public void hasBack(boolean hasBack) {
		mHasBack = hasBack;
	}

	/** Where the list was opened from (OrdersActivity.ORDER_LIST or ORDER_CONFIRM); passed on to the cashier. */
	public void setIsOrderList(int sourceType) {
		mSourceType = sourceType;
	}

	public void setType(int type) {
		mType = type;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The guard stops the same instance from registering twice.
		if (!EventBus.getDefault().isregister(this))
			EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_orders, container, false);
		ImageView back = (ImageView) mView.findViewById(R.id.user_top_view_back);
		((TextView) mView.findViewById(R.id.user_top_view_title)).setText(R.string.home_orders);
		back.setVisibility(mHasBack ? View.VISIBLE : View.GONE);
		back.setOnClickListener(this);
		String[] status = getResources().getStringArray(R.array.order_status);
		for (int i = 0; i < TABS.length; i++) {
			TextView tab = (TextView) mView.findViewById(TABS[i]);
			// Tab 0 gets the "all" label; each other tab takes the order_status entry at its type,
			// so the ORDER_TYPE_SHIPPED tab shows status[ORDER_TYPE_SHIPPED].
			tab.setText(i == 0 ? getString(R.string.order_all) : status[TYPES[i]]);
			tab.setOnClickListener(this);
		}
		mEmpty = mView.findViewById(R.id.orders_empty);
		((ImageView) mView.findViewById(R.id.orders_empty_img)).setImageBitmap(ThemeCenter.getInstance().getOrderEmptyIcon());
		mListView = (XListView) mView.findViewById(R.id.orders_list);
		mListView.setPullRefreshEnable(true);
		// The 0 is the id handed back to onRefresh and onLoadMore, which ignore it.
		mListView.setXListViewListener(this, 0);
		Intent intent = getActivity().getIntent();
		// Values from setType and setIsOrderList win; the extras fill only what is still -1,
		// defaulting to all orders and ORDER_LIST.
		if (mType < 0)
			mType = intent.getIntExtra(OrdersActivity.ORDER_TYPE, OrdersActivity.ORDER_TYPE_ALL);
		if (mSourceType < 0)
			mSourceType = intent.getIntExtra(OrdersActivity.SOURCE_TYPE, OrdersActivity.ORDER_LIST);
		mProDialog = new MyProgressDialog(getActivity());
		mOrderListModel = new OrderListModel(getActivity());
		mOrderConfirmModel = new OrderConfirmModel(getActivity());
		// The adapter holds the model's orders list and uses this fragment as the click listener
		// for its item buttons.
		mAdapter = new OrdersAdapter(getActivity(), mOrderListModel.orders, this);
		mListView.setAdapter(mAdapter);
		return mView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume reloads the current tab, so the list shows payments or reviews made on
		// other screens.
		selectTab(mType);
	}

	private void selectTab(int type) {
		mType = type;
		for (int i = 0; i < TABS.length; i++)
			((TextView) mView.findViewById(TABS[i])).setTextColor(TYPES[i] == type
					? ThemeCenter.getInstance().getPrimaryColor() : ThemeCenter.getInstance().getTextColor());
		// The adapter also keeps the current tab type.
		mAdapter.mTabType = type;
		mOrderListModel.getOrders(this, type);
	}

	@Override
	public void onRefresh(int id) {
		// Pull-to-refresh reloads the current tab from the start; load-more asks the model for the
		// next page.
		mOrderListModel.getOrders(this, mType);
	}

	@Override
	public void onLoadMore(int id) {
		mOrderListModel.getMoreOrders(this, mType);
	}

	@Override
	public void onClick(View v) {
		// Tab clicks are handled here; their ids have no case in the switch below.
		for (int i = 0; i < TABS.length; i++)
			if (v.getId() == TABS[i])
				selectTab(TYPES[i]);
		Intent intent;
		switch (v.getId()) {
			case R.id.user_top_view_back:
				getActivity().finish();
				break;
			case R.id.orders_item_pay:
				intent = new Intent(getActivity(), PayListActivity.class);
				// The tapped row's order travels in the button's tag, and mSourceType tells the
				// cashier where the list was opened from.
				intent.putExtra(PayListActivity.ORDER, (ORDER) v.getTag());
				intent.putExtra(PayListActivity.SOURCE_TYPE, mSourceType);
				startActivity(intent);
				break;
			case R.id.orders_item_confirm:
				mOrderConfirmModel.getOrderConfirm(this, ((ORDER) v.getTag()).id, mProDialog.mDialog);
				break;
			case R.id.orders_item_logistics:
				intent = new Intent(getActivity(), LogisticsDetailActivity.class);
				intent.putExtra(LogisticsDetailActivity.ORDER_ID, ((ORDER) v.getTag()).id);
				startActivity(intent);
				break;
			case R.id.orders_item_review:
				intent = new Intent(getActivity(), EvaluateOrderActivity.class);
				intent.putExtra(EvaluateOrderActivity.ORDERID, ((ORDER) v.getTag()).id);
				intent.putExtra(EvaluateOrderActivity.BACK_OEDERS, true);
				startActivity(intent);
				break;
		}
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		if (api.getClass() == EcapiOrderListApi.class) {
			// Ends whichever refresh or load-more made the request. A reply with 10 orders then
			// leaves load-more on, and one with 7 turns it off.
			mListView.stopRefresh();
			mListView.stopLoadMore();
			// A full page means there may be more.
			mListView.setPullLoadEnable(((EcapiOrderListApi) api).response.orders.size() >= 10);
			// The placeholder depends on the whole list, not on the size of the last reply.
			mEmpty.setVisibility(mOrderListModel.orders.size() == 0 ? View.VISIBLE : View.GONE);
			mAdapter.notifyDataSetChanged();
		} else if (api.getClass() == EcapiOrderConfirmApi.class) {
			// After receipt is confirmed, the success screen opens and the current tab is reloaded
			// behind it.
			Intent intent = new Intent(getActivity(), OrderTradeSuccessActivity.class);
			intent.putExtra(OrderTradeSuccessActivity.ORDER, mOrderConfirmModel.order);
			startActivity(intent);
			mOrderListModel.getOrders(this, mType);
		}
	}

	/**
	 * Event bus callback; arg1 should be one of the TYPES values. The mView check is needed
	 * because selectTab looks up the tabs in the view, so an event that arrives before the view
	 * exists is dropped.
	 */
	public void onEvent(Object event) {
		Message msg = (Message) event;
		if (msg.what == CustomMessageConstant.REFRESH_ORDER_ACTIVITY && mView != null)
			selectTab(msg.arg1);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registration made in onCreate.
		if (EventBus.getDefault().isregister(this))
			EventBus.getDefault().unregister(this);
	}
}
