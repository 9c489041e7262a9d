/*
 * Rows reuse their inflated layout and are fully rebound on every getView call: texts, a fresh
 * nested goods adapter, and four action buttons whose visibility comes from the order's status.
 * The action helper stores the order as each button's tag so the one shared listener can tell
 * which row was tapped; that listener decides what each action does. mTabType is public and is
 * passed unchanged into each nested goods adapter.
 */
package module.tradecore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import appcore.utility.model.AppDataCenter;
import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.helper.Utils;

import java.util.ArrayList;

import module.brarilia.adapter.OrderDetailItemAdapter;
import module.tradecore.activity.OrdersActivity;

import brarilia.protocol.ORDER;

/**
 * One row per order: shop, status, goods (a tap opens the order), total, and the actions its status
 * allows (statuses are the OrdersActivity tab ids). The action views carry their ORDER as tag and
 * report to the listener given.
 */
public class OrdersAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	public ArrayList<ORDER> list;
	/**
	 * Set from outside; only read when building the nested goods adapter.
	 */
	public int mTabType;
	private View.OnClickListener mListener;

	public OrdersAdapter(Context context, ArrayList<ORDER> list, View.OnClickListener listener) {
		mContext = context;
		this.list = list;
		mListener = listener;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.orders_item, null);
		ORDER order = list.get(position);
		((TextView) convertView.findViewById(R.id.orders_item_shop)).setText(order.shop.name);
		TextView status = (TextView) convertView.findViewById(R.id.orders_item_status);
		// order.status is used directly as an index into the order_status string array, so every
		// status value needs an entry there.
		status.setText(mContext.getResources().getStringArray(R.array.order_status)[order.status]);
		status.setTextColor(ThemeCenter.getInstance().getProminentColor());
		((ListView) convertView.findViewById(R.id.orders_item_goods))
				.setAdapter(new OrderDetailItemAdapter(mContext, order.goods, order.id, mTabType, false));
		((TextView) convertView.findViewById(R.id.orders_item_total)).setText(mContext.getResources().getString(R.string.total)
				+ mContext.getResources().getString(R.string.RMB_one) + Utils.formatBalance(order.total));
		// Each call sets visibility both ways, so a reused row that showed a button for an earlier
		// order hides it again.
		action(convertView, R.id.orders_item_pay, order, order.status == OrdersActivity.ORDER_TYPE_PAYED);
		action(convertView, R.id.orders_item_confirm, order, order.status == OrdersActivity.ORDER_TYPE_SHIPPED);
		// Logistics shows only when shipping is enabled app-wide and the order is shipped or
		// awaiting review; for example, a shipped order shows both confirm and logistics.
		action(convertView, R.id.orders_item_logistics, order, AppDataCenter.getInstance().isShippingEnable()
				&& (order.status == OrdersActivity.ORDER_TYPE_SHIPPED || order.status == OrdersActivity.ORDER_TYPE_EVALUATE));
		action(convertView, R.id.orders_item_review, order, order.status == OrdersActivity.ORDER_TYPE_EVALUATE);
		return convertView;
	}

	private void action(View row, int id, ORDER order, boolean shown) {
		View view = row.findViewById(id);
		view.setVisibility(shown ? View.VISIBLE : View.GONE);
		view.setTag(order);
		view.setOnClickListener(mListener);
	}
}
