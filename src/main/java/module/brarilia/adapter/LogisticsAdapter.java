/*
 * Draws a shipping-tracking timeline from a list of SHIPPING_STATUS entries, one row per entry
 * with its content text and time. Each row has two round markers: one in the text color for the
 * first entry and a gray one for the rest. Top, bottom and end line views are shown or hidden by
 * position, so the connecting line starts at the first row and stops at the last. Styling that is
 * the same for every row is applied once at inflation. Colors and visibilities are reset on every
 * bind because recycled cells keep the previous row's state.
 */
package module.brarilia.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import java.util.ArrayList;

import brarilia.protocol.SHIPPING_STATUS;

/**
 * 描述:物流查询界面数据
 */
public class LogisticsAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    public ArrayList<SHIPPING_STATUS> list;

    public LogisticsAdapter(Context context, ArrayList<SHIPPING_STATUS> list) {
        mContext = context;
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

    /**
     * View.setBackground needs API 16, which this annotation declares for lint.
     */
    @TargetApi(16)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.logistics_item, null);
            holder.mTopLine = convertView.findViewById(R.id.logistics_item_top_line);
            holder.mRound = convertView.findViewById(R.id.logistics_item_round);
            holder.mRoundTwo = convertView.findViewById(R.id.logistics_item_round_two);
            holder.mBottomLine = convertView.findViewById(R.id.logistics_item_bottom_line);
            holder.mTitle = (TextView) convertView.findViewById(R.id.logistics_item_desc);
            holder.mTime = (TextView) convertView.findViewById(R.id.logistics_item_time);
            holder.mLine = convertView.findViewById(R.id.logistics_item_line);

            // Both markers get a solid GradientDrawable with corner radius 100, one in the theme
            // text color and one in the gray text color. Each inflated cell gets its own pair.
            int round = 100;
            int backgroundColor = ThemeCenter.getInstance().getTextColor();
            GradientDrawable myGrad = new GradientDrawable();
            myGrad.setColor(backgroundColor);
            myGrad.setCornerRadius(round);
            holder.mRound.setBackground(myGrad);

            int backgroundColorTwo = ThemeCenter.getInstance().getTextGrayColor();
            GradientDrawable myGradTwo = new GradientDrawable();
            myGradTwo.setColor(backgroundColorTwo);
            myGradTwo.setCornerRadius(round);
            holder.mRoundTwo.setBackground(myGradTwo);

            holder.mTitle.setTextSize(ThemeCenter.getInstance().getH4Size());
            holder.mTime.setTextSize(ThemeCenter.getInstance().getH4Size());

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SHIPPING_STATUS status = list.get(position);
        holder.mTitle.setText(status.content);
        holder.mTime.setText(status.datetime);

        // With two or more entries, index 0 is the head: light text, the first marker, nothing
        // above it and the line below it shown.
        if (list.size() > 1) {
            if (position == 0) {
                holder.mTitle.setTextColor(ThemeCenter.getInstance().getTextLightColor());
                holder.mTime.setTextColor(ThemeCenter.getInstance().getTextLightColor());
                holder.mRound.setVisibility(View.VISIBLE);
                holder.mRoundTwo.setVisibility(View.GONE);
                holder.mLine.setVisibility(View.GONE);
                holder.mTopLine.setVisibility(View.INVISIBLE);
                holder.mBottomLine.setVisibility(View.VISIBLE);
            } else {
                holder.mTitle.setTextColor(ThemeCenter.getInstance().getTextGrayColor());
                holder.mTime.setTextColor(ThemeCenter.getInstance().getTextGrayColor());
                holder.mRound.setVisibility(View.GONE);
                holder.mRoundTwo.setVisibility(View.VISIBLE);
                holder.mTopLine.setVisibility(View.VISIBLE);
                if (position == list.size() - 1) {
                    holder.mLine.setVisibility(View.VISIBLE);
                    holder.mBottomLine.setVisibility(View.INVISIBLE);
                } else {
                    holder.mLine.setVisibility(View.GONE);
                    holder.mBottomLine.setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.mTitle.setTextColor(ThemeCenter.getInstance().getTextLightColor());
            holder.mTime.setTextColor(ThemeCenter.getInstance().getTextLightColor());
            holder.mRound.setVisibility(View.VISIBLE);
            holder.mRoundTwo.setVisibility(View.GONE);
            holder.mLine.setVisibility(View.VISIBLE);
            holder.mTopLine.setVisibility(View.INVISIBLE);
            holder.mBottomLine.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    public static class ViewHolder {
        private View mTopLine;
        private View mBottomLine;
        private View mLine;
        private View mRound;
        private View mRoundTwo;
        private TextView mTitle;
        private TextView mTime;
    }
}
