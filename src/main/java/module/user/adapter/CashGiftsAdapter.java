/*
 * Binds a list of cash gift records to list rows. Each row shows the gift's name, amount, validity
 * range and spending condition, with colours that depend on its status. Rows are recycled through
 * a ViewHolder kept in the view tag, so every bind rewrites the fields it sets. When the adapter
 * is built with the checking flag, tapping a row records its position as the single selection and
 * redraws the list, then posts a Message with code 10070 carrying that gift on the default
 * EventBus. setCashGift lets a caller preselect the row whose id matches a given gift.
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
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.eventbus.EventBus;
import foundation.helper.TimeUtil;

import java.util.ArrayList;

import brarilia.protocol.CASHGIFT;
import brarilia.protocol.ENUM_CASHGIFT_STATUS;

public class CashGiftsAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Set only by the three-argument constructor; while false, rows get no click listener, so
	 * tapping never changes the selection.
	 */
	private boolean isCheck;
	private LayoutInflater inflater;
	/**
	 * Public and held by reference, so a caller's changes appear after notifyDataSetChanged;
	 * getCount and getView read it directly.
	 */
	public ArrayList<CASHGIFT> list;
	/**
	 * Row index of the chosen gift, or -1 for none; it is a position, not an id, so reordering the
	 * list moves the mark to whatever gift lands there.
	 */
	private int selectedPosition = -1;

	public CashGiftsAdapter(Context mContext, ArrayList<CASHGIFT> list) {
		super();
		this.mContext = mContext;
		this.list = list;
		inflater = LayoutInflater.from(mContext);
	}

	public CashGiftsAdapter(Context mContext, ArrayList<CASHGIFT> list, boolean isCheck) {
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
		// The position doubles as the id, so ids change whenever the list does.
		return pos;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// Child views are looked up only for a freshly inflated row; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.cashgift_item, null);
			holder.mBg = (View) convertView.findViewById(R.id.cashgift_item_bg);
			holder.mTitle = (TextView) convertView.findViewById(R.id.cashgift_item_title);
			holder.mCondition = (TextView) convertView.findViewById(R.id.cashgift_item_condition);
			holder.mStatus = (TextView) convertView.findViewById(R.id.cashgift_item_status);
			holder.mUser = (TextView) convertView.findViewById(R.id.cashgift_item_user);
			holder.mUseTime = (TextView) convertView.findViewById(R.id.cashgift_item_time);
			holder.mNum = (TextView) convertView.findViewById(R.id.cashgift_item_money);
			holder.mMark = (TextView) convertView.findViewById(R.id.cashgift_item_mark1);
			holder.mSelect = (ImageView) convertView.findViewById(R.id.cashgift_item_select);
			holder.mLayout = (View) convertView.findViewById(R.id.cashgift_item_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (isCheck) {
			holder.mSelect.setVisibility(View.VISIBLE);
		}
		// Every bind resets the icon: with selectedPosition 2, row 2 gets the choice icon and
		// every other row, including a recycled view that showed the selection before, gets the
		// unchosen icon.
		if (selectedPosition == position) {
			holder.mSelect.setImageBitmap(ThemeCenter.getInstance().getChoiceIcon());
		} else
			holder.mSelect.setImageBitmap(ThemeCenter.getInstance().getUnChoiceIcon());

		final CASHGIFT cashgift = list.get(position);
		// Values of 100 and up get 38sp and 99 or less get 48sp, so 150 gives 38 and 50 gives 48.
		if (cashgift.value > 99) { // 如果金额大于两位数，调整字体大小，避免遮挡
			holder.mNum.setTextSize(38f);
		} else {
			holder.mNum.setTextSize(48f);
		}
		holder.mTitle.setText(cashgift.name);
		holder.mNum.setText(cashgift.value + "");
		// effective and expires are strings holding epoch numbers; Long.parseLong throws
		// NumberFormatException on anything but a plain integer, which aborts the bind.
		holder.mUseTime.setText(mContext.getResources().getString(R.string.expiry_date)
				+ TimeUtil.getDateToString(Long.parseLong(cashgift.effective)) + "~"
				+ TimeUtil.getDateToString(Long.parseLong(cashgift.expires)));

		// Available gifts get the bright background, red text and a hidden status label; used and
		// expired gifts share one grey scheme and differ only in the status text.
		if (cashgift.status == ENUM_CASHGIFT_STATUS.AVAILABLE.value()) {

			holder.mBg.setBackgroundResource(R.drawable.bonus_background);
			holder.mNum.setTextColor(Color.parseColor("#FF5252"));
			holder.mMark.setTextColor(Color.parseColor("#FF5252"));
			holder.mCondition.setText(mContext.getResources().getString(R.string.full_money) + cashgift.condition
					+ mContext.getResources().getString(R.string.can_use));// 满200可使用
			holder.mCondition.setTextColor(Color.parseColor("#FF5959"));
			holder.mUser.setTextColor(Color.parseColor("#55595F"));
			holder.mUseTime.setTextColor(Color.parseColor("#55595F"));
			holder.mTitle.setTextColor(Color.parseColor("#FF5959"));
			holder.mStatus.setVisibility(View.GONE);
		} else if (cashgift.status == ENUM_CASHGIFT_STATUS.USED.value()) {
			holder.mBg.setBackgroundResource(R.drawable.bonus_background_not);
			holder.mNum.setTextColor(Color.parseColor("#AEAEAE"));
			holder.mMark.setTextColor(Color.parseColor("#AEAEAE"));
			holder.mCondition.setText(mContext.getResources().getString(R.string.full_money) + cashgift.condition
					+ mContext.getResources().getString(R.string.can_use));// 满200可使用
			holder.mCondition.setTextColor(Color.parseColor("#AEAEAE"));
			holder.mUser.setTextColor(Color.parseColor("#AEAEAE"));
			holder.mUseTime.setTextColor(Color.parseColor("#AEAEAE"));
			holder.mTitle.setTextColor(Color.parseColor("#AEAEAE"));
			holder.mStatus.setVisibility(View.VISIBLE);
			holder.mStatus.setTextColor(Color.parseColor("#F3424C"));
			holder.mStatus.setText(R.string.already_used);

		} else if (cashgift.status == ENUM_CASHGIFT_STATUS.EXPIRED.value()) {
			holder.mBg.setBackgroundResource(R.drawable.bonus_background_not);
			holder.mNum.setTextColor(Color.parseColor("#AEAEAE"));
			holder.mMark.setTextColor(Color.parseColor("#AEAEAE"));
			holder.mCondition.setText(mContext.getResources().getString(R.string.full_money) + cashgift.condition
					+ mContext.getResources().getString(R.string.can_use));// 满200可使用
			holder.mCondition.setTextColor(Color.parseColor("#AEAEAE"));
			holder.mUser.setTextColor(Color.parseColor("#AEAEAE"));
			holder.mUseTime.setTextColor(Color.parseColor("#AEAEAE"));
			holder.mTitle.setTextColor(Color.parseColor("#AEAEAE"));
			holder.mStatus.setText(R.string.expired);
			holder.mStatus.setVisibility(View.VISIBLE);
			holder.mStatus.setTextColor(Color.parseColor("#F3424C"));
		}

		if (isCheck) {
			// A fresh listener on each bind captures this row's position and gift rather than
			// those the recycled view showed last.
			holder.mLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// The selection is stored before notifyDataSetChanged so the redraw paints the
					// new choice icon, and the event goes out after that.
					setSelectItem(position);
					notifyDataSetChanged();
					Message msg = new Message();
					msg.what = 10070;
					msg.obj = cashgift;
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
	public void setCashGift(CASHGIFT giftCash) {
		// Scans the whole list without stopping, so with duplicate ids the last match wins and the
		// list is redrawn once per match; with no match the old selection stays; giftCash.id must
		// be non-null since equals is called on it.
		for (int i = 0; i < list.size(); i++) {
			if (giftCash.id.equals(list.get(i).id)) {
				setSelectItem(i);
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Caches a row's child views so findViewById runs once per inflated row.
	 */
	public static class ViewHolder {

		private TextView mStatus;
		private TextView mUser;
		private TextView mUseTime;
		private TextView mCondition;
		private TextView mMark;
		private TextView mNum;
		private ImageView mSelect;
		private TextView mTitle;
		private View mBg;
		private View mLayout;
	}
}
