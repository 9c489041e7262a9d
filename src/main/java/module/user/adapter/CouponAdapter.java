/*
 * Shows coupons as list rows with title, date range, spending condition, id and an optional block
 * of extra info lines. The head image and status label are restyled by the coupon's status.
 * Recycled rows keep a ViewHolder in their tag. In checking mode a tap stores the row position as
 * the single selection, redraws the list and posts a Message with code 10078 and the tapped coupon
 * on the default EventBus; setCoupon preselects a row by id.
 */
package module.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonix.franic.R;

import foundation.eventbus.EventBus;
import foundation.helper.TimeUtil;

import java.util.ArrayList;

import module.user.view.CouponInfoCell;

import brarilia.protocol.COUPON;
import brarilia.protocol.ENUM_CASHGIFT_STATUS;
import brarilia.protocol.ENUM_COUPON_STATUS;

public class CouponAdapter extends BaseAdapter {

	private Context mContext;
	private boolean isCheck;
	private LayoutInflater inflater;
	public ArrayList<COUPON> list;
	/**
	 * Index of the chosen row, or -1 for none; only the row at this index gets a visible tick
	 * image.
	 */
	private int selectedPosition = -1;

	public CouponAdapter(Context mContext, ArrayList<COUPON> list) {
		super();
		this.mContext = mContext;
		this.list = list;
		inflater = LayoutInflater.from(mContext);
	}

	public CouponAdapter(Context mContext, ArrayList<COUPON> list, boolean isCheck) {
		super();
		this.mContext = mContext;
		this.list = list;
		this.isCheck = isCheck;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int pos) {
		return list.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position serves as the id, so it is not tied to a particular coupon.
		return pos;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Views are looked up once per inflated row and afterwards taken from the tag of the
		// recycled view.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.coupon_item, null);
			holder.mItemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
			holder.mItemHead = (ImageView) convertView.findViewById(R.id.item_head);
			holder.mItemTitle = (TextView) convertView.findViewById(R.id.item_title);
			holder.mItemCondition = (TextView) convertView.findViewById(R.id.item_condition);
			holder.mItemStatus = (TextView) convertView.findViewById(R.id.item_status);
			holder.mItemTime = (TextView) convertView.findViewById(R.id.item_time);
			holder.mItemId = (TextView) convertView.findViewById(R.id.item_id);
			holder.mItemSelect = (ImageView) convertView.findViewById(R.id.item_select);
			holder.mItemInfo = (LinearLayout) convertView.findViewById(R.id.infos);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 根据是否需要选择调整书否选中界面显示
		if (isCheck)

		{
			holder.mItemSelect.setVisibility(View.VISIBLE);
		} else
			holder.mItemSelect.setVisibility(View.INVISIBLE);

		// 根据选择位置确认是否需要显示选择钩
		if (selectedPosition == position) {
			holder.mItemSelect.setVisibility(View.VISIBLE);
		} else
			holder.mItemSelect.setVisibility(View.INVISIBLE);

		final COUPON coupon = list.get(position);
		// A recycled row may still hold the cells of the coupon it showed before, so the container
		// is emptied and one CouponInfoCell is inflated and bound per info entry; with no entries
		// the container is hidden entirely.
		if (coupon.infos.size() > 0) {
			holder.mItemInfo.setVisibility(View.VISIBLE);
			if (holder.mItemInfo.getChildCount() > 0) {
				holder.mItemInfo.removeAllViews();
			}
			for (int i = 0; i < coupon.infos.size(); i++) {
				// 每条信息需要独立的子视图
				CouponInfoCell mCouponInfoCell = (CouponInfoCell) LayoutInflater.from(mContext).inflate(R.layout.conpon_info_cell, null);
				mCouponInfoCell.bindData(coupon.infos.get(i));
				holder.mItemInfo.addView(mCouponInfoCell);
			}
		} else {
			holder.mItemInfo.setVisibility(View.GONE);
		}
		holder.mItemTitle.setText(coupon.name);
		// start_at and end_at go straight to TimeUtil, with no string parsing as in the cash gift
		// rows.
		holder.mItemTime.setText(TimeUtil.getDateToString(coupon.start_at) + "~" + TimeUtil.getDateToString(coupon.end_at));
		holder.mItemCondition.setText(mContext.getResources().getString(R.string.full_money) + coupon.condition
				+ mContext.getResources().getString(R.string.can_use));// 满200可使用
		holder.mItemId.setText(coupon.id);

		// Available coupons get the red title and coloured head with the status label INVISIBLE,
		// which keeps its space in the layout; the other two states show grey and a status text.
		if (coupon.status == ENUM_COUPON_STATUS.AVAILABLE.value()) {
			holder.mItemTitle.setTextColor(Color.parseColor("#FF5959"));
			holder.mItemStatus.setVisibility(View.INVISIBLE);
			holder.mItemHead.setImageResource(R.drawable.ticket_bg);
		} else if (coupon.status == ENUM_CASHGIFT_STATUS.USED.value()) {
			holder.mItemTitle.setTextColor(Color.parseColor("#AEAEAE"));
			holder.mItemStatus.setVisibility(View.VISIBLE);
			holder.mItemStatus.setText(R.string.already_used);
			holder.mItemHead.setImageResource(R.drawable.ticket_bg_gray);
		} else if (coupon.status == ENUM_CASHGIFT_STATUS.EXPIRED.value()) {
			holder.mItemTitle.setTextColor(Color.parseColor("#AEAEAE"));
			holder.mItemStatus.setText(R.string.expired);
			holder.mItemStatus.setVisibility(View.VISIBLE);
			holder.mItemHead.setImageResource(R.drawable.ticket_bg_gray);
		}

		if (isCheck) {
			// Set anew on every bind so the listener captures this row's position and coupon; the
			// selection is stored before the redraw so the tick moves.
			holder.mItemLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					setSelectItem(position);
					notifyDataSetChanged();
					Message msg = new Message();
					msg.what = 10078;
					msg.obj = coupon;
					EventBus.getDefault().post(msg);
				}
			});
		}
		return convertView;
	}

	public void setSelectItem(int selectItem) {
		selectedPosition = selectItem;
	}

	// 根据相关ID设置选中项
	public void setCoupon(COUPON item) {
		// Walks every entry, so with duplicate ids the last one stays selected, and an unmatched
		// id leaves the selection as it was; item.id must be non-null.
		for (int i = 0; i < list.size(); i++) {
			if (item.id.equals(list.get(i).id)) {
				setSelectItem(i);
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Fields are package-private and filled once per inflated row in getView.
	 */
	public static class ViewHolder {
		LinearLayout mItemLayout;
		LinearLayout mItemInfo;
		ImageView mItemHead;
		ImageView mItemSelect;
		TextView mItemTitle;
		TextView mItemStatus;
		TextView mItemCondition;
		TextView mItemTime;
		TextView mItemId;
	}
}
