/*
 * Tracks which cart goods the user has ticked, limited to one shop at a time, and keeps per-goods
 * and per-shop checkbox flags in step with that selection. The choice and unchoice methods change
 * the selected goods list, the attrs list and both flag maps together, and refreshCart merges
 * fresh cart data into goods that are already selected. Each change posts a Message with what
 * 10067 on the default EventBus so subscribers can re-read the state through the getters. The
 * getters for the maps and the goods list hand out the live collections, so edits by callers
 * change this shared state.
 */
package module.brarilia.model;

import android.os.Message;

import foundation.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brarilia.protocol.CART_GOODS;
import brarilia.protocol.CART_GOODS_GROUP;
import brarilia.protocol.PRODUCT_ATTRIBUTE;

/**
 * 当前已经选中的商品的数据的中心
 *
 */

public class CartDataCenter {
    /**
     * Shared instance; set by the constructor, so each new CartDataCenter replaces the one
     * getInstance returns.
     */
    private static CartDataCenter instance = null;
    /**
     * 正常下每一个商品或者每一个 shop 应该对应一个 checkbox 的状态，
     * 所以考虑用两个 map 来存储（key => 商品 id 或者 shop id；value => 一个 boolean）
     */
    private Map<String, Boolean> mSelectionMap = new HashMap<>();
    private Map<String, Boolean> mSelectionShopMap = new HashMap<>();

    /*
    * 已选商品的信息全部存储在集合中。
    * */
    private List<CART_GOODS> mGoodsList = new ArrayList<>();
    /**
     * Kept index-parallel with mGoodsList: every add or remove on one list is done at the same
     * position on the other.
     */
    private List<String> mAttrsList = new ArrayList<>();//当前已选商品的attr集合

    /**
     * Id of the shop whose goods are selected; empty when nothing is selected.
     */
    private String mShopId = "";

    public CartDataCenter() {
        instance = this;
    }

    /**
     * Creates the shared instance on first use through the constructor, which stores it.
     */
    public static CartDataCenter getInstance() {
        if (instance == null)
            return new CartDataCenter();
        else
            return instance;
    }


    /**
     * 点击添加某一件商品
     *
     * @param goods 这件商品的信息
     * @param group 商品对应的分组信息
     */
    public void choiceGoods(CART_GOODS goods, CART_GOODS_GROUP group) {
        // Choosing goods from another shop first drops the whole previous selection, so goods from
        // only one shop are ever selected together.
        if (!mShopId.equals(group.shop.id)) {
            clearSelect();
        }
        mShopId = group.shop.id;
        mSelectionMap.put(goods.id, true);
        // An entry with the same id is removed before the add, so the list never holds an id twice
        // and a re-chosen item moves to the end.
        for (int i = 0; i < mGoodsList.size(); i++) {
            if (mGoodsList.get(i).id.equals(goods.id)) {
                mGoodsList.remove(i);
                mAttrsList.remove(i);
                break;
            }
        }
        mGoodsList.add(goods);
        mAttrsList.add(goods.attrs);
        // The shop counts as fully ticked only when the selected count equals the group size, e.g.
        // 3 of 3 gives true and 2 of 3 gives false.
        if (mGoodsList.size() == group.goods.size()) {
            mSelectionShopMap.put(group.shop.id, true);
        } else {
            mSelectionShopMap.put(group.shop.id, false);
        }
        Message msg = new Message();
        msg.what = 10067;
        EventBus.getDefault().post(msg);
    }


    /**
     * 取消添加某一件商品
     *
     * @param goods 这件商品的信息
     * @param group 商品对应的分组信息
     */
    public void unChoiceGoods(CART_GOODS goods, CART_GOODS_GROUP group) {
        // The shop id is not checked here; goods that were not selected only get their flag set to
        // false.
        mSelectionMap.put(goods.id, false);
        for (int i = 0; i < mGoodsList.size(); i++) {
            if (mGoodsList.get(i).id.equals(goods.id)) {
                mGoodsList.remove(i);
                mAttrsList.remove(i);
                break;
            }
        }

        if (mGoodsList.size() == group.goods.size()) {
            mSelectionShopMap.put(group.shop.id, true);
        } else {
            mSelectionShopMap.put(group.shop.id, false);
        }
        // When the last item is removed, everything is cleared, including mShopId, so the next
        // choice is not compared with the old shop; this also drops the shop flag just written.
        if (mGoodsList.size() == 0) {
            clearSelect();
        }
        Message msg = new Message();
        msg.what = 10067;
        EventBus.getDefault().post(msg);
    }


    /**
     * 修改购物车某一件商品的数量时
     *
     * @param goods 这件商品的信息
     * @param amount 要修改的数量个数
     */
    public void modifyGoods(CART_GOODS goods, int amount) {
        // Changes the amount on the stored object itself, and posts an event only when the goods
        // are currently selected.
        for (int i = 0; i < mGoodsList.size(); i++) {
            if (mGoodsList.get(i).id.equals(goods.id)) {
                mGoodsList.get(i).amount = amount;
                Message msg = new Message();
                msg.what = 10067;
                EventBus.getDefault().post(msg);
                break;
            }
        }
    }

    /**
     * 有新的清单进入刷新当前数据
     *
     * @param list 当前的清单
     */
    public void refreshCart(List<CART_GOODS_GROUP> list) {
        // Flattens every group's goods into one list while refreshing the shop flag for the
        // selected shop by comparing its selected count with its new group size.
        List<CART_GOODS> cartGoodsList = new ArrayList<>();
        for(int i=0;i<list.size();i++){
            for (int j=0;j<list.get(i).goods.size();j++){
                cartGoodsList.add(list.get(i).goods.get(j));
            }
	        if (mShopId.equals(list.get(i).shop.id)){
                if (mGoodsList.size() == list.get(i).goods.size()) {
                    mSelectionShopMap.put(list.get(i).shop.id, true);
                } else {
                    mSelectionShopMap.put(list.get(i).shop.id, false);
                }
	        }
        }
        // Each fresh item is matched to a selected one by id, and fields are copied only when
        // attrs are also equal; the loop stops at the first id match either way, so an id match
        // with different attrs leaves that selected item unchanged.
        for (int j = 0; j < cartGoodsList.size(); j++) {
            for (int i = 0; i < mGoodsList.size(); i++) {
                if (mGoodsList.get(i).id.equals(cartGoodsList.get(j).id)) {
                    if(mGoodsList.get(i).attrs.equals(cartGoodsList.get(j).attrs)){
                        mGoodsList.get(i).amount = cartGoodsList.get(j).amount;
                        mGoodsList.get(i).id = cartGoodsList.get(j).id;
                        mGoodsList.get(i).product = cartGoodsList.get(j).product;
                        mGoodsList.get(i).property = cartGoodsList.get(j).property;
                        mGoodsList.get(i).attrs = cartGoodsList.get(j).attrs;
                        mGoodsList.get(i).attr_stock = cartGoodsList.get(j).attr_stock;
                        mGoodsList.get(i).price = cartGoodsList.get(j).price;
                    }
                    break;
                }
            }
        }

        // No event is posted when nothing is selected.
        if(mGoodsList.size()>0){
            Message msg = new Message();
            msg.what = 10067;
            EventBus.getDefault().post(msg);
        }

    }


    /**
     * 在选中某个 shop 的时候，可以把这个 shop 全部选中，
     * 即把其中的对应的所有商品全部置为已选
     *
     * @param group 这个shop对应的分组信息
     */
    public void choiceShop(CART_GOODS_GROUP group) {
        // Starts from a clean selection, then ticks every item of the group in group order.
        clearSelect();
        mShopId = group.shop.id;
        mSelectionShopMap.put(group.shop.id, true);
        for (int i = 0; i < group.goods.size(); i++) {
            mSelectionMap.put(group.goods.get(i).id, true);
            mGoodsList.add(group.goods.get(i));
            mAttrsList.add(group.goods.get(i).attrs);
        }
        Message msg = new Message();
        msg.what = 10067;
        EventBus.getDefault().post(msg);
    }

    /**
     * Posts the change event after the clear so listeners see the empty selection.
     */
    public void unChoiceShop() {
        clearSelect();
        Message msg = new Message();
        msg.what = 10067;
        EventBus.getDefault().post(msg);
    }


    /**
     * 返回存储的表示商品是否已选中的 map
     *
     * @return map 已选中的商品的 list
     */
    public Map<String, Boolean> getSelectMap() {
        return mSelectionMap;
    }

    /**
     * 返回存储的表示 shop 是否已选中的 map
     *
     * @return map 已选中的 shop 的 list
     */
    public Map<String, Boolean> getSelectShopMap() {
        return mSelectionShopMap;
    }

    public List<CART_GOODS> getSelectGoodsList() {
        return mGoodsList;
    }

    /**
     * Reads attrs from the stored goods objects, so it reflects values copied in by refreshCart;
     * each id is wrapped in a new PRODUCT_ATTRIBUTE.
     */
    public List<PRODUCT_ATTRIBUTE> getGoodsAttrsList() {
        List<PRODUCT_ATTRIBUTE> goodsAttrs = new ArrayList<>();
        for (int i = 0; i < mGoodsList.size(); i++) {
            PRODUCT_ATTRIBUTE productAttribute = new PRODUCT_ATTRIBUTE();
            productAttribute.id = mGoodsList.get(i).attrs;
            goodsAttrs.add(productAttribute);
        }
        return goodsAttrs;
    }

    /**
     * Reads the attrs recorded when each item was chosen, in the same order as the selected goods
     * list.
     */
    public List<PRODUCT_ATTRIBUTE> getSelectAttrsList() {
        List<PRODUCT_ATTRIBUTE> mAttr = new ArrayList<>();
        for (int i = 0; i < mAttrsList.size(); i++) {
            PRODUCT_ATTRIBUTE attribute = new PRODUCT_ATTRIBUTE();
            attribute.id = mAttrsList.get(i);
            mAttr.add(attribute);
        }
        return mAttr;
    }

    public String getShopId() {
        return mShopId;
    }

    /**
     * 清空选择图
     */
    public void clearSelect() {
        // Resets all selection state at once so the maps, both lists and mShopId never disagree.
        mSelectionMap.clear();
        mSelectionShopMap.clear();
        mGoodsList.clear();
        mAttrsList.clear();
        mShopId = "";
    }
}
