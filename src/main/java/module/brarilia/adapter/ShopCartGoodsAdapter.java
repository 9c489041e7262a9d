/*
 * Feeds cart goods into a list through ElephantBaseAdapter, which supplies dataList and mInflater.
 * Each cell is a ShopCartGoodsView that draws one CART_GOODS together with the group held in
 * mCart.
 */
package module.brarilia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quanonix.franic.R;

import java.util.ArrayList;

import module.brarilia.view.ShopCartGoodsView;

import brarilia.protocol.CART_GOODS;
import brarilia.protocol.CART_GOODS_GROUP;

import uikit.component.ElephantBaseAdapter;

public class ShopCartGoodsAdapter extends ElephantBaseAdapter {

    private CART_GOODS_GROUP mCart;

    public ShopCartGoodsAdapter(Context c, ArrayList datalist, CART_GOODS_GROUP cart) {
        super(c, datalist);
        this.mCart=cart;

    }
    /**
     * Replaces the group handed to rows bound from now on; rows already drawn keep the old group
     * until they are bound again.
     */
    public void setCart(CART_GOODS_GROUP cart){
        this.mCart=cart;
    }



    @Override
    protected ElephantCellHolder createCellHolder(View cellView) {
        return null;
    }




    @Override
    protected View bindData(int position, View cellView, ViewGroup parent, ElephantCellHolder h) {

        // The cast needs the root of the shop_cart_goods_item layout to be a ShopCartGoodsView,
        // and every dataList entry to be a CART_GOODS.
        CART_GOODS goods = (CART_GOODS) dataList.get(position);
        ((ShopCartGoodsView) cellView).bindData(goods,mCart);
        return null;
    }

    @Override
    public View createCellView() {
        return mInflater.inflate(R.layout.shop_cart_goods_item, null);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
