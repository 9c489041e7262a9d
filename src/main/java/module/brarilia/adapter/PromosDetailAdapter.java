/*
 * Shows order promotion entries as label-and-amount rows, one per element of `list`, using
 * `promos_detail_item`. A `ViewHolder` is cached in each recycled row's tag. Each bind picks the
 * title from six known promo kinds. It writes the amount as a minus sign, the currency string and
 * the formatted price, so every entry reads as a deduction.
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

public class PromosDetailAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Public and read on every `getCount`/`getView` call.
     */
    public ArrayList<ORDER_PROMO> list;

    public PromosDetailAdapter(Context context, ArrayList<ORDER_PROMO> list) {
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
        return position;
    }

    public static class ViewHolder {
        private View mLayout;
        private TextView mName;
        private TextView mPrice;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();

            view = inflater.inflate(R.layout.promos_detail_item, null);
            holder.mLayout = view.findViewById(R.id.promos_detail_layout);
            holder.mName = (TextView) view.findViewById(R.id.promos_detail_title);
            holder.mPrice = (TextView) view.findViewById(R.id.promos_detail_price);

            holder.mName.setTextColor(ThemeCenter.getInstance().getTextLightColor());
            // Theme colours are applied only when a row is first inflated, and recycled rows keep
            // them.
            holder.mPrice.setTextColor(ThemeCenter.getInstance().getTextLightColor());

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Reset on every bind; nothing in this adapter hides the layout.
        holder.mLayout.setVisibility(View.VISIBLE);
        ORDER_PROMO promo = list.get(position);
        // Kinds are compared by exact string. For a kind outside this chain the title is not set,
        // so a recycled row keeps the label of the entry it showed before.
        if (promo.promo.equals("cashgift")) {
            holder.mName.setText(mContext.getResources().getString(R.string.order_shop_bonus));
        } else if (promo.promo.equals("score")) {
            holder.mName.setText(mContext.getResources().getString(R.string.order_score_cash));
        } else if (promo.promo.equals("preferential")) {
            holder.mName.setText(mContext.getResources().getString(R.string.order_discount_money));
        } else if (promo.promo.equals("goods_reduction")) {
            holder.mName.setText(mContext.getResources().getString(R.string.order_goods_reduction));
        } else if (promo.promo.equals("order_reduction")) {
            holder.mName.setText(mContext.getResources().getString(R.string.order_reduction));
        } else if (promo.promo.equals("coupon_reduction")) {
            holder.mName.setText(mContext.getResources().getString(R.string.order_coupon_reduction));
        }

        // No zero check here, unlike the summary list: a price of "0" still renders as "-", the
        // currency string and whatever `Utils.formatBalance` returns for "0".
        holder.mPrice
                .setText("-" + mContext.getResources().getString(R.string.RMB_one) + Utils.formatBalance(promo.price));
        return view;
    }
}
