/*
 * Feeds CATEGORY entries into a list through ElephantBaseAdapter, which supplies dataList and
 * mInflater. It inflates goods_submore_item for each cell and lets GoodsSubItemView draw one
 * category.
 */
package module.brarilia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quanonix.franic.R;

import java.util.ArrayList;

import module.brarilia.view.GoodsSubItemView;

import brarilia.protocol.CATEGORY;

import uikit.component.ElephantBaseAdapter;

/**
 * 分类子节点分类页商品列表Adapter
 */
public class SubGoodsAdapter extends ElephantBaseAdapter {
    
    public SubGoodsAdapter(Context c, ArrayList datalist){
        super(c, datalist);
    }
    
    @Override
    protected ElephantCellHolder createCellHolder(View cellView) {
        return null;
    }
    
    
    @Override
    protected View bindData(int position, View cellView, ViewGroup parent, ElephantCellHolder h) {

        // The cast needs the root of the inflated layout to be a GoodsSubItemView, and each
        // dataList entry to be a CATEGORY.
        CATEGORY cate = (CATEGORY) dataList.get(position);
        ((GoodsSubItemView) cellView).bindData(cate);
        return null;
    }
    
    @Override
    public View createCellView() {
        return mInflater.inflate(R.layout.goods_submore_item, null);
    }
    
}
