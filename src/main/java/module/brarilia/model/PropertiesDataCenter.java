/*
 * Holds the attribute choices made for one product's properties and checks whether those choices
 * still match a stock entry. Selected attributes are kept in three forms: flags keyed by property
 * id joined with attribute id, attachment records, and the mIds pairs used for stock matching.
 * addAllAttachmentList loads attachments, then addAllIds and initSelectionMap rebuild the other
 * two forms from them. isHas compares mIds with the stock's goods_attr strings, whose
 * '|'-separated segments line up in order with the product's non-multiselect properties.
 */
package module.brarilia.model;

import foundation.helper.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brarilia.protocol.PRODUCT;
import brarilia.protocol.PRODUCT_ATTRIBUTE;
import brarilia.protocol.PRODUCT_PROPERTY;
import brarilia.protocol.PRODUCT_SELECT_ATTACHMENT;
import brarilia.protocol.PRODUCT_SELECT_PROPERTIES;
import brarilia.protocol.PRODUCT_STOCK;

/**
 * 1、当前已经选中的商品的Properties的数据的中心
 * <p>
 *
 */

public class PropertiesDataCenter {
    private static PropertiesDataCenter instance = null;
    /**
     * Keys are the property id string followed directly by the attribute id string, e.g. property
     * "3" and attribute "12" give "312".
     */
    private Map<String, Boolean> mSelectionMap = new HashMap<>();//每一个attrs的状态的列表,Key:pid+aid;value:boolean
    private List<String> mAllAttrIds = new ArrayList<>();//所有商品的 Attr 数组
    /**
     * Only pairs from non-multiselect attributes when rebuilt by addAllIds.
     */
    private List<PRODUCT_SELECT_PROPERTIES> mIds = new ArrayList<>();//每次判定是否能够选中的一个选中列表
    private List<PRODUCT_SELECT_ATTACHMENT> mAttachmentList = new ArrayList<>();

    public PropertiesDataCenter() {
        instance = this;
    }

    /**
     * Creates the shared instance on first use; any construction replaces it.
     */
    public static PropertiesDataCenter getInstance() {
        if (instance == null)
            return new PropertiesDataCenter();
        else
            return instance;
    }


    /**
     * 返回存储的所有properties状态的map
     *
     * @return map 存储的所有attrs状态的列表
     */
	public Map getSelectionMap() {
		return mSelectionMap;
    }

	/**
	 * 添加选择状态
	 */
	public void putSelectionMap(String key,boolean boo) {
		mSelectionMap.put(key, boo);
	}

	/**
	 * 获取选择状态
	 */
	public boolean getMapSelection(String key) {
		// A key that was never stored reads as not selected.
		if (mSelectionMap.containsKey(key))
			return mSelectionMap.get(key);
		else
			return false;
	}

    /**
     * 正常情况下，只能如果为单选，则关闭此单选下所有当前已保存的选择状态。
     */
	public void singleSelectionCheck(PRODUCT_PROPERTY productPro,int mMaxNum) {
		// Clears every currently selected attribute of this property and removes its attachment
		// and its mIds pair, so a single-choice property can then take one new choice.
		for (int i = 0; i < productPro.attrs.size(); i++) {
        	PRODUCT_ATTRIBUTE lineData =  productPro.attrs.get(i);
			if(getMapSelection(String.valueOf(productPro.id + lineData.id))){
                mSelectionMap.put(String.valueOf(productPro.id + lineData.id),false);
				//改变Attachment选中状态
				PRODUCT_SELECT_ATTACHMENT attachment = new PRODUCT_SELECT_ATTACHMENT();
				attachment.propertiesId = productPro.id;
				attachment.attribute = productPro.attrs.get(i);
				removeAttachmentList(attachment);
				//改变Properties选中状态
				PRODUCT_SELECT_PROPERTIES properties = new PRODUCT_SELECT_PROPERTIES();
				properties.attrsId = productPro.attrs.get(i).id;
				properties.propertiesId = productPro.id;
				PropertiesDataCenter.getInstance().removeIds(properties);
			}
        }
    }

    /**
     * 将当前 stock 列表下的每一个 attr id 存储下来。
     *
     * @param productStock 每一个商品的字段 list
     */
    public void initAllAttrIds(ArrayList<PRODUCT_STOCK> productStock) {
        // Splits each stock's goods_attr on a literal '|' (escaped because split takes a regex),
        // so "5|9" adds "5" and "9"; duplicates across stocks are kept.
        mAllAttrIds.clear();
        for (int i = 0; i < productStock.size(); i++) {
            String goodAttr = productStock.get(i).goods_attr;
            String[] attrIds = goodAttr.split("\\|");
            for (int k = 0; k < attrIds.length; k++) {
                mAllAttrIds.add(attrIds[k]);
            }
        }
        // Logs the attribute id of each currently selected pair.
        for (int i = 0; i < mIds.size(); i++) {
            LogUtil.output(mIds.get(i).attrsId);
        }
    }

    /**
     * 获取当前商品 stock 的所有 attr id 列表
     */
    public List getAllAttrIds() {
		return mAllAttrIds;
    }

	public List<PRODUCT_SELECT_PROPERTIES> getIds() {
		return mIds;
    }

	public void addIds(PRODUCT_SELECT_PROPERTIES properties) {
		mIds.add(properties);
	}

	public void removeIds(PRODUCT_SELECT_PROPERTIES properties) {
		// Removes only the first entry whose property id and attribute id both match.
		for (int i = 0; i < mIds.size(); i++) {
			PRODUCT_SELECT_PROPERTIES child = mIds.get(i);
			if (child.attrsId.equals(properties.attrsId) && child.propertiesId.equals(properties.propertiesId)) {
				if (i < mIds.size()) {
					mIds.remove(i);
				}
				break;
			}
		}
    }

    public boolean isHas(ArrayList<PRODUCT_STOCK> productStock, PRODUCT product) {
        boolean isHas = false;
        // Each selected pair becomes a key in the same property-plus-attribute form as the stock
        // keys built below.
        ArrayList<String> isHasAttrs = new ArrayList<>();// 匹配列表，即当前已选中的attrs数组
        for (int i = 0; i < mIds.size(); i++) {
            isHasAttrs.add(mIds.get(i).propertiesId + mIds.get(i).attrsId);
        }
        /**
         * 非多选的Properties
         */
        ArrayList<PRODUCT_PROPERTY> productProperties = new ArrayList<>();
        for (int i = 0; i < product.properties.size(); i++) {
            PRODUCT_PROPERTY child = product.properties.get(i);
            if (child.is_multiselect == false)
                productProperties.add(child);
        }

        // The k-th goods_attr segment is paired with the k-th non-multiselect property; segments
        // beyond the number of those properties are dropped.
        for (int i = 0; i < productStock.size(); i++) {
            ArrayList<String> newList = new ArrayList<>();//每次循环的数组
            String goodAttr = productStock.get(i).goods_attr;
            String[] attrIds = goodAttr.split("\\|");

            for (int k = 0; k < attrIds.length; k++) {
                if (k < productProperties.size())
                    newList.add(productProperties.get(k).id + attrIds[k]);
            }

            // With more than two selections, a stock matches when it holds all but one of them;
            // only the first n−1 selections are tried as the one left out. Example: selected A,B,C
            // and stock keys A,C,D: dropping A leaves B,C (B missing), A is put back, dropping B
            // leaves A,C, which match, so the result is true.
            if (isHasAttrs.size() > 2) {
                // 如果ids数量大于2，就依次剔除其中一个，若剩余的全部能匹配即代表该选择列表有匹配
                int isFalseNum = isHasAttrs.size();
                // 遍历每一个attrId，进行检索
                for (int k = 0; k < isFalseNum - 1; k++) {
                    if (k < isHasAttrs.size()) {
                        String str = isHasAttrs.get(k).toString();
                        isHasAttrs.remove(k);
                        if (newList.containsAll(isHasAttrs)) {
                            isHas = true;
                            break;
                        }
                        isHasAttrs.add(k, str);
                    }
                }
            } else {
                // With two or fewer selections every one must appear; an empty selection matches
                // the first stock, but an empty stock list gives false.
                if (newList.containsAll(isHasAttrs)) {

                    return true;
                }
            }

        }

        return isHas;
    }
    /**
     * Collects stored attachments whose property id belongs to this product, grouped in the
     * product's property order.
     */
    public List getAttachmentList(PRODUCT product){
        List<PRODUCT_SELECT_ATTACHMENT> attachmentList = new ArrayList<>();
        for(int i=0;i<product.properties.size();i++){
            PRODUCT_PROPERTY properties = product.properties.get(i);

            for(int j=0;j<mAttachmentList.size();j++ ){
                PRODUCT_SELECT_ATTACHMENT attachment = mAttachmentList.get(j);
                if(properties.id.equals(attachment.propertiesId)){
                    attachmentList.add(attachment);
                }
            }
        }
        return attachmentList;
    }
    public void addAttachmentList(PRODUCT_SELECT_ATTACHMENT attachment){
        mAttachmentList.add(attachment);
    }
    public void addAllAttachmentList(List<PRODUCT_SELECT_ATTACHMENT> attachmentList){
        // Replaces the stored attachments instead of appending to them.
        mAttachmentList.clear();
        mAttachmentList.addAll(attachmentList);
    }
    /**
     * Rebuilds mIds from attachments whose attribute is not multiselect, assigning a new list, so
     * a list taken earlier from getIds no longer tracks the state.
     */
    public void addAllIds(){
        mIds.clear();
        ArrayList<PRODUCT_SELECT_PROPERTIES> productSelectProperties = new ArrayList<>();
        for (int i=0;i<mAttachmentList.size();i++){
            PRODUCT_SELECT_ATTACHMENT attachment = mAttachmentList.get(i);
            if(attachment.attribute.is_multiselect==false){
                PRODUCT_SELECT_PROPERTIES properties = new PRODUCT_SELECT_PROPERTIES();
                properties.propertiesId = attachment.propertiesId;
                properties.attrsId = attachment.attribute.id;
                productSelectProperties.add(properties);
            }
        }
        mIds = productSelectProperties;
    }

    /**
     * Marks exactly the stored attachments as selected, using the same key form as mSelectionMap.
     */
    public void initSelectionMap() {
        mSelectionMap.clear();
        for (int i=0;i<mAttachmentList.size();i++){
            PRODUCT_SELECT_ATTACHMENT attachment = mAttachmentList.get(i);
            mSelectionMap.put(String.valueOf(attachment.propertiesId+attachment.attribute.id),true);
        }
    }
    public void removeAttachmentList(PRODUCT_SELECT_ATTACHMENT properties) {
        for (int i = 0; i < mAttachmentList.size(); i++) {
            PRODUCT_SELECT_ATTACHMENT child = mAttachmentList.get(i);
            if (child.propertiesId.equals(properties.propertiesId) && child.attribute.id.equals(properties.attribute.id)) {
                mAttachmentList.remove(i);
                break;
            }
        }
    }

    /**
     * Returns the property id of the first selected pair, or "-1" when none is selected.
     */
    public String getProId(PRODUCT_PROPERTY productProperty)
    {
        String mProId = "-1";
        if (mIds.size() > 0){
            mProId = mIds.get(0).propertiesId;
        }
        return mProId;
    }

    /**
     * Resets all four collections so no choice from a previous product stays behind.
     */
    public void clear() {
        mSelectionMap.clear();
        mAllAttrIds.clear();
        mIds.clear();
        mAttachmentList.clear();
    }
}
