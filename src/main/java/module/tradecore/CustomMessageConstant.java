/*
 * Defines the integer codes placed in Message.what when components post events through EventBus
 * and test them in their handlers, as AddressSelectActivity does with ADDRESS_CHANGE and
 * ADDRESS_USE. Every code is CUSTOM_MESSAGE_BASE plus an offset, giving values from 10001 to
 * 10085, which keeps them clear of the LeanCloud codes that start at 20001.
 */
package module.tradecore;

public class CustomMessageConstant {

    // CUSTOM MESSAGE BASE
    public final static int CUSTOM_MESSAGE_BASE = 10000;

    /**
     * Offsets start at 1, so no code equals the base 10000 itself; CLEAR_ACTIVITY is 10001.
     */
    public final static int CLEAR_ACTIVITY = CUSTOM_MESSAGE_BASE + 1;
    public final static int TOREFRESHGOODS = CUSTOM_MESSAGE_BASE + 2;
    public final static int TOREFRESHSHOPS = CUSTOM_MESSAGE_BASE + 3;
    public final static int CLEAR_ACTIVITY1 = CUSTOM_MESSAGE_BASE + 4;
    public final static int REFRESHDATABASE = CUSTOM_MESSAGE_BASE + 5;
    public final static int SELECT_PROPERTY = CUSTOM_MESSAGE_BASE + 6;
    public final static int TEXTVIEW_KEYWORD1 = CUSTOM_MESSAGE_BASE + 7;
    public final static int TEXTVIEW_KEYWORD2 = CUSTOM_MESSAGE_BASE + 8;
    public final static int UPDATEUSER = CUSTOM_MESSAGE_BASE + 9;
    public final static int REFRESHREGION1 = CUSTOM_MESSAGE_BASE + 10;
    public final static int REFRESHREGION2 = CUSTOM_MESSAGE_BASE + 11;
    public final static int ADDCONSIGNEE = CUSTOM_MESSAGE_BASE + 12;
    /**
     * Declared ahead of offset 13, so source order does not follow value order here: this is
     * 10014, and ADDCONSIGNEEACTIVITY below is 10013.
     */
    public final static int SHOP_CART_COUNT_CHANGE = CUSTOM_MESSAGE_BASE + 14;
    public final static int ADDCONSIGNEEACTIVITY = CUSTOM_MESSAGE_BASE + 13;
    public final static int MODIFYCONSIGNEE = CUSTOM_MESSAGE_BASE + 15;
    public final static int CANCELORDER = CUSTOM_MESSAGE_BASE + 16;
    public final static int WXAPY_SUCCEED = CUSTOM_MESSAGE_BASE + 17;
    /**
     * 10018; AddressSelectActivity reacts to it by returning the consignee in msg.obj as its
     * result and finishing.
     */
    public final static int ADDRESS_USE = CUSTOM_MESSAGE_BASE + 18;
    /**
     * From here the fields are written static final rather than final static; the modifier order
     * has no effect on their behaviour.
     */
    public static final int BACK_EVALUATE_ORDER = CUSTOM_MESSAGE_BASE + 19;
    public static final int CLEAR_DETAIL_ORDER = CUSTOM_MESSAGE_BASE + 20;
    public static final int REFRESH_ORDER_ACTIVITY = CUSTOM_MESSAGE_BASE + 21;
    public static final int ORDER_TAB_ALL = CUSTOM_MESSAGE_BASE + 22;
    public static final int CLEAR_ALL_GOODS_COLLECT = CUSTOM_MESSAGE_BASE + 23;
    public static final int CLEAR_ALL_SHOPS_COLLECT = CUSTOM_MESSAGE_BASE + 24;
    public static final int CLEAR_GOODS_ACTIVITY_DETAIL = CUSTOM_MESSAGE_BASE + 25;
    public static final int OPEN_TITLE = CUSTOM_MESSAGE_BASE + 26;
    public static final int CLOSE_TITLE = CUSTOM_MESSAGE_BASE + 27;
    public static final int REFRESH_TOTAL_PAY = CUSTOM_MESSAGE_BASE + 28;
    public static final int CLEAR_GOODS_PROPERTITIES = CUSTOM_MESSAGE_BASE + 29;
    public static final int OPEN_PROFILE = CUSTOM_MESSAGE_BASE + 30;
    public static final int CLEAR_ALL_Address = CUSTOM_MESSAGE_BASE + 31;
    public static final int MAIN_TAB_TO_HOME = CUSTOM_MESSAGE_BASE + 32;
    public static final int MAIN_TAB_TO_CATEGORY = CUSTOM_MESSAGE_BASE + 33;
    public static final int CHANGE_BUTTON_BG = CUSTOM_MESSAGE_BASE + 34;
    public static final int EDIT_ADDRESS = CUSTOM_MESSAGE_BASE + 35;
    public static final int DELETE_ADDRESS = CUSTOM_MESSAGE_BASE + 36;
    public static final int CHANGE_CART_TOTAL_PRICE = CUSTOM_MESSAGE_BASE + 37;
    public static final int DO_SEARCH = CUSTOM_MESSAGE_BASE + 38;
    public static final int EVALUATELISTACTIVITY = CUSTOM_MESSAGE_BASE + 39;
    public static final int REFRESH_FAV_GOODS = CUSTOM_MESSAGE_BASE + 40;
    public static final int REFRESH_FAV_SHOP = CUSTOM_MESSAGE_BASE + 40;
    public static final int REFRESH_KEY_WORD = CUSTOM_MESSAGE_BASE + 41;
    /**
     * 10042, distinct from SHOP_CART_COUNT_CHANGE at 10014, so a handler that checks one does not
     * react to the other.
     */
    public static final int MAIN_SHOP_CART_COUNT_CHANGE = CUSTOM_MESSAGE_BASE + 42;
    public static final int REFRESH_ORDER_TYPE = CUSTOM_MESSAGE_BASE + 43;
    public static final int SHOP_CART_MODIFY = CUSTOM_MESSAGE_BASE + 44;
    public static final int CART_ADD = CUSTOM_MESSAGE_BASE + 45;
    public static final int CHANGE_THEME = CUSTOM_MESSAGE_BASE + 46;
    public static final int SCAN_RESULT = CUSTOM_MESSAGE_BASE + 47;
    public static final int PREVIEW_CHANGE_THEME = CUSTOM_MESSAGE_BASE + 48;
    public static final int WEIXIN_LOGIN = CUSTOM_MESSAGE_BASE + 49;
    public static final int REFRESH_COLLECTED_LIST = CUSTOM_MESSAGE_BASE + 50;
    public static final int CHANGE_AVATAR = CUSTOM_MESSAGE_BASE + 51;
    public static final int PREVIEW_THEME_DOWNLOAD_START = CUSTOM_MESSAGE_BASE + 52;
    public static final int PREVIE_SITE = CUSTOM_MESSAGE_BASE + 53;
    public static final int TURN_TO_COMMENT = CUSTOM_MESSAGE_BASE + 54;
    /**
     * LISTVIEW_UP through LISTVIEW_DEFAULT take 10055 to 10058, with WEBVIEW_UP at 10057 between
     * the list codes.
     */
    public static final int LISTVIEW_UP = CUSTOM_MESSAGE_BASE + 55;
    public static final int LISTVIEW_DOWN = CUSTOM_MESSAGE_BASE + 56;
    public static final int WEBVIEW_UP = CUSTOM_MESSAGE_BASE + 57;
    public static final int LISTVIEW_DEFAULT = CUSTOM_MESSAGE_BASE + 58;
    public static final int GOODS_GRID_VIEW = CUSTOM_MESSAGE_BASE + 59;
    public static final int GOODS_LIST_VIEW = CUSTOM_MESSAGE_BASE + 60;
    public static final int GOODS_DETIAL_PAGER = CUSTOM_MESSAGE_BASE + 61;
    public static final int PRODUCT_PROPERTIES_ADD = CUSTOM_MESSAGE_BASE + 62;
    public static final int PRODUCT_PROPERTIES_REMOVE = CUSTOM_MESSAGE_BASE + 63;
    public static final int ATTACHMENT_CHANGE = CUSTOM_MESSAGE_BASE + 64;
    /**
     * The three cart goods codes run consecutively from 10065 to 10067.
     */
    public static final int CART_GOODS_MODIFY = CUSTOM_MESSAGE_BASE + 65;
    public static final int CART_GOODS_REMOVE = CUSTOM_MESSAGE_BASE + 66;
    public static final int CART_GOODS_SELECT = CUSTOM_MESSAGE_BASE + 67;
    public static final int SET_DEFAULT_ADDRESS = CUSTOM_MESSAGE_BASE + 68;
    public static final int SHIPPING_SELECT = CUSTOM_MESSAGE_BASE + 69;
    public static final int CASHGIFT_SELECT = CUSTOM_MESSAGE_BASE + 70;
    public static final int CLEAN_ORDER_ACTIVITY = CUSTOM_MESSAGE_BASE + 71;
    public static final int LOADER_IMAGE = CUSTOM_MESSAGE_BASE + 72;
    public static final int CLEAR_NOT_INVOICE = CUSTOM_MESSAGE_BASE + 73;
    public static final int SHOW_SEARCH_PRODUCT_WORD = CUSTOM_MESSAGE_BASE + 74;
    /**
     * GET_PHOTO_BITMAP at 10075 sits between the two search word codes, 10074 and 10076.
     */
    public static final int GET_PHOTO_BITMAP = CUSTOM_MESSAGE_BASE + 75;
    public static final int SHOW_SEARCH_SHOP_WORD = CUSTOM_MESSAGE_BASE + 76;
    public static final int FAST_BUY = CUSTOM_MESSAGE_BASE + 77;
    public static final int COUPON_SELECT = CUSTOM_MESSAGE_BASE + 78;
    /**
     * 10079; AddressSelectActivity posts it after each consignee list load, with the chosen
     * consignee, possibly null, in msg.obj.
     */
    public static final int ADDRESS_CHANGE = CUSTOM_MESSAGE_BASE + 79;
    public static final int UPDATE_SHOP_INFO = CUSTOM_MESSAGE_BASE + 80;
    public static final int LABUM_BACK = CUSTOM_MESSAGE_BASE + 81;
    public static final int CHOOSE_PICTURE = CUSTOM_MESSAGE_BASE + 82;
    public static final int UPLOAD_IMAGE = CUSTOM_MESSAGE_BASE + 83;
    public static final int ADD_UPLOAD_IMAGE = CUSTOM_MESSAGE_BASE + 84;
    /**
     * Highest offset, 85, giving 10085; new codes continue at 86, and an offset of 10001 or more
     * would give 20001 or above, where the LeanCloud codes live.
     */
    public static final int DELETE_IMAGE = CUSTOM_MESSAGE_BASE + 85;
}
