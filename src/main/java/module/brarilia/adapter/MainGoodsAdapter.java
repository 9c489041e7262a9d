/*
 * Binds CATEGORY items into GoodsMainItemView cells and marks one row as selected. The selected
 * row shows the blue marker and the more arrow on a white background, with the name in the primary
 * color. Every other row shows the gray marker on a light gray background, with the name in the
 * normal text color.
 */
package module.brarilia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import java.util.ArrayList;

import module.brarilia.view.GoodsMainItemView;

import brarilia.protocol.CATEGORY;

import uikit.component.ElephantBaseAdapter;

public class MainGoodsAdapter extends ElephantBaseAdapter {
    /**
     * Defaults to 0, so the first category appears selected until setSelectItem is called.
     */
    private int selectedPosition;  //选中的position

    public MainGoodsAdapter(Context c, ArrayList dataList) {
        super(c, dataList);
    }

    @Override
    protected ElephantCellHolder createCellHolder(View cellView) {
        return null;
    }

    @Override
    protected View bindData(int position, View cellView, ViewGroup parent, ElephantCellHolder h) {

        CATEGORY product = (CATEGORY) dataList.get(position);
        // The cast relies on createCellView inflating goods_main_item, whose root must therefore
        // be a GoodsMainItemView.
        GoodsMainItemView itemView = (GoodsMainItemView) cellView;
        itemView.bindData(product);


        if (selectedPosition == position) {
            itemView.mGray.setVisibility(View.GONE);
            itemView.mBlue.setVisibility(View.VISIBLE);
            itemView.mImageMore.setVisibility(View.VISIBLE);
            itemView.layout.setBackgroundColor(Color.parseColor("#ffffff"));
            itemView.mName.setTextColor(ThemeCenter.getInstance().getPrimaryColor());
        } else {
            itemView.mBlue.setVisibility(View.GONE);
            itemView.mImageMore.setVisibility(View.GONE);
            itemView.mGray.setVisibility(View.VISIBLE);
            itemView.layout.setBackgroundColor(Color.parseColor("#f6f6f6"));
            itemView.mName.setTextColor(ThemeCenter.getInstance().getTextColor());
        }

        return null;
    }

    @Override
    public View createCellView() {
        return mInflater.inflate(R.layout.goods_main_item, null);
    }

    /**
     * 设置选中的position
     *
     * @param position
     */
    public void setSelectItem(int position) {
        // Only stores the index. Rows show the new selection the next time they are bound.
        this.selectedPosition = position;
    }
}
