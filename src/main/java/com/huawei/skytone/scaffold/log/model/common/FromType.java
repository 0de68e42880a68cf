/*
 * Order-source constants keyed by numeric code strings, with a lookup that turns a code string
 * into its constant. Unlike the int-based pairs it extends NameValuePair directly and stores its
 * own name and value. getType handles codes 0 to 11 itself and hands every other non-null string
 * to getOtherType, which covers 12 to 14 and otherwise returns UNKNOWN.
 */
package com.huawei.skytone.scaffold.log.model.common;

/**
 * 订单来源参数<br>
 */
public class FromType extends NameValuePair {
    private static final long serialVersionUID = -3119026172943249144L;
    /**
     * 默认值
     */
    public static final FromType UNKNOWN = new FromType("-1", "Unknown");
    public static final FromType DATA_SHOP = new FromType("0", "Data Shop");
    public static final FromType PRODUCT_LIST = new FromType("1", "Product List");
    public static final FromType QR = new FromType("2", "QR");
    public static final FromType INTELLIGENT_ALERT = new FromType("4", "Intelligent Alert");
    public static final FromType AVAILABLE_RECORD_DETAIL = new FromType("5", "Available Record Detail");
    public static final FromType MARKETING = new FromType("6", "Marketing");
    public static final FromType START_FOR_EXTERNAL_URL = new FromType("7", "External URL");
    public static final FromType RENEWAL = new FromType("8", "Renewal");
    public static final FromType RECOMMEND = new FromType("9", "Recommend");
    public static final FromType DISCOVERY = new FromType("10", "Discovery");
    public static final FromType TAG_PRODUCT_LIST = new FromType("11", "TagProduct List");
    public static final FromType DEPARTURE_BEFORE_DIALOG = new FromType("12", "Departure Before Dialog");
    public static final FromType START_FROM_PUSH = new FromType("13", "Push Channel");
    public static final FromType DEPARTURE_BEFORE_TRYOUT_DIALOG = new FromType("14", "Departure Before Tryout Dialog");

    /**
     * Second stage of getType: it is only called with non-null strings that getType's switch did
     * not match.
     */
    private static FromType getOtherType(String type) {
        if (null == type) {
            return DATA_SHOP;
        }
        FromType ret;
        switch (type) {
            case "12":
                ret = DEPARTURE_BEFORE_DIALOG;
                break;
            case "13":
                ret = START_FROM_PUSH;
                break;
            case "14":
                ret = DEPARTURE_BEFORE_TRYOUT_DIALOG;
                break;
            default:
                ret = UNKNOWN;
                break;
        }
        return ret;
    }

    /**
     * A null code is treated as Data Shop rather than Unknown; matching is exact string equality,
     * so "01" or " 1" do not count as "1".
     */
    public static FromType getType(String type) {
        if (null == type) {
            return DATA_SHOP;
        }
        FromType ret;
        // There is no case "3": getType("3") falls through to getOtherType and returns UNKNOWN, as
        // does any text such as "abc".
        switch (type) {
            case "0":
                ret = DATA_SHOP;
                break;
            case "1":
                ret = PRODUCT_LIST;
                break;
            case "2":
                ret = QR;
                break;
            case "4":
                ret = INTELLIGENT_ALERT;
                break;
            case "5":
                ret = AVAILABLE_RECORD_DETAIL;
                break;
            case "6":
                ret = MARKETING;
                break;
            case "7":
                ret = START_FOR_EXTERNAL_URL;
                break;
            case "8":
                ret = RENEWAL;
                break;
            case "9":
                ret = RECOMMEND;
                break;
            case "10":
                ret = DISCOVERY;
                break;
            case "11":
                ret = TAG_PRODUCT_LIST;
                break;
            default:
                ret = getOtherType(type);
                break;
        }
        return ret;
    }

    /**
     * Holds the code string; getName returns it, so NameValuePair.valueOf matches against whatever
     * this field currently contains.
     */
    public String name;
    public String value;

    /**
     * The first argument is the code and the second the English label, matching how the constants
     * above are written.
     */
    public FromType(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
