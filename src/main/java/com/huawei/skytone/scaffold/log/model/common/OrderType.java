/*
 * Lists order sources as shared constants that pair an int code with a label, and getType maps a
 * stored code back to its constant. The codes are not contiguous because 3 has no constant. Code 3
 * therefore falls to the default branch along with negative codes and codes above 8, and all of
 * these return UNKNOWN.
 */
package com.huawei.skytone.scaffold.log.model.common;

/**
 * 订单来源
 */
public class OrderType extends NameValueSimplePair {

    private static final long serialVersionUID = 5115045677670622967L;

    /**
     * 未知 0
     */
    public static final OrderType UNKNOWN = new OrderType(0, "未知");//pragma:enum

    /**
     * 系统订购 1
     */
    public static final OrderType SYSTEM_ORDER = new OrderType(1, "系统订购");//pragma:enum

    /**
     * 订单购买 2
     */
    public static final OrderType ORDER_PURCHASE = new OrderType(2, "订单购买");//pragma:enum

    /**
     * 赠送 4
     */
    public static final OrderType SEND = new OrderType(4, "赠送");//pragma:enum

    /**
     * 流量券 5
     */
    public static final OrderType FLUX_COUPON = new OrderType(5, "流量券");//pragma:enum

    /**
     * 预订订单 6
     */
    public static final OrderType BOOK_ORDER = new OrderType(6, "预订订单");//pragma:enum

    /**
     * 体验券 7
     */
    public static final OrderType EXPERIENCE_COUPON_TYPE = new OrderType(7, "体验券");//pragma:enum

    /**
     * 试用订单 8
     */
    public static final OrderType TRY_PRODUCT_TYPE = new OrderType(8, "试用订单");//pragma:enum


    /**
     * Public, so callers can build instances with codes outside this list, but getType never
     * returns such an instance.
     */
    public OrderType(int value, String name) {
        super(value, name);
    }


    /**
     * 获取订单类型
     */
    public static OrderType getType(int value) {
        // Each known code returns its shared constant. For example, getType(5) gives FLUX_COUPON,
        // and getType(3) gives UNKNOWN, just as getType(0) does.
        switch (value) {
            case 0:
                return OrderType.UNKNOWN;

            case 1:
                return OrderType.SYSTEM_ORDER;

            case 2:
                return OrderType.ORDER_PURCHASE;
            case 4:
                return OrderType.SEND;

            case 5:
                return OrderType.FLUX_COUPON;

            case 6:
                return OrderType.BOOK_ORDER;
            case 7:
                return OrderType.EXPERIENCE_COUPON_TYPE;
            case 8:
                return OrderType.TRY_PRODUCT_TYPE;

            default:
                return OrderType.UNKNOWN;
        }
    }
}
