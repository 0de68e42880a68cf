/*
 * Lists the business scenes from which real-name authentication is started, as shared constants
 * with codes 0 to 14 and Chinese labels, and marks three of them as enable scenes. Each constant
 * is built once when the class loads, through the package-private constructor. isEnableScene
 * checks the receiving instance against a fixed set of three of those constants.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.account.accountauthentication;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

import java.util.Arrays;

/**
 * 实名认证业务场景值
 */
public final class AccountAuthScene extends NameValueSimplePair {
    /**
     * Pinned so that serialized scene values stay readable after the class changes.
     */
    private static final long serialVersionUID = 1609109928966530451L;

    AccountAuthScene(int name, String value) {
        super(name, value);
    }

    /**
     * 套餐启用前弹窗
     */
    public static final AccountAuthScene DIALOG_BEFORE_PACKAGE_ENABLE =
            new AccountAuthScene(0, "套餐启用前弹框");

    /**
     * 订单确认页，支付前弹窗
     */
    public static final AccountAuthScene ORDER_CONFIRM_PAY_BEFORE =
            new AccountAuthScene(1, "订单确认页支付前弹框");

    /**
     * 支付成功页
     */
    public static final AccountAuthScene PAY_SUCCESS =
            new AccountAuthScene(2, "支付成功页");

    /**
     * 订单详情页
     */
    public static final AccountAuthScene ORDER_DETAIL =
            new AccountAuthScene(3, "订单详情页");

    /**
     * 礼品卡详情
     */
    public static final AccountAuthScene GIFT_CARD_DETAIL =
            new AccountAuthScene(4, "礼品卡详情");

    /**
     * 卡券详情页
     */
    public static final AccountAuthScene COUPON_DETAIL =
            new AccountAuthScene(5, "卡券详情页");

    /**
     * 智能启用
     */
    public static final AccountAuthScene SMART_ENABLE =
            new AccountAuthScene(6, "智能启用");

    /**
     * 预下载通道流量卡片
     */
    public static final AccountAuthScene SLAVE_PRELOAD_VSIM_CARD =
            new AccountAuthScene(7, "预下载通道流量卡片");

    /**
     * 实名认证通知
     */
    public static final AccountAuthScene AUTH_PUSH =
            new AccountAuthScene(8, "实名认证通知");

    /**
     * 我的页面
     */
    public static final AccountAuthScene MY_FRAGMENT =
            new AccountAuthScene(9, "我的页面");

    /**
     * Native组件跳转
     */
    public static final AccountAuthScene NATIVE_COMPONENTS =
            new AccountAuthScene(10, "Native组件跳转");

    /**
     * H5页面跳转
     */
    public static final AccountAuthScene WEB_JS =
            new AccountAuthScene(11, "H5页面跳转");

    /**
     * 订单启用
     */
    public static final AccountAuthScene ORDER_ENABLE =
            new AccountAuthScene(12, "订单启用");

    /**
     * 试用套餐，续购弹窗
     */
    public static final AccountAuthScene RENEWAL_INUSING =
            new AccountAuthScene(13, "试用套餐，续购弹窗");

    /**
     * 拉新弹窗，激活赠券场景
     */
    public static final AccountAuthScene NEW_USER_ACTIVE_COUPON =
            new AccountAuthScene(14, "拉新弹窗，激活赠券场景");

    /**
     * True only for DIALOG_BEFORE_PACKAGE_ENABLE, SLAVE_PRELOAD_VSIM_CARD and AUTH_PUSH; for
     * example, SLAVE_PRELOAD_VSIM_CARD (code 7) yields true, while ORDER_ENABLE (code 12) yields
     * false despite its label.
     */
    public boolean isEnableScene() {
        // List.contains matches through equals, so whether a separately built instance with the
        // same code counts depends on the equality NameValueSimplePair defines; the list is
        // rebuilt on each call.
        return Arrays.asList(DIALOG_BEFORE_PACKAGE_ENABLE, SLAVE_PRELOAD_VSIM_CARD, AUTH_PUSH).contains(this);
    }
}
