/*
 * Shows invoice content options as a single-choice list, where the row at selectedPosition gets
 * the theme's choice icon and every other row the unchoice icon. Tapping a row records an
 * analytics event, stores the new index and redraws the list. It then posts a Message with what =
 * 10073 on the default EventBus, and receivers can read the chosen entry through getSelectItem.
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

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.eventbus.EventBus;

import java.util.ArrayList;

import shared_service.leancloud.LeancloudUtil;

import brarilia.protocol.INVOICE_CONTENT;

public class InvoiceContentAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    public ArrayList<INVOICE_CONTENT> list;
    /**
     * -1 means nothing is chosen yet. It is the only value for which getSelectItem returns null.
     */
    private int selectedPosition = -1;

    public InvoiceContentAdapter(Context context, ArrayList<INVOICE_CONTENT> list) {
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.invoice_content_item, null);
            holder.mContent = (TextView) convertView.findViewById(R.id.invoice_content_item_content);
            holder.mSelect = (ImageView) convertView.findViewById(R.id.invoice_content_item_img);
            holder.mLayout = convertView.findViewById(R.id.invoice_content_item_layout);
            // Size and color do not depend on the row, so they are set once when the cell is
            // inflated.
            holder.mContent.setTextSize(ThemeCenter.getInstance().getH4Size());
            holder.mContent.setTextColor(ThemeCenter.getInstance().getTextLightColor());
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        INVOICE_CONTENT content = list.get(position);
        holder.mContent.setText(content.name);

        if (selectedPosition == position) {
            holder.mSelect.setImageBitmap(ThemeCenter.getInstance().getChoiceIcon());
        } else {
            holder.mSelect.setImageBitmap(ThemeCenter.getInstance().getUnChoiceIcon());
        }

        // The listener is attached to the row's inner layout view rather than the whole cell, and
        // it captures the final position.
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeancloudUtil.onEvent(mContext, "/invoice", "click/invoice/info");
                setSelectItem(position);
                // Redraws every row so the previously chosen row switches back to the unchoice
                // icon.
                notifyDataSetChanged();
                Message msg = new Message();
                msg.what = 10073;
                EventBus.getDefault().post(msg);
            }
        });

        return convertView;
    }

    public static class ViewHolder {
        private TextView mContent;
        private View mLayout;

        private ImageView mSelect;
    }


    /**
     * 设置选中的position
     *
     * @param position
     */
    public void setSelectItem(int position) {
        // Stores the index only, with no redraw and no range check. Callers outside the click path
        // must call notifyDataSetChanged themselves to update the icons.
        selectedPosition = position;
    }


    /**
     * 获取选中的实体对象
     *
     * @return
     */
    public INVOICE_CONTENT getSelectItem() {
        // Looks the index up in list at call time, so if the list changes after a choice, the
        // result is whatever entry now sits at that index.
        return (this.selectedPosition != -1) ? this.list.get(selectedPosition) : null;
    }
}
