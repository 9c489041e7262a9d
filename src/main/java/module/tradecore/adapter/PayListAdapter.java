/*
 * Each row picks its icon from the lower-cased prefix of the payment code, and draws the chosen or
 * the unchosen check depending on whether its position equals selectedPosition. The caller moves
 * the selection through init, which redraws every row, and reads it back through selected.
 */
package module.tradecore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import java.util.ArrayList;

import brarilia.protocol.PAYMENT_TYPE;

/**
 * The payment types of the cashier, each with its gateway's icon; the chosen one is checked.
 */
public class PayListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<PAYMENT_TYPE> list;
	/**
	 * -1 matches no row, so nothing is checked until init is called.
	 */
	private int selectedPosition = -1;

	public PayListAdapter(Context context, ArrayList<PAYMENT_TYPE> list) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.pay_list_item, null);
		PAYMENT_TYPE payment = list.get(position);
		ImageView icon = (ImageView) convertView.findViewById(R.id.pay_list_item_icon);
		// Case-insensitive prefix match: "AlipayApp" gets the Alipay icon, "wxpay.app" the WeChat
		// icon, and any code matching neither gets the UnionPay icon.
		if (payment.code.toLowerCase().startsWith("alipay"))
			icon.setImageBitmap(ThemeCenter.getInstance().getAlipayIcon());
		else if (payment.code.toLowerCase().startsWith("wxpay"))
			icon.setImageBitmap(ThemeCenter.getInstance().getWechatIcon());
		else
			icon.setImageBitmap(ThemeCenter.getInstance().getUnionpayIcon());
		TextView name = (TextView) convertView.findViewById(R.id.pay_list_item_name);
		name.setText(payment.name);
		name.setTextColor(ThemeCenter.getInstance().getTextColor());
		((TextView) convertView.findViewById(R.id.pay_list_item_desc)).setText(payment.desc);
		((ImageView) convertView.findViewById(R.id.pay_list_item_check)).setImageBitmap(position == selectedPosition
				? ThemeCenter.getInstance().getChoiceIcon() : ThemeCenter.getInstance().getUnChoiceIcon());
		return convertView;
	}

	/** Selects the row at position and redraws the check marks. */
	public void init(int position) {
		// There is no range check: a position beyond the list simply leaves every row unchecked.
		selectedPosition = position;
		notifyDataSetChanged();
	}

	/** The selected row, -1 when none. */
	public int selected() {
		return selectedPosition;
	}
}
