/*
 * Defines the kinds of pre-installed main-card prompt as a fixed set of immutable pairs, each made
 * of an int code and a Chinese note. Through the NameValuePair accessors, getName yields the code
 * as text and getValue yields the note.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.log.model.common.NameValuePair;

/**
 * 预置主卡提示类型
 */
public class NewUserNotifyType extends NameValuePair {

    private static final long serialVersionUID = 4338927119216794558L;

    private final int type;
    private final String note;

    /**
     * Private, so no code outside this class can add kinds beyond the eight constants below, which
     * are coded 0 through 7.
     */
    private NewUserNotifyType(int type, String note) {
        this.type = type;
        this.note = note;
    }

    /**
     * 默认类型
     */
    public static final NewUserNotifyType DEFAULT = new NewUserNotifyType(0, "默认预置提醒");

    /**
     * 预置券，非先用后买的券
     */
    public static final NewUserNotifyType NORMAL_COUPON = new NewUserNotifyType(1, "非先用后买券的券");

    /**
     * 先用后买券
     */
    public static final NewUserNotifyType TRAIL_COUPON = new NewUserNotifyType(2, "先用后买券");

    /**
     * 推荐套餐
     */
    public static final NewUserNotifyType RECOMMEND_PRODUCT = new NewUserNotifyType(3, "推荐套餐");

    /**
     * 手机赠券
     */
    public static final NewUserNotifyType PHONE_GIFT_COUPON = new NewUserNotifyType(4, "手机赠券");

    /**
     * 运营赠券
     */
    public static final NewUserNotifyType MARKETING_GIFT_COUPON = new NewUserNotifyType(5, "运营赠券");

    /**
     * 先试用后付费
     */
    public static final NewUserNotifyType TROUT = new NewUserNotifyType(6, "先试用后付费");

    /**
     * 推荐领取优惠券
     */
    public static final NewUserNotifyType RECOMMEND_TAKE_COUPON = new NewUserNotifyType(7, "推荐领取优惠券");

    @Override
    public String getName() {
        // Renders the int code as decimal text; for example, TRAIL_COUPON gives "2" and DEFAULT
        // gives "0".
        return String.valueOf(type);
    }

    @Override
    public String getValue() {
        // Returns the note as stored, such as the text given to RECOMMEND_PRODUCT.
        return note;
    }
}
