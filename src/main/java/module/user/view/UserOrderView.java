/*
 * Lays out five order tiles and shows count badges on the first four. TYPES, TITLES and the icon
 * array are parallel, so index i of each describes tile i, and each tile's tag holds its order
 * type, which onClick passes on to the orders screen. bindData requests counts from
 * OrderStatusCountModel when logged in; OnHttpResponse then reads the model's totals into the
 * badges. A logged-out bind hides the badges with zeros instead. Clicks check login at tap time,
 * not at bind time.
 */
package module.user.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.tradecore.activity.OrdersActivity;
import module.user.activity.UserLoginActivity;

import brarilia.SESSION;
import brarilia.model.OrderStatusCountModel;
import brarilia.protocol.ORDER_SUBTOTAL;

/**
 * The profile's order tiles: to pay, to ship, to receive and to review, each with its count, and
 * all orders. A tap opens the orders of that kind, or the login screen when logged out.
 */
public class UserOrderView extends LinearLayout implements View.OnClickListener, HttpApiResponse {
	/**
	 * Its order must match TITLES and the icon array in onFinishInflate; the last entry, all
	 * orders, has no count.
	 */
	private static final int[] TYPES = {OrdersActivity.ORDER_TYPE_PAYED, OrdersActivity.ORDER_TYPE_SEND,
			OrdersActivity.ORDER_TYPE_SHIPPED, OrdersActivity.ORDER_TYPE_EVALUATE, OrdersActivity.ORDER_TYPE_ALL};
	private static final int[] TITLES = {R.string.order_to_pay, R.string.order_to_ship, R.string.order_to_receive,
			R.string.order_to_review, R.string.home_orders};
	private TextView[] mCounts = new TextView[TYPES.length];
	private OrderStatusCountModel mOrderStatusCountModel;

	public UserOrderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mOrderStatusCountModel = new OrderStatusCountModel(getContext());
		ThemeCenter theme = ThemeCenter.getInstance();
		Bitmap[] icons = {theme.getPaymentIcon(), theme.getDeliveryIcon(), theme.getReceivingIcon(), theme.getEvaluteIcon(),
				theme.getOrdersIcon()};
		for (int i = 0; i < TYPES.length; i++) {
			View item = View.inflate(getContext(), R.layout.user_order_item, null);
			((ImageView) item.findViewById(R.id.user_order_item_icon)).setImageBitmap(icons[i]);
			TextView title = (TextView) item.findViewById(R.id.user_order_item_title);
			title.setText(TITLES[i]);
			title.setTextColor(theme.getTextColor());
			mCounts[i] = (TextView) item.findViewById(R.id.user_order_item_count);
			item.setTag(TYPES[i]);
			item.setOnClickListener(this);
			// Each tile is added with zero width and weight 1, so the tiles share the row's width
			// equally.
			addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	/**
	 * Fetches the counts when logged in; logged out, no count shows.
	 */
	public void bindData() {
		if (SESSION.getInstance().getIsLogin()) {
			mOrderStatusCountModel.getOrdersCount(this);
		} else {
			// Four zeros hide the four badges, because showCounts shows only counts above zero.
			showCounts(new int[4]);
		}
	}

	/**
	 * Writes counts[i] into badge i for as many entries as the array holds. For example, {2, 0, 1,
	 * 0} shows 2 on to-pay and 1 on to-receive and hides the other two.
	 */
	private void showCounts(int[] counts) {
		for (int i = 0; i < counts.length; i++) {
			mCounts[i].setText(String.valueOf(counts[i]));
			mCounts[i].setVisibility(counts[i] > 0 ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		ORDER_SUBTOTAL counts = mOrderStatusCountModel.counts;
		// Maps server totals to tiles by position: created to to-pay, paid to to-ship, delivering
		// to to-receive, deliveried to to-review.
		showCounts(new int[] {counts.created, counts.paid, counts.delivering, counts.deliveried});
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		if (SESSION.getInstance().getIsLogin()) {
			intent = new Intent(getContext(), OrdersActivity.class);
			// The tag was set from an int, so it comes back as an Integer holding the tile's order
			// type.
			intent.putExtra(OrdersActivity.ORDER_TYPE, (Integer) v.getTag());
			getContext().startActivity(intent);
			((Activity) getContext()).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		} else {
			intent = new Intent(getContext(), UserLoginActivity.class);
			getContext().startActivity(intent);
			((Activity) getContext()).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
		}
	}
}
