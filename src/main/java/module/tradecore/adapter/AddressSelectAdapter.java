/*
 * Lists addresses with a check icon on the row at selectedPosition. Tapping a row records its
 * position, redraws the list and posts ADDRESS_USE on the event bus with that row's CONSIGNEE. The
 * public list field is used directly, so changes made to it show after notifyDataSetChanged.
 */
package module.tradecore.adapter;

import android.content.Context;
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

import java.util.ArrayList;

import module.tradecore.CustomMessageConstant;

import brarilia.protocol.CONSIGNEE;
import brarilia.protocol.REGION;

/**
 * Addresses to deliver an order to, the selected one checked. A tap selects the row and posts
 * ADDRESS_USE with its CONSIGNEE.
 */
public class AddressSelectAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	public ArrayList<CONSIGNEE> list;
	/**
	 * Position in the list, or -1 for none. It is not moved when the list changes.
	 */
	private int selectedPosition = -1;

	public AddressSelectAdapter(Context context, ArrayList<CONSIGNEE> list) {
		this.list = list;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are reused, so the icon, texts and click listener are set again every time for the
		// current position.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.address_select_item, null);
		final CONSIGNEE consignee = list.get(position);
		ImageView check = (ImageView) convertView.findViewById(R.id.address_select_item_check);
		check.setImageBitmap(position == selectedPosition ? ThemeCenter.getInstance().getChoiceIcon()
				: ThemeCenter.getInstance().getUnChoiceIcon());
		((TextView) convertView.findViewById(R.id.address_select_item_name)).setText(consignee.name + "  " + consignee.mobile);
		StringBuilder address = new StringBuilder();
		for (REGION region : consignee.regions)
			address.append(region.name).append(" ");
		((TextView) convertView.findViewById(R.id.address_select_item_address)).setText(address + consignee.address);
		// The listener captures this row's position and address. The check moves on redraw before
		// the event is posted.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setSelectItem(position);
				notifyDataSetChanged();
				Message msg = new Message();
				msg.what = CustomMessageConstant.ADDRESS_USE;
				msg.obj = consignee;
				EventBus.getDefault().post(msg);
			}
		});
		return convertView;
	}

	/** -1 selects nothing. */
	public void setSelectItem(int position) {
		selectedPosition = position;
	}

	public int getSelectItem() {
		return selectedPosition;
	}
}
