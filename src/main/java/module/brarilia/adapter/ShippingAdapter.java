/*
 * Shows shipping vendors as a single-choice list and reports which one is chosen. getView inflates
 * shipping_item for each new view, caches its child views in a ViewHolder tag and styles them from
 * ThemeCenter. It then fills the row from the SHIPPING_VENDOR at that position: name, description,
 * formatted fee, a line naming the enabled reward types, and a checked or unchecked icon decided
 * by selectedPosition. Tapping a row updates selectedPosition, redraws the list and posts the
 * vendor on the default EventBus.
 */
package module.brarilia.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import appcore.utility.model.AppDataCenter;
import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.eventbus.EventBus;
import foundation.helper.Utils;

import java.util.ArrayList;

import brarilia.protocol.SHIPPING_VENDOR;

public class ShippingAdapter extends BaseAdapter {

    /**
     * Caches the six child views of one inflated row so a recycled row skips the findViewById
     * lookups; it is stored as the row's tag.
     */
    public static class ViewHolder {
        private ImageView mCheck;
        private TextView mName;
        private TextView mPrice_title;
        private TextView mPrice;
        private TextView mDesc;
        private TextView mCash;
    }

    /**
     * Index of the checked row. It starts at -1, which matches no position, so on first display
     * every row shows the unchecked icon; only setSelectItem changes it.
     */
    private int selectedPosition = -1;

    /** Remember our context so we can use it when constructing views. */
    private Context mContext;
    /**
     * The adapter keeps the caller's list reference rather than a copy, so count and rows follow
     * that list, and changes are drawn only after notifyDataSetChanged.
     */
    public ArrayList<SHIPPING_VENDOR> list;
    private LayoutInflater inflater;


    public ShippingAdapter(Context context,ArrayList<SHIPPING_VENDOR> list ) {
        mContext = context;
        this.list=list;
        this.inflater= LayoutInflater.from(context);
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

        final ViewHolder holder;
        // Theme sizes and colors are applied only when a row is first inflated; a recycled row
        // keeps them and gets its holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.shipping_item, null);
            holder.mCheck = (ImageView) convertView.findViewById(R.id.shipping_item_check);
            holder.mName = (TextView) convertView.findViewById(R.id.shipping_item_name);
            holder.mPrice_title = (TextView) convertView.findViewById(R.id.shipping_item_fee_title);
            holder.mPrice = (TextView) convertView.findViewById(R.id.shipping_item_fee);
            holder.mDesc = (TextView) convertView.findViewById(R.id.shipping_item_desc);
            holder.mCash = (TextView) convertView.findViewById(R.id.shipping_item_cash);

            holder.mName.setTextSize(ThemeCenter.getInstance().getH2Size());
            holder.mName.setTextColor(ThemeCenter.getInstance().getTextColor());

            holder.mPrice_title.setTextSize(ThemeCenter.getInstance().getH4Size());
            holder.mPrice_title.setTextColor(ThemeCenter.getInstance().getTextColor());

            holder.mPrice.setTextSize(ThemeCenter.getInstance().getH2Size());
            holder.mPrice.setTextColor(ThemeCenter.getInstance().getProminentColor());
            holder.mDesc.setTextSize(ThemeCenter.getInstance().getH4Size());
            holder.mDesc.setTextColor(ThemeCenter.getInstance().getTextLightColor());
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SHIPPING_VENDOR shipping = list.get(position);

        // With cash gift and coupons enabled and score off, the text grows to prefix + bonus + "/"
        // + coupons + "/". The substring below cuts that final slash, giving prefix +
        // bonus/coupons + suffix. The two branches differ only in which prefix resource
        // is_additional picks.
        String can_integration = "";
        if(shipping.is_additional){
            can_integration = can_integration+mContext.getResources().getString(R.string.shipping_is_additional_false);
            if(AppDataCenter.getInstance().isCashgiftEnable()){
                can_integration = can_integration+mContext.getResources().getString(R.string.bonus)+"/";
            }
            if(AppDataCenter.getInstance().isScoreEnable()){
                can_integration = can_integration+mContext.getResources().getString(R.string.score)+"/";
            }
            if(AppDataCenter.getInstance().isCouponEnable()){
                can_integration = can_integration+mContext.getResources().getString(R.string.coupons)+"/";
            }
            can_integration = can_integration.substring(0,can_integration.length()-1);

            can_integration = can_integration+mContext.getResources().getString(R.string.shipping_additional_cash);
            holder.mCash.setText(can_integration);

        }else{
            can_integration = can_integration+mContext.getResources().getString(R.string.shipping_is_additional_true);
            if(AppDataCenter.getInstance().isCashgiftEnable()){
                can_integration = can_integration+mContext.getResources().getString(R.string.bonus)+"/";
            }
            if(AppDataCenter.getInstance().isScoreEnable()){
                can_integration = can_integration+mContext.getResources().getString(R.string.score)+"/";
            }
            if(AppDataCenter.getInstance().isCouponEnable()){
                can_integration = can_integration+mContext.getResources().getString(R.string.coupons)+"/";
            }
            can_integration = can_integration.substring(0,can_integration.length()-1);
            can_integration = can_integration+mContext.getResources().getString(R.string.shipping_additional_cash);
            holder.mCash.setText(can_integration);
        }

        // Every bind sets the icon again, because a recycled view may still carry the icon of
        // another position.
        if(selectedPosition == position){
            holder.mCheck.setImageBitmap(ThemeCenter.getInstance().getChoiceIcon());
        }else{
            holder.mCheck.setImageBitmap(ThemeCenter.getInstance().getUnChoiceIcon());
        }

        holder.mName.setText(shipping.name);
        holder.mDesc.setText(shipping.desc);
        // The fee is turned into a string before formatting, and the currency string resource is
        // put in front of it.
        holder.mPrice.setText(mContext.getResources().getString(R.string.RMB_one) + Utils.formatBalance(""+ shipping.fee));


        // A new listener on each bind captures this row's position and vendor. A click records the
        // selection, then redraws all rows so the old check clears, then posts a Message with code
        // 10069 that carries the vendor.
        convertView.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                setSelectItem(position);
                notifyDataSetChanged();
                Message msg = new Message();
                msg.what = 10069;
                msg.obj = shipping;
                EventBus.getDefault().post(msg);
            }
        });
        return convertView;
    }

    /**
     * Only stores the index. Icons change after notifyDataSetChanged, which the click handler
     * calls right after this.
     */
    public void setSelectItem(int position) {
        this.selectedPosition = position;
    }
}
