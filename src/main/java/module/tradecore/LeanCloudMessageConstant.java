/*
 * Defines Message.what codes in a separate 20000 range, 20001 to 20007, so they never coincide
 * with CustomMessageConstant codes, which stop at 10085.
 */
package module.tradecore;

public class LeanCloudMessageConstant {
    // CUSTOM MESSAGE BASE
    public final static int CUSTOM_MESSAGE_BASE = 20000;
    public static final int CLICK_GROUP = CUSTOM_MESSAGE_BASE + 1;
    public static final int CLICK_CARD = CUSTOM_MESSAGE_BASE + 2;
    public static final int GOODSLIST_CLICK = CUSTOM_MESSAGE_BASE + 3;
    public static final int SHOPLIST_CLICK = CUSTOM_MESSAGE_BASE + 4;
    public static final int ORDERLIST_CLICK = CUSTOM_MESSAGE_BASE + 5;
    public static final int SHOP_CLICK = CUSTOM_MESSAGE_BASE + 6;
    public static final int GOODS_CLICK = CUSTOM_MESSAGE_BASE + 7;

}
