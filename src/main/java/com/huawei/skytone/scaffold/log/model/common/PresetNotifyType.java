/*
 * Names the kinds of preset reminder as shared int-code and label constants, from the default
 * reminder at 0 to trial-then-pay product recommendations at 4. getType maps a stored code back to
 * its constant, and DEFAULT doubles as the fallback.
 */
package com.huawei.skytone.scaffold.log.model.common;

/**
 * 预置提醒类型
 */

public class PresetNotifyType extends NameValueSimplePair {
    private static final long serialVersionUID = 2322863272254423870L;

    /**
     * 默认预置提醒
     */
    public static final PresetNotifyType DEFAULT = new PresetNotifyType(0, "默认预置提醒"); //pragma:enum

    /**
     * 可用服务中非先用后买券的券
     */
    public static final PresetNotifyType AVAILABLE_SERVICE_NO_COUPON = new PresetNotifyType(1, "可用服务中非先用后买券的券"); //pragma:enum

    /**
     * 先用后买券
     */
    public static final PresetNotifyType EXPERIENCE_COUPON = new PresetNotifyType(2, "先用后买券"); //pragma:enum

    /**
     * 智能提醒推荐套餐
     */
    public static final PresetNotifyType RECOMMEND_PRODUCT = new PresetNotifyType(3, "智能提醒推荐套餐"); //pragma:enum

    /**
     * 试用后付费推荐购买套餐
     */
    public static final PresetNotifyType TRYOUT_PRODUCT = new PresetNotifyType(4, "试用后付费推荐购买套餐"); //pragma:enum

    /**
     * 构造函数
     */
    public PresetNotifyType(int value, String name) {
        super(value, name);
    }

    /**
     * 获取预置提醒类型
     *
     * @param value PresetNotifyType定义的常用值
     */
    public static PresetNotifyType getType(int value) {
        // There is no case for 0, so it reaches the final return along with any unknown code. Thus
        // getType(0) and getType(9) both give DEFAULT, while getType(2) gives EXPERIENCE_COUPON.
        switch (value) {
            case 1:
                return AVAILABLE_SERVICE_NO_COUPON;
            case 2:
                return EXPERIENCE_COUPON;
            case 3:
                return RECOMMEND_PRODUCT;
            case 4:
                return TRYOUT_PRODUCT;
        }
        return DEFAULT;
    }
}
