/*
 * Enumerates the page a jump led to as shared constants, each pairing a numeric code string with
 * an English label. getType maps a code string back to its constant. The private code strings are
 * used both to build the constants and as switch labels, which keeps the two in step. getName and
 * getValue are overridden to return this class's own fields, the code and the label. Null, unknown
 * codes and the invalid code "-2" all resolve to ACTIVITY_TYPE_INVALID_TYPE, while "-1" has its
 * own FAIL_TYPE.
 */
package com.huawei.skytone.scaffold.log.model.common;

/**
 * 枚举类：跳转页面类型
 */
public class ToPageType extends NameValuePair {

    private static final long serialVersionUID = 6527379998026011497L;

    /**
     * 订单确认 1
     */
    private static final String ORDER_CONFIRM = "1";

    /**
     * 套餐详情(web) 2
     */
    private static final String PRODUCT_DETAIL = "2";

    /**
     * 推送广告(web，如登机，关口) 3
     */
    private static final String WEBQRCODE_CAMPAIGN = "3";

    /**
     * 套餐列表(native) 4
     */
    private static final String PRODUCT_DISPLAY_LIST = "4";

    /**
     * 天际通主页 5
     */
    private static final String UI_MAIN_ACTIVITY = "5";

    /**
     * 天际通主页, 需要连接 6
     */
    private static final String UI_MAIN_ACTIVITY_CONNECT = "6";

    /**
     * 标签商品列表 7
     */
    private static final String TAG_PRODUCT_LIST = "7";

    /**
     * 天际通主页, 需要发现 8
     */
    private static final String UI_MAIN_DISCOVERY = "8";

    /**
     * 优惠券 9
     */
    private static final String COUPON_ACTIVITY = "9";

    /**
     * 快应用 10
     */
    private static final String QUICK_APP_JUMP = "10";

    /**
     * 跳转失败（或者NA） -1
     */
    private static final String FAIL = "-1";

    /**
     * 无效值 -2
     */
    private static final String ACTIVITY_TYPE_INVALID = "-2";

    /**
     * 订单确认 1
     */
    public static final ToPageType ORDER_CONFIRM_TYPE = new ToPageType(ORDER_CONFIRM, "Order Comfirm"); //pragma:enum

    /**
     * 套餐详情(web) 2
     */
    public static final ToPageType PRODUCT_DETAIL_TYPE = new ToPageType(PRODUCT_DETAIL, "Product Detail"); //pragma:enum

    /**
     * 推送广告(web，如登机，关口) 3
     */
    public static final ToPageType WEBQRCODE_CAMPAIGN_TYPE = new ToPageType(WEBQRCODE_CAMPAIGN, "WebQRCode Campaign"); //pragma:enum

    /**
     * 套餐列表(native) 4
     */
    public static final ToPageType PRODUCT_DISPLAY_LIST_TYPE = new ToPageType(PRODUCT_DISPLAY_LIST, "Product Display List"); //pragma:enum

    /**
     * 天际通主页 5
     */
    public static final ToPageType UI_MAIN_ACTIVITY_TYPE = new ToPageType(UI_MAIN_ACTIVITY, "UIMainActivity"); //pragma:enum

    /**
     * 天际通主页, 需要连接 6
     */
    public static final ToPageType UI_MAIN_ACTIVITY_CONNECT_TYPE = new ToPageType(UI_MAIN_ACTIVITY_CONNECT, "UIMainActivity Connect"); //pragma:enum

    /**
     * 标签商品列表 7
     */
    public static final ToPageType TAG_PRODUCT_LIST_TYPE = new ToPageType(TAG_PRODUCT_LIST, "Tag Product List"); //pragma:enum

    /**
     * 天际通主页, 需要发现 8
     */
    public static final ToPageType UI_MAIN_DISCOVERY_TYPE = new ToPageType(UI_MAIN_DISCOVERY, "UIMainActivity discovery"); //pragma:enum

    /**
     * 优惠券 9
     */
    public static final ToPageType COUPON_ACTIVITY_TYPE = new ToPageType(COUPON_ACTIVITY, "CouponTabActivtiy"); //pragma:enum

    /**
     * 快应用 10
     */
    public static final ToPageType QUICK_APP_JUMP_TYPE = new ToPageType(QUICK_APP_JUMP, "quick jump"); //pragma:enum

    /**
     * 跳转失败（或者NA） -1
     */
    public static final ToPageType FAIL_TYPE = new ToPageType(FAIL, "Fail"); //pragma:enum

    /**
     * 无效值 -2
     */
    public static final ToPageType ACTIVITY_TYPE_INVALID_TYPE = new ToPageType(ACTIVITY_TYPE_INVALID, "Activity Type Invalid"); //pragma:enum

    /**
     * Holds the code string, such as "1", because the constructor's first argument lands here;
     * getName returns it.
     */
    private final String name;

    /**
     * Holds the English label, which getValue returns.
     */
    private final String value;

    /**
     * 构造函数
     */
    public ToPageType(String name, String value) {

        this.name = name;
        this.value = value;
    }

    /**
     * 获取跳转页面类型
     *
     * @param value 跳转页面类型，对应{@link ToPageType}中的常量
     * @return 跳转页面类型
     */
    public static ToPageType getType(String value) {

        // Null must be caught before the switch, which would otherwise throw NullPointerException;
        // it gives ACTIVITY_TYPE_INVALID_TYPE.
        if (value == null) {

            return ACTIVITY_TYPE_INVALID_TYPE;
        }
        // The case labels are the private code constants, which compile only because they are
        // compile-time constant strings. Matching uses String equality, so "01" and " 1" do not
        // count as order confirm.
        switch (value) {

            case ORDER_CONFIRM:
                return ORDER_CONFIRM_TYPE;

            case PRODUCT_DETAIL:
                return PRODUCT_DETAIL_TYPE;

            case WEBQRCODE_CAMPAIGN:
                return WEBQRCODE_CAMPAIGN_TYPE;

            case PRODUCT_DISPLAY_LIST:
                return PRODUCT_DISPLAY_LIST_TYPE;

            case UI_MAIN_ACTIVITY:
                return UI_MAIN_ACTIVITY_TYPE;
            case UI_MAIN_ACTIVITY_CONNECT:
                return UI_MAIN_ACTIVITY_CONNECT_TYPE;

            case TAG_PRODUCT_LIST:
                return TAG_PRODUCT_LIST_TYPE;

            case UI_MAIN_DISCOVERY:
                return UI_MAIN_DISCOVERY_TYPE;

            case COUPON_ACTIVITY:
                return COUPON_ACTIVITY_TYPE;
            // "10" is compared as a whole string, so it never matches the "1" case.
            case QUICK_APP_JUMP:
                return QUICK_APP_JUMP_TYPE;

            // "-1" is a real result, distinct from invalid: getType("-1") gives FAIL_TYPE.
            case FAIL:
                return FAIL_TYPE;

            // "-2" has no case of its own and reaches this branch, yet it still returns the
            // invalid constant built from it. Any unlisted code such as "11" ends here too.
            default:
                return ACTIVITY_TYPE_INVALID_TYPE;
        }

    }

    @Override
    public String getName() {

        return this.name;
    }

    @Override
    public String getValue() {

        return this.value;
    }

}
