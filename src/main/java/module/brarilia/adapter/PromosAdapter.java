/*
 * Shows an order's promotion entries in an Android list, one row per element of `list`. `getView`
 * inflates `promos_item` only when there is no recycled row to reuse. It then looks up the row's
 * views into a `ViewHolder`, stores that holder as the row's tag and applies theme text sizes and
 * colours at that point only. Every bind resets the row to visible, shows the price or the
 * "nothing" text, and picks the label from the entry's promo kind. Entries of other kinds with a
 * zero price are hidden.
 */
package module.brarilia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.helper.Utils;

import java.util.ArrayList;

import brarilia.protocol.ORDER_PROMO;

public class PromosAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Public and read on every `getCount`/`getView` call, so the adapter always reflects the
     * current contents of this list.
     */
    public ArrayList<ORDER_PROMO> list;

    public PromosAdapter(Context context, ArrayList<ORDER_PROMO> list) {
        this.mContext = context;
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
        // The row id is simply the position.
        return position;
    }

    public static class ViewHolder {
        private View mLayout;
        private TextView mName;
        private TextView mMark;
        private TextView mRmb;
        private TextView mPrice;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.promos_item, null);
            holder.mLayout = convertView.findViewById(R.id.promos_layout);
            holder.mName = (TextView) convertView.findViewById(R.id.promos_name);
            holder.mMark = (TextView) convertView.findViewById(R.id.promos_mark);
            holder.mRmb = (TextView) convertView.findViewById(R.id.promos_rmb);
            holder.mPrice = (TextView) convertView.findViewById(R.id.promos_price);

            holder.mName.setTextSize(ThemeCenter.getInstance().getH4Size());
            holder.mName.setTextColor(ThemeCenter.getInstance().getTextGrayColor());
            holder.mPrice.setTextSize(ThemeCenter.getInstance().getH2Size());
            holder.mPrice.setTextColor(ThemeCenter.getInstance().getTextGrayColor());
            holder.mRmb.setTextSize(ThemeCenter.getInstance().getH5Size());
            holder.mRmb.setTextColor(ThemeCenter.getInstance().getTextGrayColor());

            // The holder rides on the row as its tag, so a recycled `convertView` skips inflation,
            // view lookups and theming.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mLayout.setVisibility(View.VISIBLE);
        ORDER_PROMO promo = list.get(position);
        // Any price below 0.001, for example "0.00", counts as zero: the mark and currency views
        // are hidden and the price reads as the "nothing" string. A price that does not parse as a
        // number throws `NumberFormatException`.
        if (Double.parseDouble(promo.price + "") < 0.001) {
            holder.mMark.setVisibility(View.GONE);
            holder.mRmb.setVisibility(View.GONE);
            holder.mPrice.setText(mContext.getResources().getString(R.string.nothing));
        } else {
            // The visibility is set in both branches, so a recycled row never keeps the hidden
            // state of an earlier zero-price entry.
            holder.mMark.setVisibility(View.VISIBLE);
            holder.mRmb.setVisibility(View.VISIBLE);
            holder.mPrice.setText(Utils.formatBalance(promo.price));
        }

        // Kinds are matched by exact string. "cashgift" and "score" rows stay shown even at zero
        // price. Every other kind gets the discount label, and its whole row is hidden when its
        // price is below 0.001.
        if (promo.promo.equals("cashgift")) {
            holder.mName.setText(mContext.getResources().getString(R.string.order_shop_bonus));
        } else if (promo.promo.equals("score")) {
            holder.mName.setText(mContext.getResources().getString(R.string.order_score_cash));
        } else {
            holder.mName.setText(mContext.getResources().getString(R.string.order_discount_money));
            if (Double.parseDouble(promo.price) < 0.001) {
                holder.mLayout.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
